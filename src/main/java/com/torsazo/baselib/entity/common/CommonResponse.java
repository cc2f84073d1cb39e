package com.torsazo.baselib.entity.common;

import com.torsazo.baselib.entity.BaseResponse;

/**
 * Reply envelope without data, only {code, message}.
 */
public class CommonResponse extends BaseResponse<Object> {
}
