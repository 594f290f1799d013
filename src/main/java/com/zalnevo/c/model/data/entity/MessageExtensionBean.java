/*
 * Read-only holder for the extra data on a message: a business id and type, an end time, and the
 * order id and store order id it points to.
 */
package com.zalnevo.c.model.data.entity;

public class MessageExtensionBean {

    private String bizId;
    private String endTime;
    private int bizType;
    private String orderId;
    private String orderStoreId;

    public String getBizId() {
        return bizId;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getBizType() {
        return bizType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStoreId() {
        return orderStoreId;
    }
}
