/*
 * Describes a paged list of article entries: an envelope with code, message and a MineWorksData
 * page, which holds the result list and the total counts. Each WorkData row combines article
 * metadata with one speaker's audio fields and a list of Audios entries. All three nested types
 * are non-static inner classes, so creating them directly needs an enclosing MineWorksResponse,
 * for instance response.new MineWorksData(). Accessors only read or assign fields, with no paging
 * arithmetic or validation.
 */
package com.torsazo.baselib.entity.Article;

import java.util.Date;
import java.util.List;

public class MineWorksResponse {

    /**
     * data and message are declared after the accessors that use them, which does not affect them.
     * The envelope itself attaches no meaning to code.
     */
    public int code;

    public int getCode() {
        return code;
    }

    public MineWorksData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(MineWorksData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MineWorksData data;

    public String message;

    /**
     * total_elements and total_pages keep snake_case Java names, so a mapper working from field
     * names matches JSON keys of the same spelling without annotations, whereas WorksData uses
     * SerializedName for the same keys on camelCase fields.
     */
    public class MineWorksData{

        public List<WorkData> getResults() {
            return results;
        }

        /**
         * Accessor names copy the field spelling, so they read getTotal_elements and
         * getTotal_pages rather than camelCase.
         */
        public int getTotal_elements() {
            return total_elements;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setResults(List<WorkData> results) {
            this.results = results;
        }

        public void setTotal_elements(int total_elements) {
            this.total_elements = total_elements;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }


        /**
         * The setter stores the given list itself, not a copy, and nothing checks its size against
         * total_elements or total_pages; for example, a page of 10 rows may report 57 elements
         * over 6 pages.
         */
        public List<WorkData> results;
        public int total_elements;
        public int total_pages;
    }

    /**
     * One row of the list. headImage, lengthOfTime, ossFile, speakerId, speakerIntroduction and
     * speakerName repeat fields of Audios at row level, and no code here keeps them in step with
     * the entries in audios.
     */
    public class WorkData{


        public long articleId;
        public List<Audios> audios;
        public String author;
        public int companyId;
        public int contentLength;
        public String coverImage;
        /**
         * createdAt and publishAt are java.util.Date here, unlike Articles where createdAt is a
         * String, so converting between the two row types needs a date format.
         */
        public Date createdAt;
        public String companyName;
        public String editor;
        public String headImage;
        public int lengthOfTime;
        /**
         * liked has two readers, getLiked and isLiked, that return the same field; likeCount is a
         * separate int and is not changed when liked is set.
         */
        public boolean liked;
        public int likeCount;
        public String ossFile;
        public String outLink;
        public int playCount;
        public Date publishAt;
        /**
         * Likewise published is read by both getPublished and isPublished.
         */
        public boolean published;
        public int speakerId;
        public String speakerIntroduction;
        public String speakerName;
        public String title;
        public String type;
        public String wwid;

        public long getArticleId() {
            return articleId;
        }

        public List<Audios> getAudios() {
            return audios;
        }

        public String getAuthor() {
            return author;
        }

        public int getCompanyId() {
            return companyId;
        }

        public int getContentLength() {
            return contentLength;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public Date getCreatedAt() {
            return createdAt;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getEditor() {
            return editor;
        }

        public String getHeadImage() {
            return headImage;
        }

        public int getLengthOfTime() {
            return lengthOfTime;
        }

        public boolean getLiked() {
            return liked;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public String getOssFile() {
            return ossFile;
        }

        public String getOutLink() {
            return outLink;
        }

        public int getPlayCount() {
            return playCount;
        }

        public Date getPublishAt() {
            return publishAt;
        }

        public boolean getPublished() {
            return published;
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

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getWwid() {
            return wwid;
        }

        public void setArticleId(long articleId) {
            this.articleId = articleId;
        }

        public void setAudios(List<Audios> audios) {
            this.audios = audios;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setContentLength(int contentLength) {
            this.contentLength = contentLength;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public void setCreatedAt(Date createdAt) {
            this.createdAt = createdAt;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setEditor(String editor) {
            this.editor = editor;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public void setLengthOfTime(int lengthOfTime) {
            this.lengthOfTime = lengthOfTime;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setOssFile(String ossFile) {
            this.ossFile = ossFile;
        }

        public void setOutLink(String outLink) {
            this.outLink = outLink;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public void setPublishAt(Date publishAt) {
            this.publishAt = publishAt;
        }

        public void setPublished(boolean published) {
            this.published = published;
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

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWwid(String wwid) {
            this.wwid = wwid;
        }

        /**
         * isPlaying starts false and changes only through setPlaying or a direct write; it is
         * independent of every other field in the row.
         */
        public boolean isPlaying() {
            return isPlaying;
        }

        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }

        public boolean isPlaying;

        public boolean isLiked() {
            return liked;
        }

        public boolean isPublished() {
            return published;
        }
    }

    /**
     * One audio entry of a row. Its size is a long, unlike the int size in Articles.Audio and
     * WorksData.Audios, so copying a value above Integer.MAX_VALUE into those classes would need a
     * narrowing cast that changes it.
     */
    public class Audios {

        public String format;
        public String headImage;
        public int lengthOfTime;
        public String ossFile;
        public long size;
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
}
