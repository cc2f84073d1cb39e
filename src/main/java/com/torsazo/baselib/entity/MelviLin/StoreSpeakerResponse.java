/*
 * Holds a response made of an int code, a text message and one SpeakerInfo payload, and the
 * payload can point to a UserStoreSpeakerVO. Every field is public and also has a plain getter and
 * setter, so field access and the accessors read and write the same storage. Nothing in between
 * validates, copies or supplies defaults. Nothing is computed, so an unset int reads 0, an unset
 * boolean reads false, and an unset string, list or object reads null. Callers must therefore
 * check data, its lists and userStoreSpeakerVO for null before use.
 */
package com.torsazo.baselib.entity.MelviLin;

import java.util.List;

public class StoreSpeakerResponse {
    /**
     * Kept as a raw int; no accessor here checks or interprets its value.
     */
    public int code;
    public String message;
    /**
     * The single payload object; getData returns null until setData is called or the field is
     * assigned.
     */
    public SpeakerInfo data;

    public int getCode() {
        return code;
    }

    public SpeakerInfo getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(SpeakerInfo data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class, so it can be created without an enclosing StoreSpeakerResponse, unlike
     * UserStoreSpeakerVO below.
     */
    public static class SpeakerInfo {
        public String behavior;
        public String bgColor;
        public String bgImage;
        /**
         * Read through isCanGetVoiceForFree, so under JavaBeans naming its property is
         * canGetVoiceForFree.
         */
        public boolean canGetVoiceForFree;
        public String demoId;
        public String demoUrl;
        public int displayOrder;
        public int endType;
        /**
         * Dates and times here and in voiceEndTime are stored as text; nothing in this class
         * parses them.
         */
        public String freeGetToDate;
        public String headerImage;
        /**
         * id, speakerId and storeSpeakerId are three independent ints; no code here keeps them
         * consistent with each other or with the same-named fields of UserStoreSpeakerVO.
         */
        public int id;
        public String name;
        public int onTop;
        public int packageType;
        /**
         * A count held as a String, so any numeric use needs parsing by the caller first.
         */
        public String playCount;
        public String source;
        public String speaker;
        public String speakerDesc;
        public int speakerId;
        /**
         * A String, separate from the storePricePackage list below; getStorePriceVOList and
         * setStorePriceVOList reach only this text field, never the list.
         */
        public String storePriceVOList;
        public int storeSpeakerId;
        public String tags;
        public String types;
        /**
         * Its type is a non-static inner class, so a value assigned here needs an enclosing
         * StoreSpeakerResponse to have been created first.
         */
        public UserStoreSpeakerVO userStoreSpeakerVO;
        /**
         * Read through isHasOwn, so under JavaBeans naming its property is hasOwn.
         */
        public boolean hasOwn;
        /**
         * Changed only by setStorePricePackage or direct assignment; the storePriceVOList String
         * setter leaves it untouched.
         */
        public List<StorePriceVOList> storePricePackage;
        public int status;
        public String voiceEndTime;
        public List<MoodData> moodList;
        public String protocol;
        public int vipAuth;
        public List<UserDemoVOList> userDemoVOList;

        public String getBehavior() {
            return behavior;
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getBgImage() {
            return bgImage;
        }

        public String getDemoId() {
            return demoId;
        }

        public String getDemoUrl() {
            return demoUrl;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }

        public int getEndType() {
            return endType;
        }

        public String getFreeGetToDate() {
            return freeGetToDate;
        }

        public String getHeaderImage() {
            return headerImage;
        }

        public int getId() {
            return id;
        }

        /**
         * Returns the stored list reference itself, so edits a caller makes to it are visible
         * through this object.
         */
        public List<MoodData> getMoodList() {
            return moodList;
        }

        public String getName() {
            return name;
        }

        public int getOnTop() {
            return onTop;
        }

        public int getPackageType() {
            return packageType;
        }

        public String getPlayCount() {
            return playCount;
        }

        public String getProtocol() {
            return protocol;
        }

        public String getSource() {
            return source;
        }

        public String getSpeaker() {
            return speaker;
        }

        public String getSpeakerDesc() {
            return speakerDesc;
        }

        public int getSpeakerId() {
            return speakerId;
        }

        public int getStatus() {
            return status;
        }

        public List<StorePriceVOList> getStorePricePackage() {
            return storePricePackage;
        }

        public int getStoreSpeakerId() {
            return storeSpeakerId;
        }

        public String getTags() {
            return tags;
        }

        public String getTypes() {
            return types;
        }

        public UserStoreSpeakerVO getUserStoreSpeakerVO() {
            return userStoreSpeakerVO;
        }

        public String getVoiceEndTime() {
            return voiceEndTime;
        }

        public String getStorePriceVOList() {
            return storePriceVOList;
        }

        public int getVipAuth() {
            return vipAuth;
        }

        public List<UserDemoVOList> getUserDemoVOList() {
            return userDemoVOList;
        }

        public boolean isCanGetVoiceForFree() {
            return canGetVoiceForFree;
        }

        public boolean isHasOwn() {
            return hasOwn;
        }

        public void setBehavior(String behavior) {
            this.behavior = behavior;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setBgImage(String bgImage) {
            this.bgImage = bgImage;
        }

        public void setCanGetVoiceForFree(boolean canGetVoiceForFree) {
            this.canGetVoiceForFree = canGetVoiceForFree;
        }

        public void setDemoId(String demoId) {
            this.demoId = demoId;
        }

        public void setDemoUrl(String demoUrl) {
            this.demoUrl = demoUrl;
        }

        public void setDisplayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
        }

        public void setEndType(int endType) {
            this.endType = endType;
        }

        public void setFreeGetToDate(String freeGetToDate) {
            this.freeGetToDate = freeGetToDate;
        }

        public void setHasOwn(boolean hasOwn) {
            this.hasOwn = hasOwn;
        }

        public void setHeaderImage(String headerImage) {
            this.headerImage = headerImage;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMoodList(List<MoodData> moodList) {
            this.moodList = moodList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnTop(int onTop) {
            this.onTop = onTop;
        }

        public void setPackageType(int packageType) {
            this.packageType = packageType;
        }

        public void setPlayCount(String playCount) {
            this.playCount = playCount;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSpeaker(String speaker) {
            this.speaker = speaker;
        }

        public void setSpeakerDesc(String speakerDesc) {
            this.speakerDesc = speakerDesc;
        }

        public void setSpeakerId(int speakerId) {
            this.speakerId = speakerId;
        }

        public void setStorePriceVOList(String storePriceVOList) {
            this.storePriceVOList = storePriceVOList;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Stores the given reference as is, including null; the caller's later edits to that list
         * show up here.
         */
        public void setStorePricePackage(List<StorePriceVOList> storePricePackage) {
            this.storePricePackage = storePricePackage;
        }

        public void setStoreSpeakerId(int storeSpeakerId) {
            this.storeSpeakerId = storeSpeakerId;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public void setUserStoreSpeakerVO(UserStoreSpeakerVO userStoreSpeakerVO) {
            this.userStoreSpeakerVO = userStoreSpeakerVO;
        }

        public void setVipAuth(int vipAuth) {
            this.vipAuth = vipAuth;
        }

        public void setVoiceEndTime(String voiceEndTime) {
            this.voiceEndTime = voiceEndTime;
        }

        public void setUserDemoVOList(List<UserDemoVOList> userDemoVOList) {
            this.userDemoVOList = userDemoVOList;
        }
    }

    /**
     * Non-static inner class: its implicit constructor takes an enclosing StoreSpeakerResponse, so
     * it is built as outer.new UserStoreSpeakerVO(), and each instance keeps a reference to that
     * outer object.
     */
    public class UserStoreSpeakerVO {
        /**
         * agreeProtocol and status are plain ints that no setter range-checks.
         */
        public int agreeProtocol;
        /**
         * startTime and endTime are text, and no code here requires that one come before the
         * other.
         */
        public String endTime;
        public int id;
        public int speakerId;
        /**
         * Held as a String here, not as a nested object.
         */
        public String speakerVO;
        public String startTime;
        public int status;
        public int storeSpeakerId;
        public int userId;

        public int getAgreeProtocol() {
            return agreeProtocol;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public int getSpeakerId() {
            return speakerId;
        }

        public String getSpeakerVO() {
            return speakerVO;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public int getStoreSpeakerId() {
            return storeSpeakerId;
        }

        public int getUserId() {
            return userId;
        }

        public void setAgreeProtocol(int agreeProtocol) {
            this.agreeProtocol = agreeProtocol;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSpeakerId(int speakerId) {
            this.speakerId = speakerId;
        }

        public void setSpeakerVO(String speakerVO) {
            this.speakerVO = speakerVO;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStoreSpeakerId(int storeSpeakerId) {
            this.storeSpeakerId = storeSpeakerId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
