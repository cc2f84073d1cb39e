package com.torsazo.baselib.entity.UserData;

import com.torsazo.baselib.entity.BaseResponse;

/**
 * Reply to the speaker-by-id request. No caller reads it, so only the envelope is kept.
 */
public class GetSpeakerResponse extends BaseResponse<Object> {
}
