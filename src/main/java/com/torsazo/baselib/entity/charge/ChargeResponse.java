package com.torsazo.baselib.entity.charge;

import com.torsazo.baselib.entity.BaseResponse;

/**
 * Reply to the balance charge request. No caller reads it, so only the envelope is kept.
 */
public class ChargeResponse extends BaseResponse<Object> {
}
