/*
 * Holds one read-only start date as a long, which is 0 until filled.
 */
package com.zalnevo.c.model.data.entity;

public class RefundEffectiveTimeBean {

    private long startDate;

    public long getStartDate() {
        return startDate;
    }
}
