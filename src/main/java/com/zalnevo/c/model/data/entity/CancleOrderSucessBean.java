/*
 * Read-only result holding an id, an int after-sales type code and createTime as a long, with no
 * conversion in this class.
 */
package com.zalnevo.c.model.data.entity;

public class CancleOrderSucessBean {

    private String id;
    private int aftermarketType;
    private long createTime;

    public String getId() {
        return id;
    }

    public int getAftermarketType() {
        return aftermarketType;
    }

    public long getCreateTime() {
        return createTime;
    }
}
