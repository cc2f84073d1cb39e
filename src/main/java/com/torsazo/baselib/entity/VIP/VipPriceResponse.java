package com.torsazo.baselib.entity.VIP;

import com.torsazo.baselib.entity.BaseResponse;
import java.util.List;

/**
 * The membership packages on sale, normal and super.
 */
public class VipPriceResponse extends BaseResponse<VipPriceResponse.VipPrice> {
    /**
     * The two package lists.
     */
    public static class VipPrice {
        public List<NormalPack> normalPack;
        public List<SuperPack> superPack;

        public List<NormalPack> getNormalPack() {
            return normalPack;
        }

        public List<SuperPack> getSuperPack() {
            return superPack;
        }
    }

    /**
     * One package. price and channelPrice are in cents, as integer text; type names the
     * membership (contains "NORMAL" for the normal one); id is the package id sent when buying.
     */
    public static class NormalPack {
        public String id;
        public String type;
        public int duration;
        public int vipDays;
        public String price;
        public String channelPrice;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public int getDuration() {
            return duration;
        }

        public int getVipDays() {
            return vipDays;
        }

        public String getPrice() {
            return price;
        }

        public String getChannelPrice() {
            return channelPrice;
        }
    }

    /**
     * A super-membership package; same fields as NormalPack.
     */
    public static class SuperPack extends NormalPack {
    }
}
