/*
 * Holds a pricing reply: a numeric code, a message and a Price record of counts and amounts tied
 * to an article id. The fields are public with plain getters and setters. Nothing here sums,
 * checks or derives any value, so every figure arrives as the source gave it.
 */
package com.torsazo.baselib.entity.Price;

public class PriceResponse {
    public int code;
    public Price data;
    public String message;

    /**
     * Non-static inner class, so building one directly needs an enclosing response, as in
     * response.new Price(). The record reads no outer field.
     */
    public class Price{

        /**
         * Every count and amount field is an int that defaults to zero when never set, so a zero
         * cannot be told apart from an absent value. An int holds at most 2147483647.
         */
        public int aliasChangeStartCount;
        /**
         * articleId is the only long field, so it can hold ids beyond the int range.
         */
        public long articleId;
        public int bgmAmount;
        public int contentLength;
        public int continuousStartCount;
        public int freeCount;
        public int isMuteCount;
        /**
         * The is prefix is on the field name, and its accessors are getWordCountLimit and
         * setWordCountLimit, so no method named isWordCountLimit() exists.
         */
        public boolean isWordCountLimit;
        /**
         * leftWordCount, sumWordCount and wordCount are independent ints; nothing in this class
         * derives one from another.
         */
        public int leftWordCount;
        public int pinyinCount;
        /**
         * price, totalAmount, wordAmount, bgmAmount, speakerAmount and specialMusicAmount are
         * separate fields. totalAmount is not computed from the others in this class, so a caller
         * cannot assume they add up unless the source ensures it.
         */
        public int price;
        public int pronChangeStartCount;
        public int rhythmDataCount;
        public int speakerAmount;
        public int specialMusicAmount;
        public int specialMusicCount;
        /**
         * specialStatusCount is a String, while every other count is an int. Reading it as a
         * number needs an explicit parse, which throws on non-digit text.
         */
        public String specialStatusCount;
        public int startSpeakerCount;
        public int startSpeedCount;
        public int sumWordCount;
        public int tnChangeStartCount;
        public int totalAmount;
        public int wordAmount;
        public int wordCount;

        public int getAliasChangeStartCount() {
            return aliasChangeStartCount;
        }

        public long getArticleId() {
            return articleId;
        }

        public int getBgmAmount() {
            return bgmAmount;
        }

        public int getContentLength() {
            return contentLength;
        }

        public int getContinuousStartCount() {
            return continuousStartCount;
        }

        public int getFreeCount() {
            return freeCount;
        }

        public int getIsMuteCount() {
            return isMuteCount;
        }

        public int getLeftWordCount() {
            return leftWordCount;
        }

        public int getPinyinCount() {
            return pinyinCount;
        }

        public int getPrice() {
            return price;
        }

        public int getPronChangeStartCount() {
            return pronChangeStartCount;
        }

        public int getRhythmDataCount() {
            return rhythmDataCount;
        }

        public int getSpeakerAmount() {
            return speakerAmount;
        }

        public int getSpecialMusicAmount() {
            return specialMusicAmount;
        }

        public int getSpecialMusicCount() {
            return specialMusicCount;
        }

        public String getSpecialStatusCount() {
            return specialStatusCount;
        }

        public int getStartSpeakerCount() {
            return startSpeakerCount;
        }

        public int getStartSpeedCount() {
            return startSpeedCount;
        }

        public int getSumWordCount() {
            return sumWordCount;
        }

        public int getTnChangeStartCount() {
            return tnChangeStartCount;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public int getWordAmount() {
            return wordAmount;
        }

        public int getWordCount() {
            return wordCount;
        }

        /**
         * Returns the isWordCountLimit field, which is false both when the flag is off and when it
         * was never set.
         */
        public boolean getWordCountLimit() {
            return isWordCountLimit;
        }

        public void setAliasChangeStartCount(int aliasChangeStartCount) {
            this.aliasChangeStartCount = aliasChangeStartCount;
        }

        public void setArticleId(long articleId) {
            this.articleId = articleId;
        }

        public void setBgmAmount(int bgmAmount) {
            this.bgmAmount = bgmAmount;
        }

        public void setContentLength(int contentLength) {
            this.contentLength = contentLength;
        }

        public void setContinuousStartCount(int continuousStartCount) {
            this.continuousStartCount = continuousStartCount;
        }

        public void setFreeCount(int freeCount) {
            this.freeCount = freeCount;
        }

        public void setIsMuteCount(int isMuteCount) {
            this.isMuteCount = isMuteCount;
        }

        public void setLeftWordCount(int leftWordCount) {
            this.leftWordCount = leftWordCount;
        }

        public void setPinyinCount(int pinyinCount) {
            this.pinyinCount = pinyinCount;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setPronChangeStartCount(int pronChangeStartCount) {
            this.pronChangeStartCount = pronChangeStartCount;
        }

        public void setRhythmDataCount(int rhythmDataCount) {
            this.rhythmDataCount = rhythmDataCount;
        }

        public void setSpeakerAmount(int speakerAmount) {
            this.speakerAmount = speakerAmount;
        }

        public void setSpecialMusicAmount(int specialMusicAmount) {
            this.specialMusicAmount = specialMusicAmount;
        }

        public void setSpecialMusicCount(int specialMusicCount) {
            this.specialMusicCount = specialMusicCount;
        }

        public void setSpecialStatusCount(String specialStatusCount) {
            this.specialStatusCount = specialStatusCount;
        }

        public void setStartSpeakerCount(int startSpeakerCount) {
            this.startSpeakerCount = startSpeakerCount;
        }

        public void setStartSpeedCount(int startSpeedCount) {
            this.startSpeedCount = startSpeedCount;
        }

        public void setSumWordCount(int sumWordCount) {
            this.sumWordCount = sumWordCount;
        }

        public void setTnChangeStartCount(int tnChangeStartCount) {
            this.tnChangeStartCount = tnChangeStartCount;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setWordAmount(int wordAmount) {
            this.wordAmount = wordAmount;
        }

        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }

        /**
         * The assignment works without this because the parameter name differs from the field name
         * isWordCountLimit.
         */
        public void setWordCountLimit(boolean wordCountLimit) {
            isWordCountLimit = wordCountLimit;
        }
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns null until setData is called or the field is filled, so check for null before
     * reading Price fields.
     */
    public Price getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Price data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
