/*
 * Wraps a single Articles under a numeric code and a message, and defines the ArticleParams
 * settings that Articles points to. Fields and accessors only assign and return values; the Gson
 * annotations on compressType are the one place where the mapping between fields and keys is
 * controlled.
 */
package com.torsazo.baselib.entity.Article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArticlesResponse {

    public int code;
    public Articles data;


    public String message;

    public int getCode() {
        return code;
    }

    public Articles getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Articles data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, unlike the inner classes elsewhere in this package, so it can be created with
     * new ArticlesResponse.ArticleParams() without any enclosing instance.
     */
    public static class ArticleParams {

        public String bgmId;
        /**
         * SerializedName maps the JSON key compress_type onto this field. Expose only matters when
         * Gson is built with excludeFieldsWithoutExposeAnnotation, and in that mode compressType
         * is the one field of this class that is kept.
         */
        @SerializedName("compress_type")
        @Expose
        public int compressType;
        public boolean editedArticle;
        public int speakerId;
        /**
         * The speeds are boxed Doubles, so a missing value stays null and unboxing it into a
         * double throws NullPointerException; the int fields instead default to 0.
         */
        public Double speakerSpeed;
        public Double speed;
        public int volume;


        public String getBgmId() {
            return bgmId;
        }

        public int getCompressType() {
            return compressType;
        }

        public int getSpeakerId() {
            return speakerId;
        }

        public Double getSpeakerSpeed() {
            return speakerSpeed;
        }

        public Double getSpeed() {
            return speed;
        }

        public int getVolume() {
            return volume;
        }

        public boolean isEditedArticle() {
            return editedArticle;
        }


        public void setBgmId(String bgmId) {
            this.bgmId = bgmId;
        }

        public void setCompressType(int compressType) {
            this.compressType = compressType;
        }

        public void setEditedArticle(boolean editedArticle) {
            this.editedArticle = editedArticle;
        }

        public void setSpeakerId(int speakerId) {
            this.speakerId = speakerId;
        }

        public void setSpeakerSpeed(Double speakerSpeed) {
            this.speakerSpeed = speakerSpeed;
        }

        public void setSpeed(Double speed) {
            this.speed = speed;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

    }
}
