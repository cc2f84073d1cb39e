package com.torsazo.baselib.entity.VIP;

import com.torsazo.baselib.entity.BaseResponse;
import com.torsazo.baselib.entity.Price.OrderData;

/**
 * Reply to the membership order request: the WeChat pay order.
 */
public class VipChargeResponse extends BaseResponse<OrderData> {
}
