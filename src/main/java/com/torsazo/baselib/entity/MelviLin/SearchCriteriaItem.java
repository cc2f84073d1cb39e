package com.torsazo.baselib.entity.MelviLin;

/**
 * One value of a search criterion: display name and the value sent as the parameter (numeric text
 * for domains). select is the current choice; defaultValue marks the "不限"/"热门推荐" entry the
 * client prepends.
 */
public class SearchCriteriaItem {
    public String name;
    public String value;
    public boolean select;
    public boolean defaultValue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }
}
