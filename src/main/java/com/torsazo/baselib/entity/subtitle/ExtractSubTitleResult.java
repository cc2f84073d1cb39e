package com.torsazo.baselib.entity.subtitle;

/**
 * Text extracted from a video: its title, the text, and sentence and word counts.
 */
public class ExtractSubTitleResult {
    public String title;
    public String text;
    public int sentenceCount;
    public int wordCount;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public int getSentenceCount() {
        return sentenceCount;
    }

    public int getWordCount() {
        return wordCount;
    }
}
