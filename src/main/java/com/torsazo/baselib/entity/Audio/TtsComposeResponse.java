/*
 * Holds a compose reply: a code, a message and a Data record with a length, a stored file, a size
 * and two address strings. Gson's SerializedName maps a JSON key name onto a differently named
 * field.
 */
package com.torsazo.baselib.entity.Audio;

import com.google.gson.annotations.SerializedName;

public class TtsComposeResponse {
    public int code;
    public  String message;
    public Data data;

    /**
     * Non-static inner class, so building one directly needs an enclosing reply, as in reply.new
     * Data().
     */
    public class Data{
        public int lengthOfTime;
        public  String ossFile;
        public long size;
        /**
         * str_address and srtUrl are separate fields. The JSON key "str_address" fills this one by
         * its name, while "srt_address" fills srtUrl through the annotation, so each getter
         * reports only its own key.
         */
        public String str_address;
        @SerializedName("srt_address")
        public String srtUrl;

        public int getLengthOfTime() {
            return lengthOfTime;
        }

        public String getOssFile() {
            return ossFile;
        }

        public long getSize() {
            return size;
        }

        public String getSrtUrl() {
            return srtUrl;
        }

        public String getStr_address() {
            return str_address;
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

        public void setSrtUrl(String srtUrl) {
            this.srtUrl = srtUrl;
        }

        public void setStr_address(String str_address) {
            this.str_address = str_address;
        }
    }

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
