/*
 * Voice data for the account: recently used, store and usable voice lists, voice types, scene
 * groupings and emotions, details of one voice, and saving the chosen voice with its speed.
 * updateSpeaker sends speakerId and speed as two named multipart parts, so the caller wraps each
 * value in a RequestBody. Every call returns an Observable that sends its request only once
 * subscribed.
 */
package com.torsazo.baselib.network.api;

import com.torsazo.baselib.entity.BaseResponse;
import com.torsazo.baselib.entity.UserData.GetSpeakerResponse;
import com.torsazo.baselib.entity.UserData.HistoryResponse;
import com.torsazo.baselib.entity.UserData.SpeakerClassifyData;
import com.torsazo.baselib.entity.UserData.SpeakerEmotionData;
import com.torsazo.baselib.entity.UserData.SpeakerInfoResponse;
import com.torsazo.baselib.entity.UserData.SpeakerResponse;
import com.torsazo.baselib.entity.UserData.SpeakerTypeResponse;
import com.torsazo.baselib.entity.common.CommonResponse;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface SpeakerService {
    //拿到使用过音色
    @GET("apis/tts-web-api/v1/speaker/useHistory2")
    Observable<HistoryResponse> getUseHistory();

    //拿到商城音色数据
    @GET("apis/tts-web-api/v1/storeSpeaker/getStoreSpeaker2")
    Observable<SpeakerResponse> getStoreSpeaker();

    //拿到普通音色数据
    @GET("apis/tts-web-api/v1/speaker/usable2")
    Observable<SpeakerResponse> getSpeakerNormal();

    //更新音色信息
    @Multipart
    @POST("apis/tts-web-api/v1/history/speaker")
    Observable<CommonResponse> updateSpeaker(@Part("speakerId") RequestBody speakerId, @Part("speed") RequestBody speed);

    //拿到音色类型数据
    @GET("apis/tts-web-api/v1/speaker/getSpeakerType")
    Observable<SpeakerTypeResponse> getSpeakerType();

    //拿到场景音色数据
    @GET("apis/tts-web-api/v1/mediaPlayer/getSpeakerByType")
    Observable<BaseResponse<List<SpeakerClassifyData>>> getSpeakerByType();

    /**
     * Uses the same path as the two emotion-list calls in StoreService but parses the data into a
     * list of SpeakerEmotionData.
     */
    @GET("apis/tts-web-api/v1/speaker/getSpeakerEmotionList")
    Observable<BaseResponse<List<SpeakerEmotionData>>> getSpeakerEmotionList();

    /**
     * The lists hold untyped elements, so each caller must cast or convert them before use.
     */
    @GET("apis/tts-web-api/v1/mediaPlayer/getUserSpeakerByType")
    Observable<BaseResponse<Map<String, List<Object>>>> getUserSpeakerByType();

    @GET("apis/tts-web-api/v1/speaker/getSpeakerInfo")
    Observable<SpeakerInfoResponse> getSpeakerInfo(@Query("speakerId") int speakerId);

    /**
     * Takes the same int speakerId query as getSpeakerInfo but calls a different path and returns
     * a different response type.
     */
    @GET("apis/tts-web-api/v1/speaker/speakerId")
    Observable<GetSpeakerResponse> getSpeakerById(@Query("speakerId") int speakerId);
}
