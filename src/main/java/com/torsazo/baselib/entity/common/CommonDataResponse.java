package com.torsazo.baselib.entity.common;

import com.torsazo.baselib.entity.BaseResponse;

/**
 * Reply envelope whose data is a single string, such as a file URL or an id. Success is code 200.
 */
public class CommonDataResponse extends BaseResponse<String> {
}
