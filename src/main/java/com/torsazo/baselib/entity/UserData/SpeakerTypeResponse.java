package com.torsazo.baselib.entity.UserData;

import com.torsazo.baselib.entity.BaseResponse;
import java.util.List;

/**
 * The speaker categories; their names key the editor's speaker groups.
 */
public class SpeakerTypeResponse extends BaseResponse<List<SpeakerTypeResponse.SpeakerType>> {
    /**
     * One speaker category.
     */
    public static class SpeakerType {
        public String name;

        public String getName() {
            return name;
        }
    }
}
