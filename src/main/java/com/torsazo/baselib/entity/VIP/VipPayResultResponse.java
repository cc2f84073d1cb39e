package com.torsazo.baselib.entity.VIP;

import com.torsazo.baselib.entity.BaseResponse;

/**
 * Reply to the membership payment query. Callers check code only; the result's content is not
 * read.
 */
public class VipPayResultResponse extends BaseResponse<VipPayResultResponse.VipPayResult> {
    /**
     * The payment result; no field of it is read.
     */
    public static class VipPayResult {
    }
}
