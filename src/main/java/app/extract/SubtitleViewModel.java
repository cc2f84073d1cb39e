/*
 * Runs the subtitle tool's server calls and stores each answer in a field before telling the
 * caller's callback. Every request goes through load, which subscribes on the io scheduler,
 * delivers on the main thread and passes the data of an ok reply to a per-request action, while
 * failures and non-ok replies both end in the callback's onError. fetchVideoInfoByUrl chains into
 * fetchVipState, so its callback finishes only after both replies are stored. The two subtitle
 * requests differ only in the body they send: JSON for a link, a multipart upload for a local
 * file.
 */
package app.extract;

import androidx.lifecycle.ViewModel;

import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.entity.BaseResponse;
import com.torsazo.baselib.entity.VIP.VipStateResponse;
import com.torsazo.baselib.entity.subtitle.ExtractSubTitleResult;
import com.torsazo.baselib.entity.tool.VideoInfo;
import com.torsazo.baselib.network.RetrofitHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Shared by SubtitleActivity and its fragments: the picked file (videoInfo), the info fetched for
 * a link (convertedVideoInfo), the membership state the extract dialog checks, and the extracted
 * text. vipFlag is set while an extraction runs.
 */
public class SubtitleViewModel extends ViewModel {
    public boolean vipFlag;
    public VideoInfo videoInfo;
    public VideoInfo convertedVideoInfo;
    public VipStateResponse.VipState vipState5;
    public ExtractSubTitleResult subtitleResult;

    /**
     * The state is stored before onLoadFinish runs, so the callback can read getVipState at once.
     */
    public void fetchVipState(CommonListener.LoadDataCallback3 callback) {
        load(RetrofitHelper.getVipApi().getVipState(), data -> {
            vipState5 = data;
            callback.onLoadFinish();
        }, callback);
    }

    /**
     * Also loads the membership state, which the dialog shown next reads.
     */
    public void fetchVideoInfoByUrl(String link, CommonListener.LoadDataCallback3 callback) {
        Map<String, String> json = new HashMap<>();
        json.put("videoUrl", link);
        // On success the info is kept and the same callback is passed on: it sees onLoadFinish
        // only from fetchVipState, and an error from either request reaches its onError.
        load(RetrofitHelper.getVideoToAudioApi().achieveSubtitleVideoInfo(buildJsonBody(json)), data -> {
            convertedVideoInfo = data;
            fetchVipState(callback);
        }, callback);
    }

    public void requestSubtitleFromUrl(String title, String link, CommonListener.LoadDataCallback3 callback) {
        Map<String, String> json = new HashMap<>();
        json.put("videoUrl", link);
        json.put("title", title);
        requestSubtitle(RetrofitHelper.getSubTitleApi().transformVideoUrlToTxt(buildJsonBody(json)), callback);
    }

    public void requestSubtitleFromVideo(VideoInfo info, File file, CommonListener.LoadDataCallback3 callback) {
        // The file part is named video, keeps the file's own name and is sent as video/mp4
        // whatever its real type; the title goes as a separate plain-text part.
        MultipartBody.Part video = MultipartBody.Part.createFormData("video", file.getName(),
                RequestBody.create(MediaType.parse("video/mp4"), file));
        RequestBody videoName = RequestBody.create(MediaType.parse("text/plain"), info.getTitle());
        requestSubtitle(RetrofitHelper.getSubTitleApi().transformVideoFileToTxt(video, videoName), callback);
    }

    /**
     * Both subtitle requests end here; the result is stored before onLoadFinish, so
     * getSubtitleResult is ready when the callback runs.
     */
    public void requestSubtitle(Observable<BaseResponse<ExtractSubTitleResult>> request,
                                CommonListener.LoadDataCallback3 callback) {
        load(request, data -> {
            subtitleResult = data;
            callback.onLoadFinish();
        }, callback);
    }

    /**
     * Hands the data of an ok response to onData; any other answer goes to the callback's onError.
     */
    public <T> void load(Observable<? extends BaseResponse<T>> request, Action1<T> onData,
                         CommonListener.LoadDataCallback3 callback) {
        // The network work runs on the io scheduler and both handlers run on the main thread, so
        // callbacks may touch views directly.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        onData.call(response.getData());
                    } else {
                        callback.onError(response.getMessage());
                    }
                }, e -> callback.onError(e.getMessage()));
    }

    public RequestBody buildJsonBody(Map<String, String> json) {
        // The map becomes one flat JSON object, for example videoUrl and title as two string
        // members, sent as its text with a UTF-8 JSON content type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(json).toString());
    }

    public boolean isVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(boolean vipFlag) {
        this.vipFlag = vipFlag;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public VideoInfo getConvertedVideoInfo() {
        return convertedVideoInfo;
    }

    public VipStateResponse.VipState getVipState() {
        return vipState5;
    }

    public ExtractSubTitleResult getSubtitleResult() {
        return subtitleResult;
    }
}
