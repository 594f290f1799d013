/*
 * Holds an order's shipping information: a deliver time as text, int codes for logistics status
 * and shipping type, and a list of per-shipment entries. It has no logic of its own. Values go in
 * and out unchanged through getters and setters, and the list is stored by reference.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class LogisticsInfoBean {

    private String deliverTime;
    private int orderLogisticsStatus;
    private int shippingType;
    /**
     * Null until set; this class never creates an empty list.
     */
    private List<LogisticsOutputListBean> logisticsOutputList;

    public String getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
    }

    public int getOrderLogisticsStatus() {
        return orderLogisticsStatus;
    }

    public void setOrderLogisticsStatus(int orderLogisticsStatus) {
        this.orderLogisticsStatus = orderLogisticsStatus;
    }

    public int getShippingType() {
        return shippingType;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
    }

    public List<LogisticsOutputListBean> getLogisticsOutputList() {
        return logisticsOutputList;
    }

    public void setLogisticsOutputList(List<LogisticsOutputListBean> logisticsOutputList) {
        this.logisticsOutputList = logisticsOutputList;
    }

}
