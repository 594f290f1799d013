/*
 * Outer class with no fields that only wraps ListBean, a single value card change record.
 */
package com.zalnevo.c.model.data.entity;

public class ValueCardConsumeBean {

    /**
     * Amount, type name and time are all strings and read-only.
     */
    public static class ListBean {

        private String changeValue;
        private String changeTypeName;
        private String operateTime;

        public String getChangeValue() {
            return changeValue;
        }

        public String getChangeTypeName() {
            return changeTypeName;
        }

        public String getOperateTime() {
            return operateTime;
        }
    }
}
