package com.torsazo.baselib.entity.Price;

import com.torsazo.baselib.entity.BaseResponse;

/**
 * Reply to the free-compose check. data is the transaction id passed on to compose.
 */
public class PayFreeResponse extends BaseResponse<Long> {
}
