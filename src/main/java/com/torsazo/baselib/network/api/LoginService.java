/*
 * SMS-code login. getSmsCode requests a code for a phone number, and login sends that phone with
 * the received code as captcha_value. tokenCheck checks a token against a URL the caller passes
 * in. Both login steps carry promottype plus fixed app, origin and device values in the path.
 */
package com.torsazo.baselib.network.api;

import com.torsazo.baselib.entity.BaseResponse;
import com.torsazo.baselib.entity.Login.LoginResultResponse;
import com.torsazo.baselib.entity.Login.SmsCodeResponse;
import com.torsazo.baselib.entity.Login.TokenResponse;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LoginService {
    // 请求验证码
    @GET("tts/captcha?usage=login&origin=voice-maker-app&device=APP_ANDROID")
    Observable<SmsCodeResponse> getSmsCode(@Query("phone") String phoneCode, @Query("promottype") String promotType);

    //登录
    @GET("tts/captcha/login?app=voice-maker-app&origin=voice-maker-app&device=APP_ANDROID")
    Observable<LoginResultResponse> login(@Query("phone") String phoneCode,
                                    @Query("captcha_value") String captchaValue,
                                    @Query("promottype")String promotType);

    //检查token是否有效
    @GET
    Observable<TokenResponse> tokenCheck(@Url String checkUrl,@Query("token") String token);

    /**
     * Sends the header url_base with value edge-uc, and its path has no apis/ prefix, unlike most
     * paths here.
     */
    @GET("tts-web-api/v1/user/logout/sendMail")
    @Headers("url_base:edge-uc")
    Observable<BaseResponse<String>> cancelAccount(@Query("phone") String phone);
}
