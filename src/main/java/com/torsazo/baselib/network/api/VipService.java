package com.torsazo.baselib.network.api;

import com.torsazo.baselib.entity.VIP.ExchangeCodeResponse;
import com.torsazo.baselib.entity.VIP.UpdateVipResponse;
import com.torsazo.baselib.entity.VIP.VipChargeResponse;
import com.torsazo.baselib.entity.VIP.VipPayResultResponse;
import com.torsazo.baselib.entity.VIP.VipPriceResponse;
import com.torsazo.baselib.entity.VIP.VipServiceResponse;
import com.torsazo.baselib.entity.VIP.VipStateResponse;
import com.torsazo.baselib.entity.common.CommonDataResponse;

import rx.Observable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @Description: 会员相关
 */
public interface VipService {

    /**
     * 兑换码
     * @param code 兑换码
     */
    @POST("apis/tts-web-api/exchange/code/useExchangeCode?promotsource=ANDROID_APP&device=APP_ANDROID")
    Observable<ExchangeCodeResponse> getExchangeCode(@Query("code") String code, @Query("promottype") String type);

    /**
     * meetvoice 会员服务会员介绍
     */
    @GET("apis/tts-web-api/v1/meet-voice/vipService")
    Observable<VipServiceResponse> getVipService();

    /**
     * 会员服务支付金额
     */
    @GET("apis/tts-web-api/v1/vip/price?sourceEnum=APP")
    Observable<VipPriceResponse> getVipPrice();

    /**
     * 获取支付链接
     *
     * @param packId     套餐id
     */
    @GET("apis/tts-web-api/v1/vip/wxpay/native/url?source=APP&promotsource=ANDROID_APP&device=APP_ANDROID")
    Observable<VipChargeResponse> getChargeInfo(@Query("pack_id") int packId, @Query("promottype") String promotType);

    /**
     * 判断是否支付结果
     *
     * @param outTradeNo 商户订单号
     */
    @GET("apis/tts-web-api/v1/vip/wxpay/query/paid")
    Observable<VipPayResultResponse> getPaidResult(@Query("order_id") long outTradeNo);

    /**
     * 判断是否会员
     */
    @GET("apis/tts-web-api/v1/vip/status")
    Observable<VipStateResponse> getVipState();

    /**
     * 渠道来源统计
     */
    @POST("apis/tts-web-api/v1/vip/channel-index?deviceEnum=APP")
    Observable<CommonDataResponse> reportIndex();

    /**
     *会员升级
     */
    @GET("apis/tts-web-api/v1/vip/vip-update-order?source=APP")
    Observable<UpdateVipResponse> updateVip();

}
