/*
 * Two POSTs that send a raw body and get back VideoInfo: one for plain video info and one for
 * subtitle video info.
 */
package com.torsazo.baselib.network.api;

import com.torsazo.baselib.entity.BaseResponse;
import com.torsazo.baselib.entity.tool.VideoInfo;

import okhttp3.RequestBody;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 说明: 视频提取音频
 */
public interface VideoToAudioService {
    @POST("apis/moyin-tool/v1/videoToAudio/achieveVideoInfoV2")
    Observable<BaseResponse<VideoInfo>> achieveVideoInfo(@Body() RequestBody body);

    /**
     * Uses the same request and response types as achieveVideoInfo and differs only in its path.
     */
    @POST("apis/moyin-tool/v1/videoToAudio/achieveSubtitleVideoInfo")
    Observable<BaseResponse<VideoInfo>> achieveSubtitleVideoInfo(@Body() RequestBody body);
}
