/*
 * Multi-type list entry for BaseQuickAdapter keyed by a raw int view type rather than an enum,
 * carrying an untyped payload. Unlike the enum-based items, it offers no span size, so it cannot
 * drive a span lookup.
 */
package com.zalnevo.c.ui.home.allworld;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ItemEntity implements MultiItemEntity {


    private int itemType;
    private Object data;

    public ItemEntity(int type, Object data) {
        this.itemType = type;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
