/*
 * Holds one page of Articles with the total element and page counts. Gson's SerializedName maps
 * the snake_case JSON keys onto camelCase fields. It has the same paging shape as
 * MineWorksResponse.MineWorksData but lists full Articles objects rather than WorkData rows.
 */
package com.torsazo.baselib.entity.Article;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorksData {

    /**
     * SerializedName makes Gson read and write these counts under total_elements and total_pages,
     * so renaming the Java fields does not change the JSON keys.
     */
    @SerializedName("total_elements")
    public int totalElements;

    @SerializedName("total_pages")
    public int totalPages;

    /**
     * The setter keeps the caller's list itself, and nothing checks it against totalElements or
     * totalPages.
     */
    public List<Articles> results;

    public List<Articles> getResults() {
        return results;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setResults(List<Articles> results) {
        this.results = results;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Has the same eight fields as Articles.Audio, with an int size; as a non-static inner class
     * it needs an enclosing WorksData to be created directly.
     */
    public class Audios{

        public String format;
        public String headImage;
        public int lengthOfTime;
        public String ossFile;
        public int size;
        public int speakerId;
        public String speakerIntroduction;
        public String speakerName;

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

        public int getSize() {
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

        public void setSize(int size) {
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
}
