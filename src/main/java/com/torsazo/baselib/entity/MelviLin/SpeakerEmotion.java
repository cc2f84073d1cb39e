package com.torsazo.baselib.entity.MelviLin;

/**
 * One emotion (V2): key (the part after "@" in a speaker key) and image URL.
 */
public class SpeakerEmotion {
    public String emotion;
    public String imageUrl;

    public String getEmotion() {
        return emotion;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
