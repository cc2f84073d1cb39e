/*
 * Carries VIP payment summary values as seven public String fields with plain getters and setters
 * and no validation. Every value, including counts and prices, stays a string. Callers parse it
 * themselves and must handle null for any field never set.
 */
package com.torsazo.baselib.entity.VIP;

public class VipPayInfoEntity {

    public String allSpeakerNum;
    public String allWordCount;
    public String leftDays;
    /**
     * The fields price and priceByDay are independent. Nothing here derives one from the other or
     * from leftDays.
     */
    public String price;
    public String priceByDay;
    public String wordCount;
    public String wordCountByDay;


    public String getAllSpeakerNum() {
        return allSpeakerNum;
    }

    public String getAllWordCount() {
        return allWordCount;
    }

    public String getLeftDays() {
        return leftDays;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceByDay() {
        return priceByDay;
    }

    public String getWordCount() {
        return wordCount;
    }

    public String getWordCountByDay() {
        return wordCountByDay;
    }

    public void setAllSpeakerNum(String allSpeakerNum) {
        this.allSpeakerNum = allSpeakerNum;
    }

    public void setAllWordCount(String allWordCount) {
        this.allWordCount = allWordCount;
    }

    public void setLeftDays(String leftDays) {
        this.leftDays = leftDays;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceByDay(String priceByDay) {
        this.priceByDay = priceByDay;
    }

    public void setWordCount(String wordCount) {
        this.wordCount = wordCount;
    }

    public void setWordCountByDay(String wordCountByDay) {
        this.wordCountByDay = wordCountByDay;
    }
}
