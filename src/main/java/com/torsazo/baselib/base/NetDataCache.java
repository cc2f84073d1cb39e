/*
 * A lazily created, shared holder for the dub editor's server data. initDubViewData fires nine
 * requests together and, once every one has answered, stores all results in one step and sets
 * dubDataInit; callers then read the fields through the getters. updateUsrData refreshes only the
 * user and membership fields in the same way. Every field holds null until the first complete
 * load.
 */
package com.torsazo.baselib.base;

import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.entity.Article.MyAlbumResponse;
import com.torsazo.baselib.entity.BaseResponse;
import com.torsazo.baselib.entity.UserData.HistoryResponse;
import com.torsazo.baselib.entity.UserData.Speaker;
import com.torsazo.baselib.entity.UserData.SpeakerClassifyData;
import com.torsazo.baselib.entity.UserData.SpeakerEmotionData;
import com.torsazo.baselib.entity.UserData.SpeakerResponse;
import com.torsazo.baselib.entity.UserData.SpeakerTypeResponse;
import com.torsazo.baselib.entity.UserData.UserInfoResponse;
import com.torsazo.baselib.entity.VIP.VipStateResponse;
import com.torsazo.baselib.network.RetrofitHelper;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps the dub editor's start-up data from the server: the user, albums, membership state,
 * speakers with their emotions, types and groups, and the speaker history.
 */
public class NetDataCache {
    /**
     * Created by the first getInstance call.
     */
    public static NetDataCache instance;

    public UserInfoResponse.UserData userData;
    public List<MyAlbumResponse.MyAlbum> myAlbum;
    public VipStateResponse.VipState vipState;
    public List<SpeakerEmotionData> speakerEmotionData;
    public List<HistoryResponse.UseHistory> historyData;
    public List<SpeakerClassifyData> speakerClassifyData;
    public Map<String, List<Object>> speakerTypeMap;
    public List<SpeakerTypeResponse.SpeakerType> speakerTypeList;
    public List<Speaker> speakerList;
    public boolean dubDataInit;

    /**
     * synchronized so that two threads calling it first cannot each create an instance.
     */
    public static synchronized NetDataCache getInstance() {
        if (instance == null) {
            instance = new NetDataCache();
        }
        return instance;
    }

    public boolean isDubDataInit() {
        return dubDataInit;
    }

    /**
     * Loads everything on the io threads; the callback (may be null) runs on the main thread.
     */
    public void initDubViewData(CommonListener.LoadDataCallback3 callback) {
        // zip waits for one reply from each of the nine requests; if any fails, the whole zip
        // fails, nothing is stored and the callback gets onError with that message.
        Observable.zip(RetrofitHelper.getUserDataApi().getUserData(),
                RetrofitHelper.getArticlesApi().getMyAlbums(null),
                RetrofitHelper.getVipApi().getVipState(),
                RetrofitHelper.getSpeakerApi().getSpeakerEmotionList(),
                RetrofitHelper.getSpeakerApi().getUseHistory(),
                RetrofitHelper.getSpeakerApi().getSpeakerByType(),
                RetrofitHelper.getSpeakerApi().getUserSpeakerByType(),
                RetrofitHelper.getSpeakerApi().getSpeakerType(),
                RetrofitHelper.getSpeakerApi().getSpeakerNormal(),
                (UserInfoResponse user, MyAlbumResponse albums, VipStateResponse vip,
                 BaseResponse<List<SpeakerEmotionData>> emotions, HistoryResponse history,
                 BaseResponse<List<SpeakerClassifyData>> classify, BaseResponse<Map<String, List<Object>>> typeMap,
                 SpeakerTypeResponse types, SpeakerResponse speakers) -> {
                    // The combiner runs before observeOn, so the fields are written off the main
                    // thread; each takes its reply's data as is, whatever the reply code.
                    userData = user.getData();
                    myAlbum = albums.getData();
                    vipState = vip.getData();
                    speakerEmotionData = emotions.getData();
                    historyData = history.getData();
                    speakerClassifyData = classify.getData();
                    speakerTypeMap = typeMap.getData();
                    speakerTypeList = types.getData();
                    speakerList = speakers.getData();
                    // Set only after all nine fields are written, so a true value means the whole
                    // set is present.
                    dubDataInit = true;
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    // A null callback is allowed; the data is stored either way.
                    if (callback != null) {
                        callback.onLoadFinish();
                    }
                }, throwable -> {
                    if (callback != null) {
                        callback.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Reloads the user and the membership state (after a composition used up a free one).
     */
    public void updateUsrData(CommonListener.OnFinishCallback callback) {
        // Both fields are replaced together once both replies arrive; on a failure the old values
        // stay and the callback is never called.
        Observable.zip(RetrofitHelper.getUserDataApi().getUserData(), RetrofitHelper.getVipApi().getVipState(),
                (UserInfoResponse user, VipStateResponse vip) -> {
                    userData = user.getData();
                    vipState = vip.getData();
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> callback.onFinish(), throwable -> { });
    }

    public UserInfoResponse.UserData getUserData() {
        return userData;
    }

    public List<MyAlbumResponse.MyAlbum> getMyAlbum() {
        return myAlbum;
    }

    public VipStateResponse.VipState getVipState() {
        return vipState;
    }

    public List<SpeakerEmotionData> getSpeakerEmotionData() {
        return speakerEmotionData;
    }

    public List<HistoryResponse.UseHistory> getHistoryData() {
        return historyData;
    }

    public List<SpeakerClassifyData> getSpeakerClassifyData() {
        return speakerClassifyData;
    }

    public Map<String, List<Object>> getSpeakerTypeMap() {
        return speakerTypeMap;
    }

    public List<SpeakerTypeResponse.SpeakerType> getSpeakerTypeList() {
        return speakerTypeList;
    }

    public List<Speaker> getSpeakerList() {
        return speakerList;
    }
}
