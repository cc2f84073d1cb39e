package com.torsazo.baselib.entity.MelviLin;

/**
 * One history or hot search keyword, shown as a chip in its section of the search page.
 */
public class SearchKeyWord {
    public String keyWord;

    public String getKeyWord() {
        return keyWord;
    }
}
