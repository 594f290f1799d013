/*
 * Pairs an ItemType from BuyValueCardAdapter with an untyped payload. getItemType gives the
 * adapter the type number for picking a layout, and getItemSize gives that type's size.
 */
package com.zalnevo.c.ui.mine.storagevaluecard.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalnevo.c.ui.mine.storagevaluecard.adapter.BuyValueCardAdapter;

public class BuyValueCardItem implements MultiItemEntity {

    private BuyValueCardAdapter.ItemType itemType;
    /**
     * The converter stores a recommend list here, so readers have to cast it back.
     */
    private Object data;

    public BuyValueCardItem(BuyValueCardAdapter.ItemType itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    public void setItemType(BuyValueCardAdapter.ItemType itemType) {
        this.itemType = itemType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        // Throws NullPointerException if the item was built with, or later set to, a null type.
        return itemType.getType();
    }

    public int getItemSize() {
        return itemType.getSize();
    }
}
