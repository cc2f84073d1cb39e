/*
 * Demo playback of an article. playFirst starts at a paragraph, sentence and word index and can
 * pass an earlier playId as prePlayId. playNext continues from a playId.
 */
package com.torsazo.baselib.network.api;

import com.torsazo.baselib.entity.PlayDemo.PlayNextResponse;
import com.torsazo.baselib.entity.PlayDemo.PlayResponse;

import rx.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PlayDemoService {
    /**
     * All indexes are sent as strings, and any null one is left out of the query.
     */
    @POST("apis/tts-web-api/v1/playDemo/playFirst?product=article_platform")
    Observable<PlayResponse> playFirst(@Query("articleId") String articleId,
                                 @Query("paragraphIndex") String paragraphIndex,
                                 @Query("sentenceIndex") String sentenceIndex,
                                 @Query("wordIndex") String wordIndex,
                                 @Query("prePlayId") String prePlayId);

    @POST("apis/tts-web-api/v1/playDemo/playNext?product=article_platform")
    Observable<PlayNextResponse> playNext(@Query("playId") String playId);
}
