/*
 * Reads the user record and records acceptance of the user agreement, both with device=APP_ANDROID
 * fixed in the path.
 */
package com.torsazo.baselib.network.api;

import com.torsazo.baselib.entity.BaseResponse;
import com.torsazo.baselib.entity.UserData.UserInfoResponse;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UserDataService {
    @GET("apis/tts-web-api/v1/user?device=APP_ANDROID")
    Observable<UserInfoResponse> getUserData();

    /**
     * A POST with no body whose reply is a plain string inside BaseResponse.
     */
    @POST("apis/tts-web-api/v1/user/agreement?device=APP_ANDROID")
    Observable<BaseResponse<String>> agreeProtocol();
}
