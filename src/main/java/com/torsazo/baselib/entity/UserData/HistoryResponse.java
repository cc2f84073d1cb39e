/*
 * Holds a status code, a message and a list of UseHistory entries. Each entry names a speaker both
 * as text and as an int id, with a speed string and a Date. Fields are public and mirrored by
 * getters and setters that only read or store them.
 */
package com.torsazo.baselib.entity.UserData;

import java.util.Date;
import java.util.List;

/**
 * 历史记录响应
 */
public class HistoryResponse {

    public int code;
    public String message;
    public List<UseHistory> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<UseHistory> getData() {
        return data;
    }

    public void setData(List<UseHistory> data) {
        this.data = data;
    }

    /**
     * Not static, so creating one with new needs an enclosing HistoryResponse, as in response.new
     * UseHistory(). Each entry also keeps a hidden reference to that outer object.
     */
    public class UseHistory {
        public String speaker;
        public int speakerId;
        public String speakerVO;
        public String speed;
        public Date updateAt;

        public String getSpeaker() {
            return speaker;
        }

        public void setSpeaker(String speaker) {
            this.speaker = speaker;
        }

        public int getSpeakerId() {
            return speakerId;
        }

        public void setSpeakerId(int speakerId) {
            this.speakerId = speakerId;
        }

        public String getSpeakerVO() {
            return speakerVO;
        }

        public void setSpeakerVO(String speakerVO) {
            this.speakerVO = speakerVO;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        /**
         * Returns the stored Date itself, which is mutable, so calling setTime on the result
         * changes this entry too.
         */
        public Date getUpdateAt() {
            return updateAt;
        }

        public void setUpdateAt(Date updateAt) {
            this.updateAt = updateAt;
        }
    }
}
