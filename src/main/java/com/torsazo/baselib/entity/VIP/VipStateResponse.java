package com.torsazo.baselib.entity.VIP;

import com.torsazo.baselib.entity.BaseResponse;

/**
 * The user's membership state.
 */
public class VipStateResponse extends BaseResponse<VipStateResponse.VipState> {
    /**
     * type 0 is VIP, 1 SVIP, any other value no membership. endTime and superEndTime are epoch
     * milliseconds as text. freeCount is the free compositions left.
     */
    public static class VipState {
        public int type;
        public String endTime;
        public String superEndTime;
        public int freeCount;

        public int getType() {
            return type;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getSuperEndTime() {
            return superEndTime;
        }

        public int getFreeCount() {
            return freeCount;
        }
    }
}
