package com.torsazo.baselib.entity.MelviLin;

import com.torsazo.baselib.entity.BaseResponse;

/**
 * Envelope of the free-claim check for a limited-time free package.
 */
public class ChanceFreeResponse extends BaseResponse<ChanceFreeResponse.FreeData> {
    /**
     * endTime is the end of the free period as sent ("yyyy-MM-ddTHH:mm:ss…"); acquired is the
     * server's flag that the package can be claimed.
     */
    public static class FreeData {
        public String endTime;
        public boolean acquired;

        public String getEndTime() {
            return endTime;
        }

        public boolean getAcquired() {
            return acquired;
        }
    }
}
