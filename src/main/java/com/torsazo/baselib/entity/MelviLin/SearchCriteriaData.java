package com.torsazo.baselib.entity.MelviLin;

import java.util.ArrayList;
import java.util.List;

/**
 * One search criterion of the shop filter panel, built by the client: display name, search
 * parameter key and its values. open says whether the panel row is expanded. A criterion with more
 * than UNPACK_SIZE values is packed: it first shows only the first UNPACK_SIZE of them.
 */
public class SearchCriteriaData {
    /**
     * Values shown while packed: two rows of the four-column grid.
     */
    public static final int UNPACK_SIZE = 8;

    public String name;
    public String key;
    public List<SearchCriteriaItem> searchList;
    public boolean open;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<SearchCriteriaItem> getSearchList() {
        return searchList;
    }

    public void setSearchList(List<SearchCriteriaItem> searchList) {
        this.searchList = searchList;
    }

    /**
     * A new list of the first UNPACK_SIZE values (all of them when there are fewer); the items
     * themselves are shared with searchList, so selecting one selects it in both.
     */
    public List<SearchCriteriaItem> getUnpackList() {
        return new ArrayList<>(searchList.subList(0, Math.min(UNPACK_SIZE, searchList.size())));
    }

    public boolean isPack() {
        return searchList.size() > UNPACK_SIZE;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public enum SelectType {
        SingleChoice, MultiChoice
    }
}
