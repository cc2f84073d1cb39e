/*
 * Carries six playback settings for an article (background-music id, edit flag, speaker id, two
 * speed values and volume) as public fields with matching accessors and no logic.
 */
package com.torsazo.baselib.entity.Article;

public class ArticleConfigData {

    public String bgmId;
    public boolean editedArticle;
    public int speakerId;
    /**
     * Both speeds are primitive floats and default to 0 when unset, whereas the same-named fields
     * in ArticlesResponse.ArticleParams are boxed Doubles that can be null, so copying between the
     * two needs explicit conversion.
     */
    public float speakerSpeed;
    public float speed;
    public int volume;


    public String getBgmId() {
        return bgmId;
    }

    public int getSpeakerId() {
        return speakerId;
    }

    public float getSpeakerSpeed() {
        return speakerSpeed;
    }

    public float getSpeed() {
        return speed;
    }

    public int getVolume() {
        return volume;
    }

    public boolean isEditedArticle() {
        return editedArticle;
    }


    public void setBgmId(String bgmId) {
        this.bgmId = bgmId;
    }

    public void setEditedArticle(boolean editedArticle) {
        this.editedArticle = editedArticle;
    }

    public void setSpeakerId(int speakerId) {
        this.speakerId = speakerId;
    }

    public void setSpeakerSpeed(float speakerSpeed) {
        this.speakerSpeed = speakerSpeed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

}
