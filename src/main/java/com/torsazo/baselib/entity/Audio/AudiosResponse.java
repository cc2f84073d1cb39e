/*
 * Holds a reply made of a numeric code, a message and one Audios record describing an audio file
 * and its speaker. The fields are public and also reachable through plain getters and setters, so
 * either path reads the same value. Nothing here validates or converts any value.
 */
package com.torsazo.baselib.entity.Audio;

public class AudiosResponse {
    public  int code;
    public  String message;
    public Audios data;
    /**
     * Non-static inner class, so building one with new needs an enclosing AudiosResponse, as in
     * response.new Audios(). The record itself reads no outer field.
     */
    public class Audios{
        public  String format;
        public  String headImage;
        /**
         * Primitive numeric fields default to zero when never set, so a zero here cannot be told
         * apart from an absent value.
         */
        public int lengthOfTime;
        public  String ossFile;
        /**
         * size is a long, so values past 2147483647 fit, unlike the int fields beside it.
         */
        public  long size;
        public int speakerId;
        public  String speakerIntroduction;
        public  String speakerName;

        public String getFormat() {
            return format;
        }

        public String getHeadImage() {
            return headImage;
        }

        public int getLengthOfTime() {
            return lengthOfTime;
        }

        public String getOssFile() {
            return ossFile;
        }

        public long getSize() {
            return size;
        }

        public int getSpeakerId() {
            return speakerId;
        }

        public String getSpeakerIntroduction() {
            return speakerIntroduction;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public void setLengthOfTime(int lengthOfTime) {
            this.lengthOfTime = lengthOfTime;
        }

        public void setOssFile(String ossFile) {
            this.ossFile = ossFile;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setSpeakerId(int speakerId) {
            this.speakerId = speakerId;
        }

        public void setSpeakerIntroduction(String speakerIntroduction) {
            this.speakerIntroduction = speakerIntroduction;
        }

        public void setSpeakerName(String speakerName) {
            this.speakerName = speakerName;
        }
    }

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

    public Audios getData() {
        return data;
    }

    public void setData(Audios data) {
        this.data = data;
    }
}
