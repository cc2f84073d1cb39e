package com.torsazo.baselib.entity.MelviLin;

import java.util.List;

/**
 * One page of a speaker's hot works (videos made with the voice).
 */
public class HotVideo {
    public List<HotVideoItem> results;

    public List<HotVideoItem> getResults() {
        return results;
    }

    /**
     * One work: title, author, description, cover image, tags and video URL.
     */
    public static class HotVideoItem {
        public String videoName;
        public String author;
        public String description;
        public String imageUrl;
        public String tags;
        public String videoOssUrl;

        public String getVideoName() {
            return videoName;
        }

        public String getAuthor() {
            return author;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTags() {
            return tags;
        }

        public String getVideoOssUrl() {
            return videoOssUrl;
        }
    }
}
