package com.torsazo.baselib.entity.MelviLin;

import java.io.Serializable;
import java.util.List;

/**
 * One page of shop search results (speakers and packages). Serializable together with every
 * nested class, because the result is handed to SearchResultFragment inside a Bundle.
 */
public class SearchSpeaker implements Serializable {
    public List<ShopItem> results;

    public List<ShopItem> getResults() {
        return results;
    }

    /**
     * One shop entry. emotion 0 marks a package, whose voices are in packageVOList; any other
     * value is a single speaker.
     */
    public static class ShopItem implements Serializable {
        public int emotion;
        public String name;
        public String headerImage;
        public boolean isFavourite;
        public boolean isUsable;
        /**
         * 0 free for VIP, 1 free for SVIP, any other value paid.
         */
        public int vipAuth;
        public String tags;
        public List<String> emotionSet;
        public List<String> saleOffSet;
        public String storePackageTags;
        public List<Integer> domainIdSet;
        public List<ShopItem> packageVOList;
        /**
         * Despite the name, an image URL used as the card background.
         */
        public String bgColorForMini;
        public List<EmotionItem> speakerEmotionList;
        /**
         * Numeric text.
         */
        public String playCount;
        public String behavior;
        public String speakerDemoUrl;
        public int speakerId;
        public List<StorePriceVOList> storePriceVOList;
        public String protocol;

        public int getEmotion() {
            return emotion;
        }

        public String getName() {
            return name;
        }

        public String getHeaderImage() {
            return headerImage;
        }

        public boolean getIsFavourite() {
            return isFavourite;
        }

        public void setIsFavourite(boolean isFavourite) {
            this.isFavourite = isFavourite;
        }

        public boolean getIsUsable() {
            return isUsable;
        }

        public void setIsUsable(boolean isUsable) {
            this.isUsable = isUsable;
        }

        public int getVipAuth() {
            return vipAuth;
        }

        public String getTags() {
            return tags;
        }

        public List<String> getEmotionSet() {
            return emotionSet;
        }

        public List<String> getSaleOffSet() {
            return saleOffSet;
        }

        public String getStorePackageTags() {
            return storePackageTags;
        }

        public List<Integer> getDomainIdSet() {
            return domainIdSet;
        }

        public List<ShopItem> getPackageVOList() {
            return packageVOList;
        }

        public String getBgColorForMini() {
            return bgColorForMini;
        }

        public List<EmotionItem> getSpeakerEmotionList() {
            return speakerEmotionList;
        }

        public String getPlayCount() {
            return playCount;
        }

        public String getBehavior() {
            return behavior;
        }

        public String getSpeakerDemoUrl() {
            return speakerDemoUrl;
        }

        public int getSpeakerId() {
            return speakerId;
        }

        public List<StorePriceVOList> getStorePriceVOList() {
            return storePriceVOList;
        }

        public String getProtocol() {
            return protocol;
        }
    }

    /**
     * One emotion of a speaker: demo text, demo audio, display name ("a|b") and speaker key
     * ("base@emotion"). playing is client state only and is neither parsed nor serialized.
     */
    public static class EmotionItem implements Serializable {
        public String demo;
        public String demoUrl;
        public String name;
        public String speaker;
        public String imageUrl;
        public transient boolean playing;

        public String getDemo() {
            return demo;
        }

        public String getDemoUrl() {
            return demoUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSpeaker() {
            return speaker;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }
    }

    /**
     * One price option. price is in cents; originalPrice is text already in yuan. priceUnit and
     * renewUnit are "day", "month" or "year".
     */
    public static class StorePriceVOList implements Serializable {
        public int price;
        public boolean usable;
        public int priceDuration;
        public String priceUnit;
        /**
         * Word quota; 0 means no limit.
         */
        public int count;
        public String renewDuration;
        public String renewUnit;
        public String originalPrice;
        public int storeId;

        public int getPrice() {
            return price;
        }

        public boolean getUsable() {
            return usable;
        }

        public int getPriceDuration() {
            return priceDuration;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public int getCount() {
            return count;
        }

        public String getRenewDuration() {
            return renewDuration;
        }

        public String getRenewUnit() {
            return renewUnit;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public int getStoreId() {
            return storeId;
        }
    }
}
