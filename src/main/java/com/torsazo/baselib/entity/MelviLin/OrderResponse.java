package com.torsazo.baselib.entity.MelviLin;

import com.torsazo.baselib.entity.BaseResponse;
import com.torsazo.baselib.entity.Price.OrderData;

/**
 * Envelope of a speaker purchase order; data holds the WeChat Pay parameters and the order id.
 */
public class OrderResponse extends BaseResponse<OrderData> {
}
