package com.torsazo.baselib.entity.MelviLin;

import com.torsazo.baselib.entity.BaseResponse;
import java.util.List;

/**
 * Envelope of the shop speaker types (V1), used for the type filter.
 */
public class StoreSpeakerTypeResponse extends BaseResponse<List<StoreSpeakerTypeResponse.StoreSpeakerType>> {
    /**
     * One speaker type: id (sent as speakerType) and display name.
     */
    public static class StoreSpeakerType {
        public int id;
        public String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
