package com.torsazo.baselib.entity.Video;

import com.torsazo.baselib.entity.BaseResponse;
import java.util.List;

/**
 * The video tag lists.
 */
public class VideoTagResponse extends BaseResponse<VideoTagResponse.VideoTag> {
    /**
     * Two tag lists. Callers insert into them, so they must stay mutable (Gson builds
     * ArrayLists).
     */
    public static class VideoTag {
        public List<String> tag1;
        public List<String> tag2;

        public List<String> getTag1() {
            return tag1;
        }

        public List<String> getTag2() {
            return tag2;
        }
    }
}
