/*
 * Has a single parameterless GET that returns the company record as a CompanyResponse.
 */
package com.torsazo.baselib.network.api;

import com.torsazo.baselib.entity.UserData.CompanyResponse;

import rx.Observable;

import retrofit2.http.GET;

/**
 * 获取公司信息
 */
public interface CompanyService {
    @GET("apis/tts-web-api/v1/company")
    Observable<CompanyResponse> getCompany();
}
