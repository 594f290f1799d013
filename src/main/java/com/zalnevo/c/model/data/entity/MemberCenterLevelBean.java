/*
 * Describes one membership level: two icons, a growth-value range, an id, a name and a sort key.
 * It also supplies a comparator that orders levels by that sort key. It is Serializable, so
 * instances can be stored or passed as serialized data.
 */
package com.zalnevo.c.model.data.entity;

import java.io.Serializable;
import java.util.Comparator;

public class MemberCenterLevelBean implements Serializable {

    public static final float id = 1;

    private String achieveIcon;
    private String unachieveIcon;
    private int growthValueMax;
    private int growthValueMin;
    private int levelId;
    private String levelName;
    private int sort;


    public String getAchieveIcon() {
        return achieveIcon;
    }

    public void setAchieveIcon(String achieveIcon) {
        this.achieveIcon = achieveIcon;
    }

    public String getUnachieveIcon() {
        return unachieveIcon;
    }

    public void setUnachieveIcon(String unachieveIcon) {
        this.unachieveIcon = unachieveIcon;
    }

    public int getGrowthValueMax() {
        return growthValueMax;
    }

    public void setGrowthValueMax(int growthValueMax) {
        this.growthValueMax = growthValueMax;
    }

    public int getGrowthValueMin() {
        return growthValueMin;
    }

    public void setGrowthValueMin(int growthValueMin) {
        this.growthValueMin = growthValueMin;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Raw Comparator that casts both arguments to MemberCenterLevelBean, so any other type throws
     * ClassCastException. Sorting with it puts lower sort values first; for example, a level with
     * sort 1 comes before one with sort 3.
     */
    public static class LevelSort implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {

            // Compares instead of subtracting, so extreme sort values cannot overflow into a wrong
            // sign. Equal keys return 0, and a stable sort keeps such levels in their original
            // order.
            if (((MemberCenterLevelBean)o1).getSort() > ((MemberCenterLevelBean)o2).getSort()) {
                return 1;
            }

            if (((MemberCenterLevelBean)o1).getSort() < ((MemberCenterLevelBean)o2).getSort()) {
                return -1;
            }

            return 0;
        }
    }
}
