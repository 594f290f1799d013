/*
 * Holds two int counts, allCounts and alreadyCounts, both 0 until set. Nothing here checks that
 * one does not exceed the other.
 */
package com.zalnevo.c.model.data.entity;

public class PrintPhotoCountBean {
    private int allCounts;
    private int alreadyCounts;
    public int getAllCounts() {
        return allCounts;
    }

    public void setAllCounts(int allCounts) {
        this.allCounts = allCounts;
    }

    public int getAlreadyCounts() {
        return alreadyCounts;
    }

    public void setAlreadyCounts(int alreadyCounts) {
        this.alreadyCounts = alreadyCounts;
    }
}
