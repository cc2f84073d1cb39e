/*
 * Holds playback data: an audio URL, a play id and a list of SentenceVos entries. Each entry gives
 * its start and end times as strings and its start and end positions as integer lists. The fields
 * are public with plain accessors and no checks, so the lists stay null until they are set.
 */
package com.torsazo.baselib.entity.PlayDemo;

import java.util.List;

public class PlayData {
    /**
     * audioUrl : string
     * playId : string
     * sentenceVos : [{"endIndex":[0],"endTime":"string","startIndex":[0],"startTime":"string"}]
     */

    public String audioUrl;
    public String playId;
    public List<SentenceVos> sentenceVos;

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getPlayId() {
        return playId;
    }

    public List<SentenceVos> getSentenceVos() {
        return sentenceVos;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public void setSentenceVos(List<SentenceVos> sentenceVos) {
        this.sentenceVos = sentenceVos;
    }

    /**
     * Non-static inner class, so building one directly needs an enclosing PlayData, as in play.new
     * SentenceVos().
     */
    public  class SentenceVos {
        public String endTime;
        public String startTime;
        /**
         * The getters return the stored list itself, not a copy, so changes a caller makes through
         * it show up in this object.
         */
        public List<Integer> endIndex;
        public List<Integer> startIndex;

        public String getEndTime() {
            return endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public List<Integer> getEndIndex() {
            return endIndex;
        }

        public List<Integer> getStartIndex() {
            return startIndex;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndIndex(List<Integer> endIndex) {
            this.endIndex = endIndex;
        }

        public void setStartIndex(List<Integer> startIndex) {
            this.startIndex = startIndex;
        }
    }
}
