package com.torsazo.baselib.entity.MelviLin;

/**
 * One price option of a V1 speaker or package: the fields of a search result's price option,
 * read through isUsable.
 */
public class StorePriceVOList extends SearchSpeaker.StorePriceVOList {

    public boolean isUsable() {
        return usable;
    }
}
