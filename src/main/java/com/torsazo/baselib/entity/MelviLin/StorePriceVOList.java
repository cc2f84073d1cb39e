package com.torsazo.baselib.entity.MelviLin;

/**
 * One price option of a V1 speaker or package. price is in cents, originalPrice in yuan.
 * priceUnit and renewUnit are "day", "month" or "year".
 */
public class StorePriceVOList {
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
    public float originalPrice;
    public int storeId;

    public int getPrice() {
        return price;
    }

    public boolean isUsable() {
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

    public float getOriginalPrice() {
        return originalPrice;
    }

    public int getStoreId() {
        return storeId;
    }
}
