package com.torsazo.baselib.entity.MelviLin;

import com.torsazo.baselib.entity.BaseResponse;

/**
 * Envelope of a speaker's word quota and expiry for the current user.
 */
public class SpeakerWordResponse extends BaseResponse<SpeakerWordResponse.SpeakerWord> {
    /**
     * Whether the speaker is word-limited, the words left and in total, and the expiry date as
     * sent (text).
     */
    public static class SpeakerWord {
        public boolean isWordLimit;
        public int leftWordCount;
        public int sumWordCount;
        public String expireDate;

        public boolean getIsWordLimit() {
            return isWordLimit;
        }

        public int getLeftWordCount() {
            return leftWordCount;
        }

        public int getSumWordCount() {
            return sumWordCount;
        }

        public String getExpireDate() {
            return expireDate;
        }
    }
}
