/*
 * Pricing and payment calls: the price and free payment of an article's audio, top-up and VIP
 * purchase links, and a query on a charge.
 */
package com.torsazo.baselib.network.api;

import com.torsazo.baselib.entity.Price.PayFreeResponse;
import com.torsazo.baselib.entity.Price.PriceResponse;
import com.torsazo.baselib.entity.charge.ChargeResponse;

import okhttp3.ResponseBody;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PriceService {
    @GET("apis/tts-web-api/v1/buy/audio/price")
    Observable<PriceResponse> getComposePrice(@Query("articleId") long articleId);

    /**
     * The double is sent as its toString form, so 10 gives balanceAmount=10.0 and 12.5 gives 12.5.
     */
    @GET("apis/tts-web-api/v1/charge/wxpay/native/url")
    Observable<ChargeResponse> getChargeInfo(@Query("balanceAmount") double balanceAmount);

    @POST("apis/tts-web-api/v1/buy/audio/pay/free")
    Observable<PayFreeResponse> paidFree(@Query("articleId") long articleId);

    /**
     * The raw body comes back unparsed, and the caller must read and close it.
     */
    @GET("apis/tts-web-api/v1/charge/wxpay/query/paid")
    Observable<ResponseBody> getPaidResult(@Query("charge_id") long chargeId);

    @POST("apis/tts-web-api/v1/vip/wxpay/native/url")
    Observable<PayFreeResponse> buyVip(@Query("pack_id") long packId);
}
