/*
 * A flat record for one emotion option: an id, an emotion value, a display name, an image address
 * and a display order. Its getters and setters only read or store the fields.
 */
package com.torsazo.baselib.entity.UserData;

/**
 * 发音人情绪信息
 */
public class SpeakerEmotionData {

    /**
     * 显示顺序
     */
    public int displayOrder;

    /**
     * 情绪
     */
    public String emotion;

    /**
     * 情绪名称
     */
    public String emotionName;

    /**
     * id
     */
    public int id;

    /**
     * 图片地址
     */
    public String imageUrl;

    /**
     * Only stored here, and nothing in this class sorts by it. As an int it is 0 until set, so
     * unset entries tie with any real 0.
     */
    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getEmotionName() {
        return emotionName;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public void setEmotionName(String emotionName) {
        this.emotionName = emotionName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
