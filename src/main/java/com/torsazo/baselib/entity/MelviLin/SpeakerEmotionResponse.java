package com.torsazo.baselib.entity.MelviLin;

import com.torsazo.baselib.entity.BaseResponse;
import java.util.List;

/**
 * Envelope of the emotion list (V1): every emotion key with its display name and image.
 */
public class SpeakerEmotionResponse extends BaseResponse<List<SpeakerEmotionResponse.SpeakerEmotion>> {
    /**
     * One emotion: key (the part after "@" in a speaker key), display name and image URL.
     */
    public static class SpeakerEmotion {
        public String emotion;
        public String emotionName;
        public String imageUrl;

        public String getEmotion() {
            return emotion;
        }

        public String getEmotionName() {
            return emotionName;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
