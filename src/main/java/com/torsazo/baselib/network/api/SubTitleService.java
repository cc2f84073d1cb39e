/*
 * Subtitle extraction. transformVideoFileToTxt uploads a local video as a multipart file part with
 * a named videoName part. transformVideoUrlToTxt sends a raw body, with the url_base header and no
 * apis/ prefix. uploadFileV2 receives the video by URL along with its duration and length instead
 * of its bytes. uploadToOss posts a body to any absolute URL.
 */
package com.torsazo.baselib.network.api;

import com.torsazo.baselib.entity.BaseResponse;
import com.torsazo.baselib.entity.subtitle.ExtractSubTitleResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SubTitleService {
    // 抽取本地视频文件字幕
    @Multipart
    @POST("apis/moyin-tool/v1/subtitles/uploadFile")
    Observable<BaseResponse<ExtractSubTitleResult>> transformVideoFileToTxt(@Part MultipartBody.Part video,
                                                                      @Part("videoName") RequestBody videoName);

    // 抓取url视频字幕
    @Headers("url_base:edge-uc")
    @POST("moyin-tool/v1/videoToAudio/transformVideoToAudio")
    Observable<BaseResponse<ExtractSubTitleResult>> transformVideoUrlToTxt(@Body RequestBody urlBody);

    /**
     * All four values travel in the query string of a POST that carries no request body.
     */
    @POST("apis/moyin-tool/v1/subtitles/uploadFileV2")
    Observable<BaseResponse<ExtractSubTitleResult>> uploadFileV2(@Query("videoName") String videoName,
                                                           @Query("url") String url,
                                                           @Query("duration") long duration,
                                                           @Query("length") long length);

    /**
     * The URL passed in replaces the base URL, so the body goes to whatever host that URL names.
     */
    @POST
    Observable<BaseResponse<String>> uploadToOss(@Url String url, @Body() RequestBody body);
}
