/*
 * Models one article with its metadata, counters and a list of audio renditions. Each field is
 * public and also has a getter/setter pair that only reads or assigns it, so both routes change
 * the same state. Besides the data fields it keeps an isPlaying flag, and the nested Audio class
 * describes one audio file together with its speaker. The article's generation parameters are held
 * in ArticlesResponse.ArticleParams, while ArticlesResponse in turn wraps an Articles, so the two
 * types refer to each other.
 */
package com.torsazo.baselib.entity.Article;

import java.util.Date;
import java.util.List;

public class Articles {

    public long articleId;
    /**
     * Can be null when not set; this class supplies no default, so callers must check it before
     * reading its speeds or speaker.
     */
    public ArticlesResponse.ArticleParams articleParams;
    /**
     * Holds instances of the inner class Audio, which can only be created with an enclosing
     * Articles, as in article.new Audio(). The setter stores the caller's list itself, so later
     * changes to that list show through here.
     */
    public List<Audio> audios;
    public String author;
    public String bgm;
    public String category;
    public int companyId;
    public int contentLength;
    public String coverImage;
    /**
     * createdAt is a String while publishAt and updatedAt are java.util.Date, so the three
     * timestamps need different handling; nothing here converts between them.
     */
    public String createdAt;
    public String editor;
    public int likeCount;
    /**
     * Stored as a String although playCount and likeCount are ints, so any arithmetic on it needs
     * parsing by the caller.
     */
    public String meetVoicePlayCount;
    public String originContent;
    /**
     * otherJson, pauseMap, punctuations and ttsJson are held as plain Strings; no member of this
     * class parses them, so their structure is up to the code that reads them.
     */
    public String otherJson;
    public String outLink;
    public String pauseMap;
    public int playCount;
    public Date publishAt;
    /**
     * Readable through both getPublished and isPublished, which return this same field.
     */
    public boolean published;
    public String punctuations;
    public String source;
    public String speakerName;
    public String subtitleUrl;
    public String title;
    public String ttsJson;
    public String type;
    public Date updatedAt;
    public String wwid;

    public long getArticleId() {
        return articleId;
    }

    public ArticlesResponse.ArticleParams getArticleParams() {
        return articleParams;
    }

    public List<Audio> getAudios() {
        return audios;
    }

    public String getAuthor() {
        return author;
    }

    public String getBgm() {
        return bgm;
    }

    public String getCategory() {
        return category;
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

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEditor() {
        return editor;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getMeetVoicePlayCount() {
        return meetVoicePlayCount;
    }

    public String getOriginContent() {
        return originContent;
    }

    public String getOtherJson() {
        return otherJson;
    }

    public String getOutLink() {
        return outLink;
    }

    public String getPauseMap() {
        return pauseMap;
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

    public String getPunctuations() {
        return punctuations;
    }

    public String getSource() {
        return source;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTtsJson() {
        return ttsJson;
    }

    public String getType() {
        return type;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getWwid() {
        return wwid;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public void setArticleParams(ArticlesResponse.ArticleParams articleParams) {
        this.articleParams = articleParams;
    }

    public void setAudios(List<Audio> audios) {
        this.audios = audios;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBgm(String bgm) {
        this.bgm = bgm;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setMeetVoicePlayCount(String meetVoicePlayCount) {
        this.meetVoicePlayCount = meetVoicePlayCount;
    }

    public void setOriginContent(String originContent) {
        this.originContent = originContent;
    }

    public void setOtherJson(String otherJson) {
        this.otherJson = otherJson;
    }

    public void setOutLink(String outLink) {
        this.outLink = outLink;
    }

    public void setPauseMap(String pauseMap) {
        this.pauseMap = pauseMap;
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

    public void setPunctuations(String punctuations) {
        this.punctuations = punctuations;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSpeakerName(String speakerName) {
        this.speakerName = speakerName;
    }

    public void setSubtitleUrl(String subtitleUrl) {
        this.subtitleUrl = subtitleUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTtsJson(String ttsJson) {
        this.ttsJson = ttsJson;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setWwid(String wwid) {
        this.wwid = wwid;
    }

    /**
     * The playing flag is not tied to any other field; only setPlaying or a direct write to
     * isPlaying changes it, and it starts false for a new instance.
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public boolean isPlaying;

    public boolean isPublished() {
        return published;
    }

    /**
     * Describes one audio rendition: format, file reference, length, size and speaker details. As
     * a non-static inner class it keeps a reference to its enclosing Articles, and direct
     * construction needs one.
     */
    public class Audio {

        public String format;
        public String headImage;
        public int lengthOfTime;
        public String ossFile;
        /**
         * size is an int here but a long in MineWorksResponse.Audios, so values beyond
         * Integer.MAX_VALUE cannot be held in this class.
         */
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
