/*
 * Download calls: streaming any file by absolute URL, converting a WAV to MP3 on the server,
 * resolving a stored file key to a URL, and getting a video link for an article.
 */
package com.torsazo.baselib.network.api;

import com.torsazo.baselib.entity.BaseResponse;
import com.torsazo.baselib.entity.common.CommonDataResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadFileService {
    /**
     * With Streaming the body is not buffered in memory, so the subscriber must read and close it.
     * The URL passed in replaces the base URL.
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    //转Mp3
    @POST("filetool/downloadMp3")
    Observable<BaseResponse<String>> transformWavToMP3(@Body RequestBody downloadInfo);

    //获取oss文件的地址
    @GET("apis/tts-web-api/v1/audios/url")
    Observable<CommonDataResponse> getWavUrl(@Query("ossFile") String fileLink);

    /**
     * Booleans go out as text, so articleId 42, mobile true and hasSrt false give
     * articleId=42&mobile=true&hasSrt=false plus bg.
     */
    @GET("tts/video")
    Observable<CommonDataResponse> getVideoDownloadUrl(@Query("articleId") long articleId,
                                                 @Query("mobile") boolean mobile,
                                                 @Query("hasSrt") boolean hasSrt,
                                                 @Query("bg") String backGround);
}
