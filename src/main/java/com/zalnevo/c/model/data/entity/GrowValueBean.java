/*
 * Holds a growth value total with its change history. Each ListBean records the change type as
 * both an id and a name, plus the task name, the amount and the operate time.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class GrowValueBean {

    private int growthValue;
    private List<ListBean> list;

    public int getGrowthValue() {
        return growthValue;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int changeType;
        private String changeTypeName;
        private String taskTypeName;
        /**
         * changeValue is a bare int, and this class does not tie its sign to changeType.
         */
        private int changeValue;
        private String operateTime;

        public int getChangeType() {
            return changeType;
        }

        public String getChangeTypeName() {
            return changeTypeName;
        }

        public String getTaskTypeName() {
            return taskTypeName;
        }

        public int getChangeValue() {
            return changeValue;
        }

        public String getOperateTime() {
            return operateTime;
        }
    }
}
