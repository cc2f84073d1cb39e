/*
 * Holds a status code, a message and one SpeakerInfo object rather than a list. SpeakerInfo
 * carries two separate ints, id and speakerId, plus text fields for behavior, a demo address, a
 * source and a description. All accessors only read or store.
 */
package com.torsazo.baselib.entity.UserData;

/**
 * 发音人信息响应
 */
public class SpeakerInfoResponse {
    public int code;
    public String message;
    /**
     * Null until set. getData returns it as is, so callers must check for null before reading
     * SpeakerInfo fields.
     */
    public SpeakerInfo data;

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

    public SpeakerInfo getData() {
        return data;
    }

    public void setData(SpeakerInfo data) {
        this.data = data;
    }

    /**
     * Inner class, so creating one with new needs an enclosing SpeakerInfoResponse, and each
     * instance keeps a reference to it.
     */
    public class SpeakerInfo {
        public String behavior;
        public String demoUrl;
        public int id;
        public String source;
        public String speakerDesc;
        public int speakerId;

        public String getBehavior() {
            return behavior;
        }

        public void setBehavior(String behavior) {
            this.behavior = behavior;
        }

        public String getDemoUrl() {
            return demoUrl;
        }

        public void setDemoUrl(String demoUrl) {
            this.demoUrl = demoUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSpeakerDesc() {
            return speakerDesc;
        }

        public void setSpeakerDesc(String speakerDesc) {
            this.speakerDesc = speakerDesc;
        }

        public int getSpeakerId() {
            return speakerId;
        }

        public void setSpeakerId(int speakerId) {
            this.speakerId = speakerId;
        }
    }
}
