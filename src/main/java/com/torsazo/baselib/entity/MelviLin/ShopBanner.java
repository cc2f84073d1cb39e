package com.torsazo.baselib.entity.MelviLin;

/**
 * One shop banner page: its image URL.
 */
public class ShopBanner {
    public String image;

    public String getImage() {
        return image;
    }
}
