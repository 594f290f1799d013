/*
 * One refund entry: its id, the name of the reason and a creation time as a long, all read-only.
 */
package com.zalnevo.c.model.data.entity;

public class RefundListBean {

    private int id;
    private String applicationReasonName;
    private long createTime;

    public int getId() {
        return id;
    }

    public String getApplicationReasonName() {
        return applicationReasonName;
    }

    public long getCreateTime() {
        return createTime;
    }
}
