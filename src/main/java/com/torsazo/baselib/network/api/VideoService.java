/*
 * Browsing example videos. searchVideoDemo returns five results per page because size=5 is fixed,
 * filtered by type, keyword, tags and display order. getVideoTags loads the tag list and
 * getActivityBanner loads the banner data.
 */
package com.torsazo.baselib.network.api;

import com.torsazo.baselib.entity.Video.ActivityResponse;
import com.torsazo.baselib.entity.Video.VideoDemoResponse;
import com.torsazo.baselib.entity.Video.VideoTagResponse;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * In searchVideoDemo a null keyWord, tags or displayOrder is left out of the query, while the int
 * videoType and page are always sent.
 */
public interface VideoService {
    //搜索示例视频
    @GET("apis/tts-web-api/v1/audios/searchVideoDemo?size=5")
    Observable<VideoDemoResponse> searchVideoDemo(@Query("videoType") int videoType,
                                            @Query("keyWord") String keyWord,
                                            @Query("tags") String tags,
                                            @Query("page") int page,
                                            @Query("displayOrder") String displayOrder);

    //获取视频标签
    @GET("apis/tts-web-api/v1/audios/getVideoTags")
    Observable<VideoTagResponse> getVideoTags();

    //拿到活动图
    @GET("apis/tts-web-api/v1/meet-voice/banner")
    Observable<ActivityResponse> getActivityBanner();
}
