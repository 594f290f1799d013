/*
 * Pairs an order type code with a shipping type code for one order. Both are set in the
 * constructor and can be changed later through setters.
 */
package com.zalnevo.c.model.data.entity;

/**
 * 配送方式,0:送货上门; 1:其他自提者; 2:到店自提者 3:快递配送  5团购 8-同城上门 9-无人货架
 */
public class MyOrderShippingTypeBean {
    private int orderType;
    private int shappingType;
    /**
     * This is the only constructor, so both codes must be supplied when the object is created.
     */
    public MyOrderShippingTypeBean(int orderType,int shappingType){
        this.orderType=orderType;
        this.shappingType=shappingType;

    }
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getShappingType() {
        return shappingType;
    }

    public void setShappingType(int shappingType) {
        this.shappingType = shappingType;
    }
}
