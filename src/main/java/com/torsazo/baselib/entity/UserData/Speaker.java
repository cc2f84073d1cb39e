/*
 * Describes one speaker record: identity fields, display texts, counters, a price value, ordering
 * and status values, two lists of tag objects, and two flags, usable and isPlaying. Speaker and
 * both nested classes implement Serializable with fixed version ids, so a whole Speaker, lists
 * included, can be written with Java object serialization. Every getter and setter only reads or
 * stores its field, and toString prints all fields in declaration order.
 */
package com.torsazo.baselib.entity.UserData;

import java.io.Serializable;
import java.util.List;

/**
 * 发音人
 */
public class Speaker implements Serializable {
    /**
     * Java serialization compares this id when reading a stream. Keeping it fixed lets data
     * written before compatible field changes still load, and changing it makes such data fail
     * with InvalidClassException.
     */
    public static final long serialVersionUID = 5884040042945627912L;

    /**
     * 发音人ID
     */
    public int id;

    public String wwid;

    /**
     * 发音人编码
     */
    public String speaker;

    /**
     * 发音人名字
     */
    public String name;

    /**
     * 发音人名字别名
     */
    public String emotionName;

    /**
     * 头像图片
     */
    public String headerImage;

    /**
     * 介绍
     */
    public String introduction;

    /**
     * 擅长点
     */
    public String characteristic;

    /**
     * An int that starts at 0 and is only stored and returned here. toString prints it unquoted,
     * unlike the String fields.
     */
    public int vipAuth;

    /**
     * 等级
     */
    public String level;

    /**
     * 年龄描述
     */
    public String age;

    /**
     * 性别描述
     */
    public String gender;

    /**
     * 创建时间
     */
    public String createdAt;

    /**
     * 更新时间
     */
    public String updatedAt;

    /**
     * 限免期
     */
    public String limitFree;

    /**
     * 标签
     */
    public String tags;

    /**
     * 暂停时长
     */
    public String pauseMap;

    /**
     * 是否是克隆人
     */
    public String vcSpeaker;

    /**
     * 点赞数
     */
    public String likeCount;

    /**
     * 播放数
     */
    public int playCount;

    /**
     * 粉丝数
     */
    public String followerCount;

    /**
     * 价格
     */
    public int priceRate;

    /**
     * 状态
     */
    public String status;

    /**
     * 版本
     */
    public String version;

    /**
     * 展示序列
     */
    public int displayOrder;

    /**
     * 置顶
     */
    public int top;

    /**
     * 来源
     */
    public String source;

    /**
     * 是否是精品
     */
    public String boutique;

    /**
     * 语言
     */
    public String language;

    /**
     * 语速
     */
    public double speakerSpeed;

    /**
     * 角色标签
     */
    public List<SpeakerFeature> speakerFeature;

    /**
     * 风格标签
     */
    public List<SpeakerType> speakerType;

    /**
     * 是否可用
     */
    public boolean usable;

    /**
     * 播放中
     */
    public boolean isPlaying;

    public String getAge() {
        return age;
    }

    public String getBoutique() {
        return boutique;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getEmotionName() {
        return emotionName;
    }

    public String getFollowerCount() {
        return followerCount;
    }

    public String getGender() {
        return gender;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public int getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLanguage() {
        return language;
    }

    public String getLevel() {
        return level;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getLimitFree() {
        return limitFree;
    }

    public String getName() {
        return name;
    }

    public String getPauseMap() {
        return pauseMap;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getPriceRate() {
        return priceRate;
    }

    public String getSource() {
        return source;
    }

    public String getSpeaker() {
        return speaker;
    }

    /**
     * Returns the stored list itself, which may be null, so adding to the result changes this
     * Speaker. For serialization to succeed, the list object and each element must be
     * Serializable.
     */
    public List<SpeakerFeature> getSpeakerFeature() {
        return speakerFeature;
    }

    /**
     * Stored as a double with no bounds, so 0 or negative values pass through unchanged. toString
     * prints a default of 0 as 0.0.
     */
    public double getSpeakerSpeed() {
        return speakerSpeed;
    }

    public List<SpeakerType> getSpeakerType() {
        return speakerType;
    }

    public String getStatus() {
        return status;
    }

    public String getTags() {
        return tags;
    }

    public int getTop() {
        return top;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Uses the get prefix rather than is. JavaBeans introspection still accepts getUsable as the
     * read method for a boolean property named usable.
     */
    public boolean getUsable() {
        return usable;
    }

    public String getVcSpeaker() {
        return vcSpeaker;
    }

    public String getVersion() {
        return version;
    }

    public int getVipAuth() {
        return vipAuth;
    }

    public String getWwid() {
        return wwid;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBoutique(String boutique) {
        this.boutique = boutique;
    }

    public void setCharacteristic(String characteristic) {
        this.characteristic = characteristic;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setEmotionName(String emotionName) {
        this.emotionName = emotionName;
    }

    public void setFollowerCount(String followerCount) {
        this.followerCount = followerCount;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setLimitFree(String limitFree) {
        this.limitFree = limitFree;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPauseMap(String pauseMap) {
        this.pauseMap = pauseMap;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setPriceRate(int priceRate) {
        this.priceRate = priceRate;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public void setSpeakerFeature(List<SpeakerFeature> speakerFeature) {
        this.speakerFeature = speakerFeature;
    }

    public void setSpeakerSpeed(double speakerSpeed) {
        this.speakerSpeed = speakerSpeed;
    }

    public void setSpeakerType(List<SpeakerType> speakerType) {
        this.speakerType = speakerType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public void setVcSpeaker(String vcSpeaker) {
        this.vcSpeaker = vcSpeaker;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVipAuth(int vipAuth) {
        this.vipAuth = vipAuth;
    }

    public void setWwid(String wwid) {
        this.wwid = wwid;
    }

    /**
     * The field is named isPlaying, but its accessors are isPlaying() and setPlaying. By JavaBeans
     * naming the property is therefore called playing, so code that matches by field name must use
     * isPlaying instead.
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Writes isPlaying. The parameter is named playing, so no this prefix is needed to tell the
     * two apart.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * Inner, not static, so each SpeakerType holds a hidden reference to a Speaker, and creating
     * one with new needs an outer instance, as in speaker.new SpeakerType(). Serializing a
     * SpeakerType also writes that outer Speaker.
     */
    public class SpeakerType implements Serializable {
        /**
         * This class has its own fixed id, checked separately from Speaker's when a stream is
         * read.
         */
        public static final long serialVersionUID = 2184091235170266507L;

        /**
         * 创建时间
         */
        public String createdAt;

        /**
         * id
         */
        public int id;

        /**
         * 名字
         */
        public String name;

        /**
         * 对应发音人列表
         */
        public String speakers;

        /**
         * 更新时间
         */
        public String updatedAt;

        public String getCreatedAt() {
            return createdAt;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns a single String. Nothing here splits it into separate entries.
         */
        public String getSpeakers() {
            return speakers;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSpeakers(String speakers) {
            this.speakers = speakers;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }
    }

    /**
     * Also inner and Serializable, with the same outer-instance rules as SpeakerType. It carries
     * only an id and a name.
     */
    public class SpeakerFeature implements Serializable {
        public static final long serialVersionUID = 8619275623650604645L;
        public int id;
        public String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Builds the text by plain concatenation of every instance field, in declaration order. String
     * fields are wrapped in single quotes, so a null name prints as name='null', exactly like the
     * text "null"; numbers and booleans are unquoted. The two lists print through their own
     * toString, or as null. SpeakerType and SpeakerFeature do not override toString, so their
     * elements appear as class name and hash code.
     */
    @Override
    public String toString() {
        // Example: a new Speaker with only id 3 and name "A" set prints Speaker{id=3, wwid='null',
        // speaker='null', name='A', … speakerSpeed=0.0, speakerFeature=null, speakerType=null,
        // usable=false, isPlaying=false}.
        return "Speaker{" +
                "id=" + id +
                ", wwid='" + wwid + '\'' +
                ", speaker='" + speaker + '\'' +
                ", name='" + name + '\'' +
                ", emotionName='" + emotionName + '\'' +
                ", headerImage='" + headerImage + '\'' +
                ", introduction='" + introduction + '\'' +
                ", characteristic='" + characteristic + '\'' +
                ", vipAuth=" + vipAuth +
                ", level='" + level + '\'' +
                ", age='" + age + '\'' +
                ", gender='" + gender + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", limitFree='" + limitFree + '\'' +
                ", tags='" + tags + '\'' +
                ", pauseMap='" + pauseMap + '\'' +
                ", vcSpeaker='" + vcSpeaker + '\'' +
                ", likeCount='" + likeCount + '\'' +
                ", playCount=" + playCount +
                ", followerCount='" + followerCount + '\'' +
                ", priceRate=" + priceRate +
                ", status='" + status + '\'' +
                ", version='" + version + '\'' +
                ", displayOrder=" + displayOrder +
                ", top=" + top +
                ", source='" + source + '\'' +
                ", boutique='" + boutique + '\'' +
                ", language='" + language + '\'' +
                ", speakerSpeed=" + speakerSpeed +
                ", speakerFeature=" + speakerFeature +
                ", speakerType=" + speakerType +
                ", usable=" + usable +
                ", isPlaying=" + isPlaying +
                '}';
    }
}
