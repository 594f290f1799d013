/*
 * Holds two lists of level equities, one for the current level and one for the next. It also
 * provides a comparator that orders equity entries by levelSort, ascending.
 */
package com.zalnevo.c.model.data.entity;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class MembereQuityListBean {

    private List<LevelListBean> currentLevelList;
    private List<LevelListBean> nextLevelList;

    public List<LevelListBean> getCurrentLevelList() {
        return currentLevelList;
    }

    public List<LevelListBean> getNextLevelList() {
        return nextLevelList;
    }

    /**
     * LevelListBean is Serializable while the outer class is not, so single entries can be passed
     * on alone.
     */
    public static class LevelListBean implements Serializable {

        private int equityId;
        private String equityName;
        private String icon;
        private int levelSort;

        public int getEquityId() {
            return equityId;
        }

        public String getEquityName() {
            return equityName;
        }

        public String getIcon() {
            return icon;
        }

        public int getLevelSort() {
            return levelSort;
        }
    }

    public static class SortByLevelSort implements Comparator<LevelListBean> {

        @Override
        public int compare(LevelListBean o1, LevelListBean o2) {
            // The comparator uses > and < instead of subtracting, so large gaps such as
            // Integer.MIN_VALUE against 1 cannot overflow. For example, levelSort 1 against 3
            // returns -1, putting 1 first. A null entry throws.
            if (o1.getLevelSort() > o2.getLevelSort()) {
                return 1;
            }
            if (o1.getLevelSort() < o2.getLevelSort()) {
                return -1;
            }
            return 0;
        }
    }
}
