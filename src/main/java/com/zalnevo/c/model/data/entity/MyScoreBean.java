/*
 * Score summary: the current balance and a usage text as strings, plus a list of change records
 * held in the nested ListBean.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class MyScoreBean {

    private String balanceScore;
    private String useDesc;
    private List<ListBean> list;

    public String getBalanceScore() {
        return balanceScore;
    }

    public String getUseDesc() {
        return useDesc;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String changeTypeName;
        /**
         * Here the change amount is an int, while balanceScore above is a String, so the two need
         * converting before any sum.
         */
        private int changeValue;
        private String operateTime;

        public String getChangeTypeName() {
            return changeTypeName;
        }

        public int getChangeValue() {
            return changeValue;
        }

        public String getOperateTime() {
            return operateTime;
        }
    }
}
