/*
 * Name and value pair for a multi-type list. The constructor fixes all three fields, and itemType
 * tells the adapter which layout to use.
 */
package com.zalnevo.c.model.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RefundInfoBean implements MultiItemEntity {

    private String name;
    private String value;
    private int itemType;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getItemType() {
        return itemType;
    }

    public RefundInfoBean(String name, String value, int itemType) {
        this.name = name;
        this.value = value;
        this.itemType = itemType;
    }
}
