/*
 * Retrofit calls for the new-user registration activity. getActivityInfo sends the header token
 * with value none and returns the activity ID. getNewUserActiveResult takes that ID as its
 * activityId query and carries no such header.
 */
package com.torsazo.baselib.network.api;

import com.torsazo.baselib.entity.Activity.NewUserActiveEntity;
import com.torsazo.baselib.entity.Activity.NewUserInfoEntity;
import com.torsazo.baselib.entity.BaseResponse;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface ActivityService {
    //拿到参加活动需要的信息和活动ID
    @Headers("token:none")
    @GET("apis/tts-web-api/v1/activity/registerNewUser/getActivityInfo?device=APP_ANDROID")
    Observable<BaseResponse<NewUserInfoEntity>> getActivityInfo();

    //获取新用户参加活动的结果
    @GET("apis/tts-web-api/v1/activity/registerNewUser/getActivityResult?device=APP_ANDROID")
    Observable<BaseResponse<NewUserActiveEntity>> getNewUserActiveResult(@Query("activityId") String activityId);
}
