package com.torsazo.baselib.entity.MelviLin;

import com.torsazo.baselib.entity.BaseResponse;
import java.util.List;

/**
 * Envelope of the V1 filtered shop list: the speakers and the packages matching the chosen
 * method, type and style.
 */
public class SpeakerByFilterResponse extends BaseResponse<SpeakerByFilterResponse.FilterSpeakerData> {
    /**
     * The single speakers and the packages of one filter result.
     */
    public static class FilterSpeakerData {
        public List<SpeakerVOList> speakerVOList;
        public List<StorePackageVOList> storePackageVOList;

        public List<SpeakerVOList> getSpeakerVOList() {
            return speakerVOList;
        }

        public List<StorePackageVOList> getStorePackageVOList() {
            return storePackageVOList;
        }
    }

    /**
     * One speaker. speaker is the key ("x", or "x@emotion" for an emotion variant); name is
     * "X|YZ…", the part after "|" starting with the mood name.
     */
    public static class SpeakerVOList {
        public String speaker;
        public String name;
        public int displayOrder;
        public String types;
        public int vipAuth;
        public String tags;
        public String headerImage;
        public String demoUrl;
        /**
         * Numeric text.
         */
        public String playCount;
        public String behavior;
        public String speakerDesc;
        public List<UserDemoVOList> userDemoVOList;

        public String getSpeaker() {
            return speaker;
        }

        public String getName() {
            return name;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }

        public String getTypes() {
            return types;
        }

        public int getVipAuth() {
            return vipAuth;
        }

        public String getTags() {
            return tags;
        }

        public String getHeaderImage() {
            return headerImage;
        }

        public String getDemoUrl() {
            return demoUrl;
        }

        public String getPlayCount() {
            return playCount;
        }

        public String getBehavior() {
            return behavior;
        }

        public String getSpeakerDesc() {
            return speakerDesc;
        }

        public List<UserDemoVOList> getUserDemoVOList() {
            return userDemoVOList;
        }
    }

    /**
     * One package. emotion 0 is a basic package made of sub-packages (storePackageVOList);
     * otherwise it is an emotion package of speakers (storePackageSpeakerVOList). type 0 is paid,
     * 1 limited-time free. speakerCount and styleCount are counted by the client and never parsed.
     */
    public static class StorePackageVOList {
        public int emotion;
        public String packageName;
        public List<StorePackageVOList> storePackageVOList;
        public List<StorePackageSpeakerVOList> storePackageSpeakerVOList;
        public transient int speakerCount;
        public transient int styleCount;
        public int type;
        public int endType;
        public List<StorePriceVOList> storePriceVOList;

        public int getEmotion() {
            return emotion;
        }

        public String getPackageName() {
            return packageName;
        }

        public List<StorePackageVOList> getStorePackageVOList() {
            return storePackageVOList;
        }

        public List<StorePackageSpeakerVOList> getStorePackageSpeakerVOList() {
            return storePackageSpeakerVOList;
        }

        public int getSpeakerCount() {
            return speakerCount;
        }

        public void setSpeakerCount(int speakerCount) {
            this.speakerCount = speakerCount;
        }

        public int getStyleCount() {
            return styleCount;
        }

        public void setStyleCount(int styleCount) {
            this.styleCount = styleCount;
        }

        public int getType() {
            return type;
        }

        public int getEndType() {
            return endType;
        }

        public List<StorePriceVOList> getStorePriceVOList() {
            return storePriceVOList;
        }
    }

    /**
     * One speaker inside a package; speaker is "x" or "x@emotion" like SpeakerVOList.speaker.
     */
    public static class StorePackageSpeakerVOList {
        public String name;
        public String types;
        public String headerImage;
        public String tags;
        public String speaker;
        public String demoUrl;
        public int storeSpeakerId;

        public String getName() {
            return name;
        }

        public String getTypes() {
            return types;
        }

        public String getHeaderImage() {
            return headerImage;
        }

        public String getTags() {
            return tags;
        }

        public String getSpeaker() {
            return speaker;
        }

        public String getDemoUrl() {
            return demoUrl;
        }

        public int getStoreSpeakerId() {
            return storeSpeakerId;
        }
    }
}
