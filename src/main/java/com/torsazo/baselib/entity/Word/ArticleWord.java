/*
 * Describes one word of an article: its text, current and original pinyin, current and original
 * rhythm values, three pinyin string lists, and int or boolean flags. The flags cover stress,
 * tone, mute, visibility, replacement and placeholder state. The word's paragraph, sentence and
 * word index are stored as plain ints. Accessors only read and write fields, and each
 * current/original pair is independent, so a setter on one never updates the other. toString
 * renders most fields as one line of text.
 */
package com.torsazo.baselib.entity.Word;

import java.util.List;

public class ArticleWord {
    public String pinyin;
    /**
     * originPinyin and originRhythm are separate fields; setPinyin and setRhythm never touch them.
     */
    public String originPinyin;
    public String word;
    public int rhythm;
    public int originRhythm;
    /**
     * An int flag, while isChange, isMute and isReplace are booleans; getIsStress returns the int
     * unchanged.
     */
    public int isStress;
    public List<String> pinyinPron;
    public List<String> pinyinTone;
    public boolean toneStatus;
    public List<String> pinyinNum;
    public boolean isChange;
    public boolean rhythmData;
    public boolean isMute;
    public boolean visible;
    public boolean muteChange;
    /**
     * A boxed Integer, so it can be null as well as 0. getDigital returns null when unset, and
     * unboxing that into an int throws NullPointerException.
     */
    public Integer digital;
    public int paragraph;
    public int sentence;
    public int wordIndex;
    public boolean isReplace;
    /**
     * Stored as an int; isPlaceHolder() returns that int and setPlaceHolder writes it.
     */
    public int isPlaceHolder;
    /**
     * A long, unlike the int index fields.
     */
    public long stresshover;
    public String text_attr;
    public boolean startStressRead;
    public boolean endStressRead;

    public Integer getDigital() {
        return digital;
    }

    /**
     * isChange keeps "Is" in its get/set names, so bean introspection sees a property isChange,
     * whereas isMute is read by isMute() and written by setMute, giving a property mute.
     */
    public boolean getIsChange() {
        return this.isChange;
    }

    public boolean getIsReplace() {
        return this.isReplace;
    }

    public int getIsStress() {
        return this.isStress;
    }

    public String getOriginPinyin() {
        return originPinyin;
    }

    public int getOriginRhythm() {
        return originRhythm;
    }

    public int getParagraph() {
        return paragraph;
    }

    public String getPinyin() {
        return pinyin;
    }

    public List<String> getPinyinNum() {
        return pinyinNum;
    }

    public List<String> getPinyinPron() {
        return pinyinPron;
    }

    public List<String> getPinyinTone() {
        return pinyinTone;
    }

    public int getRhythm() {
        return rhythm;
    }

    public boolean getRhythmData() {
        return rhythmData;
    }

    public int getSentence() {
        return sentence;
    }

    public long getStresshover() {
        return stresshover;
    }

    public String getText_attr() {
        return text_attr;
    }

    public boolean getToneStatus() {
        return toneStatus;
    }

    public String getWord() {
        return word;
    }

    public int getWordIndex() {
        return wordIndex;
    }

    public boolean isEndStressRead() {
        return endStressRead;
    }

    public boolean isMute() {
        return isMute;
    }

    public boolean isMuteChange() {
        return muteChange;
    }

    /**
     * Because this returns int rather than boolean, JavaBeans introspection does not treat it as
     * the read method of a placeHolder property.
     */
    public int isPlaceHolder() {
        return isPlaceHolder;
    }

    public boolean isStartStressRead() {
        return startStressRead;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setDigital(Integer digital) {
        this.digital = digital;
    }

    public void setEndStressRead(boolean endStressRead) {
        this.endStressRead = endStressRead;
    }

    public void setIsChange(boolean change) {
        isChange = change;
    }

    public void setIsReplace(boolean replace) {
        isReplace = replace;
    }

    public void setIsStress(int isStress) {
        this.isStress = isStress;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public void setMuteChange(boolean muteChange) {
        this.muteChange = muteChange;
    }

    public void setOriginPinyin(String originPinyin) {
        this.originPinyin = originPinyin;
    }

    public void setOriginRhythm(int originRhythm) {
        this.originRhythm = originRhythm;
    }

    public void setParagraph(int paragraph) {
        this.paragraph = paragraph;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPinyinNum(List<String> pinyinNum) {
        this.pinyinNum = pinyinNum;
    }

    public void setPinyinPron(List<String> pinyinPron) {
        this.pinyinPron = pinyinPron;
    }

    public void setPinyinTone(List<String> pinyinTone) {
        this.pinyinTone = pinyinTone;
    }

    public void setPlaceHolder(int placeHolder) {
        isPlaceHolder = placeHolder;
    }

    public void setRhythm(int rhythm) {
        this.rhythm = rhythm;
    }

    public void setRhythmData(boolean rhythmData) {
        this.rhythmData = rhythmData;
    }

    public void setSentence(int sentence) {
        this.sentence = sentence;
    }

    public void setStartStressRead(boolean startStressRead) {
        this.startStressRead = startStressRead;
    }

    public void setStresshover(long stresshover) {
        this.stresshover = stresshover;
    }

    public void setText_attr(String text_attr) {
        this.text_attr = text_attr;
    }

    public void setToneStatus(boolean toneStatus) {
        this.toneStatus = toneStatus;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWordIndex(int wordIndex) {
        this.wordIndex = wordIndex;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, lists use their own toString, and nulls
        // print as null. For example, pinyin ni3 with word unset gives pinyin='ni3', word='null'.
        // isStress, stresshover, startStressRead and endStressRead are not included, so they never
        // appear in this output.
        return "ArticleWord{" +
                "pinyin='" + pinyin + '\'' +
                ", originPinyin='" + originPinyin + '\'' +
                ", word='" + word + '\'' +
                ", rhythm=" + rhythm +
                ", originRhythm=" + originRhythm +
                ", pinyinPron=" + pinyinPron +
                ", pinyinTone=" + pinyinTone +
                ", toneStatus=" + toneStatus +
                ", pinyinNum=" + pinyinNum +
                ", isChange=" + isChange +
                ", rhythmData=" + rhythmData +
                ", isMute=" + isMute +
                ", visible=" + visible +
                ", muteChange=" + muteChange +
                ", digital=" + digital +
                ", paragraph=" + paragraph +
                ", sentence=" + sentence +
                ", wordIndex=" + wordIndex +
                ", isReplace=" + isReplace +
                ", text_attr='" + text_attr + '\'' +
                ", isPlaceHolder=" + isPlaceHolder +
                '}';
    }

}
