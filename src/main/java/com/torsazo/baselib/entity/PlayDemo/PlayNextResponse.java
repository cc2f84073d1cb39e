package com.torsazo.baselib.entity.PlayDemo;

import com.torsazo.baselib.entity.BaseResponse;
import java.util.List;

/**
 * Reply to playNext: the following trial-play segments. Same codes as PlayResponse.
 */
public class PlayNextResponse extends BaseResponse<List<PlayData>> {
}
