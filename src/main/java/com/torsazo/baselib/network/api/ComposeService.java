/*
 * Calls that turn text into audio: a raw-body synthesis request, a demo compose for a saved
 * article, a lookup of a URL for a stored file key, and a multipart audio upload.
 */
package com.torsazo.baselib.network.api;

import com.torsazo.baselib.entity.Audio.AudiosResponse;
import com.torsazo.baselib.entity.Audio.TtsComposeResponse;
import com.torsazo.baselib.entity.common.CommonDataResponse;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ComposeService {
    /**
     * Retrofit sends the RequestBody as given, so the caller sets its content type and encodes its
     * content.
     */
    @POST("tts/compose")
    Observable<TtsComposeResponse> getComposeResult(@Body RequestBody requestBody);

    @GET("apis/tts-web-api/v1/audios/url")
    Observable<CommonDataResponse> getAudiosUrl(@Query("ossFile") String ossFileUrl);

    /**
     * articleId and transactionId are added after the fixed product parameter already in the path.
     */
    @GET("apis/tts-web-api/v1/playDemo/compose?product=article_platform")
    Observable<CommonDataResponse> compose(@Query("articleId") long articleId,
                                     @Query("transactionId") long transactionId);

    @Multipart
    @POST("apis/tts-web-api/v1/audios")
    Observable<AudiosResponse> updateAudios(@PartMap Map<String, RequestBody> body);
}
