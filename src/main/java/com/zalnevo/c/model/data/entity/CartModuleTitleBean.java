/*
 * Holds the header state for a group of cart items: whether the store is outside the delivery
 * range, the store type, and three availability flags.
 */
package com.zalnevo.c.model.data.entity;

public class CartModuleTitleBean {
    private boolean outDeliveryStatus;//true：商品超出配送范围门店
    private int storeType;//门店类型
    /**
     * All three availability flags start true, so a new header allows each mode until a setter
     * turns it off.
     */
    private boolean placeEnable = true;
    private boolean deliveryEnable = true;
    private boolean takeEnable = true;

    public boolean isOutDeliveryStatus() {
        return outDeliveryStatus;
    }

    public void setOutDeliveryStatus(boolean outDeliveryStatus) {
        this.outDeliveryStatus = outDeliveryStatus;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public boolean isPlaceEnable() {
        return placeEnable;
    }

    public void setPlaceEnable(boolean placeEnable) {
        this.placeEnable = placeEnable;
    }

    public boolean isDeliveryEnable() {
        return deliveryEnable;
    }

    public void setDeliveryEnable(boolean deliveryEnable) {
        this.deliveryEnable = deliveryEnable;
    }

    public boolean isTakeEnable() {
        return takeEnable;
    }

    public void setTakeEnable(boolean takeEnable) {
        this.takeEnable = takeEnable;
    }
}
