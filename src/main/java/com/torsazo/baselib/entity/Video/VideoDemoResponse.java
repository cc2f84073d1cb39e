/*
 * Models the reply for one page of sample videos. BaseResponse carries the page as its data, and
 * the page's results list holds VideoDemo entries. Each entry describes one hot video or tutorial,
 * together with its speaker and author. Every getter returns the stored field without change.
 */
package com.torsazo.baselib.entity.Video;

import com.torsazo.baselib.entity.BaseResponse;
import java.util.List;

/**
 * One page of sample videos.
 */
public class VideoDemoResponse extends BaseResponse<VideoDemoResponse.VideoDemoData> {
    /**
     * The page: its videos are in results.
     */
    public static class VideoDemoData {
        public List<VideoDemo> results;

        /**
         * Returns the stored list itself, not a copy, so any change made through it alters this
         * page.
         */
        public List<VideoDemo> getResults() {
            return results;
        }
    }

    /**
     * One sample video. type 0 is a hot video (played from videoOssUrl), 1 a tutorial (played
     * from url).
     */
    public static class VideoDemo {
        /**
         * For example, an entry with type 1 is a tutorial and plays from url, even if videoOssUrl
         * is also set.
         */
        public int type;
        public String videoName;
        public String description;
        public String imageUrl;
        public String url;
        public String videoOssUrl;
        public int speakerId;
        public String speaker;
        public String speakerImage;
        public String author;
        public int likeCount;

        /**
         * Returns the raw number; no code here maps any value other than 0 or 1.
         */
        public int getType() {
            return type;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getVideoOssUrl() {
            return videoOssUrl;
        }

        public int getSpeakerId() {
            return speakerId;
        }

        public String getSpeaker() {
            return speaker;
        }

        public String getSpeakerImage() {
            return speakerImage;
        }

        public String getAuthor() {
            return author;
        }

        public int getLikeCount() {
            return likeCount;
        }
    }
}
