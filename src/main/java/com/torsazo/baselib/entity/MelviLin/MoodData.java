package com.torsazo.baselib.entity.MelviLin;

/**
 * One mood (emotion variant) of a V1 speaker: its demo audio, Chinese and English mood names,
 * speaker key ("base@mood") and image. The default mood has isDefault set and no speaker key.
 */
public class MoodData {
    public boolean isDefault;
    public String demoUrl;
    public String moodName;
    public String moodEnName;
    public String speaker;
    public String moodImgUrl;

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setDemoUrl(String demoUrl) {
        this.demoUrl = demoUrl;
    }

    public void setMoodName(String moodName) {
        this.moodName = moodName;
    }

    public void setMoodEnName(String moodEnName) {
        this.moodEnName = moodEnName;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public void setMoodImgUrl(String moodImgUrl) {
        this.moodImgUrl = moodImgUrl;
    }
}
