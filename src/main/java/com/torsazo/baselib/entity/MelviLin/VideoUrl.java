/*
 * Holds a file path, an int duration, a popularity flag, sentence and word counts, a title, a text
 * body and a recommended speaker string, all public with matching accessors. Nothing here derives
 * the counts from text, so they keep whatever value was stored.
 */
package com.torsazo.baselib.entity.MelviLin;

public class VideoUrl {
    public String filePath;
    /**
     * An int with no unit fixed in this class.
     */
    public int duration;
    /**
     * The field is isPopular, but the accessors are isPopular() and setPopular, so JavaBeans
     * introspection names the property popular while tools keyed on field names see isPopular.
     */
    public boolean isPopular;
    /**
     * sentenceCount and wordCount are stored independently of text, and setting text leaves them
     * unchanged.
     */
    public int sentenceCount;
    public int wordCount;
    public String title;
    public String text;
    public String recommendSpeaker;

    public int getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getRecommendSpeaker() {
        return recommendSpeaker;
    }

    public int getSentenceCount() {
        return sentenceCount;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public int getWordCount() {
        return wordCount;
    }

    public boolean isPopular() {
        return isPopular;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setPopular(boolean popular) {
        isPopular = popular;
    }

    public void setRecommendSpeaker(String recommendSpeaker) {
        this.recommendSpeaker = recommendSpeaker;
    }

    public void setSentenceCount(int sentenceCount) {
        this.sentenceCount = sentenceCount;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }
}
