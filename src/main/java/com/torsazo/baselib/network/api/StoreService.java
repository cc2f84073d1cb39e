/*
 * Calls for the voice store. They cover filtering voices and searching them by keyword map,
 * uploaded audio file or video link. They also cover search history and criteria, banners, hot
 * videos and favourites. Purchase calls include a paid order, a free claim, a check for a free
 * chance, and checkPayment, which takes the order ID as a string and returns the raw body.
 * searchSpeaker and searchHotVideo fix page sizes of 20 and 4 in their paths, and their maps add
 * the other query parameters; Retrofit rejects null keys or values in those maps. Several paths
 * appear twice with different return types, one wrapped in BaseResponse and one parsed into its
 * own response class.
 */
package com.torsazo.baselib.network.api;

import com.torsazo.baselib.entity.BaseResponse;
import com.torsazo.baselib.entity.MelviLin.ChanceFreeResponse;
import com.torsazo.baselib.entity.MelviLin.FreeOrderResponse;
import com.torsazo.baselib.entity.MelviLin.HotVideo;
import com.torsazo.baselib.entity.MelviLin.OrderResponse;
import com.torsazo.baselib.entity.MelviLin.SearchCriteriaItem;
import com.torsazo.baselib.entity.MelviLin.SearchKeyWord;
import com.torsazo.baselib.entity.MelviLin.SearchSpeaker;
import com.torsazo.baselib.entity.MelviLin.ShopBanner;
import com.torsazo.baselib.entity.MelviLin.SpeakerByFilterResponse;
import com.torsazo.baselib.entity.MelviLin.SpeakerEmotion;
import com.torsazo.baselib.entity.MelviLin.SpeakerEmotionResponse;
import com.torsazo.baselib.entity.MelviLin.SpeakerWordResponse;
import com.torsazo.baselib.entity.MelviLin.StoreSpeakerResponse;
import com.torsazo.baselib.entity.MelviLin.StoreSpeakerType;
import com.torsazo.baselib.entity.MelviLin.StoreSpeakerTypeResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Most paths are relative and start with apis/, so they resolve under the base URL's path.
 * searchSpeakerByUrl begins with a slash, which Retrofit resolves from the host root and so drops
 * any base path; it also sends the url_base header. storeType is a String in generateOrder but an
 * int in checkChanceForFree, so callers need the value in both forms.
 */
public interface StoreService {
    //获得固定条件的音色数据
    @GET("apis/tts-web-api/v1/storeSpeaker/getSpeakerByFilter")
    Observable<SpeakerByFilterResponse> getSpeakerByFilter(@Query("getType") int getType,
                                                     @Query("speakerType") int speakerType,
                                                     @Query("emotion") String emotion);

    //生成音色购买订单
    @POST("apis/tts-web-api/v1/storeSpeaker/generateOrder?source=APP&promotsource=ANDROID_APP&device=APP_ANDROID")
    Observable<OrderResponse> generateOrder(@Query("storeId") int storeId,
                                      @Query("storeType") String storeType,
                                      @Query("promottype") String promotType);
    //获取商城头部图
    @GET("apis/tts-web-api/v1/meet-voice/bannerForStore")
    Observable<BaseResponse<List<ShopBanner>>> getStoreBanner();

    //根据搜索类型删除搜索记录
    @POST("apis/tts-web-api/v1/audios/deleteSearchHistory")
    Observable<BaseResponse<String>> deleteSearchHistory(@Query("searchType") int searchType);

    //获取搜索记录
    @GET("apis/tts-web-api/v1/audios/getSearchKeyWord")
    Observable<BaseResponse<Map<String, List<SearchKeyWord>>>> getSearchKeyWord(@Query("searchType") int searchType);

    //获取音色情感数据
    @GET("apis/tts-web-api/v1/speaker/getSpeakerEmotionList")
    Observable<BaseResponse<List<SpeakerEmotion>>> getSpeakerEmotionListV2();

    //获取商城音色类型
    @GET("apis/tts-web-api/v1/storeSpeaker/getSpeakerType")
    Observable<BaseResponse<List<StoreSpeakerType>>> getStoreSpeakerTypeV2();

    //根据音色获取视频标签
    @GET("apis/tts-web-api/v1/audios/getVideoTagsBySpeaker")
    Observable<BaseResponse<List<String>>> getVideoTagsBySpeaker(@Query("speakerName") String speakerName);

    //搜索音色
    @GET("apis/tts-web-api/v1/storeSpeakerV2/searchSpeakerForMini?pageSize=20")
    Observable<BaseResponse<SearchSpeaker>> searchSpeaker(@QueryMap Map<String, String> params);

    //搜索热门视频
    @GET("apis/tts-web-api/v1/audios/searchHotVideo?size=4")
    Observable<BaseResponse<HotVideo>> searchHotVideo(@QueryMap Map<String, String> params);

    //添加收藏音色
    @POST("apis/tts-web-api/v1/storeSpeakerV2/setFavouriteSpeaker")
    Observable<BaseResponse<String>> setFavouriteSpeaker(@Query("speakerId") int speakerId);

    //获取搜索条件
    @GET("apis/tts-web-api/v1/storeSpeakerV2/getStoreSearchCriteria")
    Observable<BaseResponse<Map<String, List<SearchCriteriaItem>>>> getStoreSearchCriteria();

    //上传文件搜索音色
    @Multipart
    @POST("apis/tts-web-api/v1/voiceSearch/audio")
    Observable<BaseResponse<SearchSpeaker>> searchSpeakerByFile(@Part MultipartBody.Part file);

    //通过视频链接搜索音色
    @Headers("url_base:edge-uc")
    @POST("/tts-web-api/v1/voiceSearch/videoUrl")
    Observable<BaseResponse<SearchSpeaker>> searchSpeakerByUrl(@Body RequestBody body);

    //获取商城音色类型
    @GET("apis/tts-web-api/v1/storeSpeaker/getSpeakerType")
    Observable<StoreSpeakerTypeResponse> getStoreSpeakerType();

    /**
     * Same path as getSpeakerEmotionListV2, but parsed into SpeakerEmotionResponse rather than a
     * BaseResponse list, so callers pick the method by the shape they need.
     */
    @GET("apis/tts-web-api/v1/speaker/getSpeakerEmotionList")
    Observable<SpeakerEmotionResponse> getSpeakerEmotionList();

    //免费领取音色
    @POST("apis/tts-web-api/v1/storeSpeaker/mini-program-order")
    Observable<FreeOrderResponse> orderForFree(@Query("storeId") int storeId);

    //检测用户是否有资格免费获取该音色
    @GET("apis/tts-web-api/v1/storeSpeaker/checkChanceForFree")
    Observable<ChanceFreeResponse> checkChanceForFree(@Query("storeId") int storeId, @Query("storeType") int storeType);

    //拿到商城音色信息
    @GET("apis/tts-web-api/v1/storeSpeaker/storeSpeaker")
    Observable<StoreSpeakerResponse> getStoreSpeakerInfo(@Query("storeSpeakerId") int storeSpeakerId);

    //拿到音色的过期时间和可用字数
    @GET("apis/tts-web-api/v1/storeSpeakerV2/getSpeakerExpireTimeAndWordCount")
    Observable<SpeakerWordResponse> getSpeakerWordCount(@Query("speakerId") int speakerId);

    //检查支付结果
    @GET("apis/tts-web-api/v1/storeSpeaker/checkPayment?source=APP")
    Observable<ResponseBody> checkPayment(@Query("storeOrderId") String orderId);

    /**
     * Posts the body as given to a path under wx-api rather than apis/, and the result is a single
     * string inside BaseResponse.
     */
    @POST("wx-api/getKeyWordSearch")
    Observable<BaseResponse<String>> getKeyWordSearch(@Body RequestBody body);
}
