package com.torsazo.baselib.entity.PlayDemo;

import com.torsazo.baselib.entity.BaseResponse;

/**
 * Reply to playFirst: the first trial-play segment. code 200 is success; 101111, 101108 and 429
 * are the limits callers check.
 */
public class PlayResponse extends BaseResponse<PlayData> {
}
