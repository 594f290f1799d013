/*
 * Holds three string identifiers (a delivery region id, an order-store id and a delivery number)
 * behind plain getters and setters with no checks.
 */
package com.zalnevo.c.model.data.entity;

public class GetLogisticsInfoBean {

    private String deliverRegionId;
    private String orderStoreId;
    private String develiyNo;

    public String getDeliverRegionId() {
        return deliverRegionId;
    }

    public void setDeliverRegionId(String deliverRegionId) {
        this.deliverRegionId = deliverRegionId;
    }

    public String getOrderStoreId() {
        return orderStoreId;
    }

    public void setOrderStoreId(String orderStoreId) {
        this.orderStoreId = orderStoreId;
    }

    public String getDeveliyNo() {
        return develiyNo;
    }

    public void setDeveliyNo(String develiyNo) {
        this.develiyNo = develiyNo;
    }
}
