package com.torsazo.baselib.entity.UserData;

import com.torsazo.baselib.entity.BaseResponse;
import java.util.List;

/**
 * A list of speakers (normal or store speakers).
 */
public class SpeakerResponse extends BaseResponse<List<Speaker>> {
}
