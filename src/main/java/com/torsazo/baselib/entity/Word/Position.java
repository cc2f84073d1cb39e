/*
 * Holds a word, paragraph and sentence index as three public ints, read through getWIndex,
 * getPIndex and getSIndex and written through matching setters; an unset index reads 0.
 */
package com.torsazo.baselib.entity.Word;

public class Position {
    /**
     * The accessor names drop the underscore, so setWIndex writes w_index.
     */
    public int w_index;
    public int p_index;
    public int s_index;

    public int getPIndex() {
        return p_index;
    }

    public int getSIndex() {
        return s_index;
    }

    public int getWIndex() {
        return w_index;
    }

    public void setPIndex(int p_index) {
        this.p_index = p_index;
    }

    public void setSIndex(int s_index) {
        this.s_index = s_index;
    }

    public void setWIndex(int w_index) {
        this.w_index = w_index;
    }
}
