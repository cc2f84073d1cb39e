package com.torsazo.baselib.entity.Video;

import com.torsazo.baselib.entity.BaseResponse;
import java.util.List;

/**
 * The activity banners.
 */
public class ActivityResponse extends BaseResponse<List<ActivityResponse.ActivityData>> {
    /**
     * One activity. status is "0" or "1"; startTime and endTime are date-time text whose first
     * 19 characters callers parse.
     */
    public static class ActivityData {
        public String poster;
        public String image;
        public String status;
        public String startTime;
        public String endTime;

        public String getPoster() {
            return poster;
        }

        public String getImage() {
            return image;
        }

        public String getStatus() {
            return status;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
