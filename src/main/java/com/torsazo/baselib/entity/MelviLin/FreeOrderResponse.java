package com.torsazo.baselib.entity.MelviLin;

import com.torsazo.baselib.entity.BaseResponse;

/**
 * Envelope of a free package claim. No caller reads it, so data is left as whatever JSON comes.
 */
public class FreeOrderResponse extends BaseResponse<Object> {
}
