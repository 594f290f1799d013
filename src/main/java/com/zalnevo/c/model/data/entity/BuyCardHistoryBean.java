/*
 * Describes one past value-card purchase as a multi-type list item: order id, card code and
 * denomination as strings, plus an int status. getItemType returns itemType, which only
 * setItemType or outside filling changes, and the adapter uses it to pick a layout.
 */
package com.zalnevo.c.model.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BuyCardHistoryBean implements MultiItemEntity {

    private String orderId;
    private String valueCardCode;
    private String valueCardDenomination;
    private int status;
    private int itemType;

    public String getOrderId() {
        return orderId;
    }

    public String getValueCardCode() {
        return valueCardCode;
    }

    public String getValueCardDenomination() {
        return valueCardDenomination;
    }

    public int getStatus() {
        return status;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
