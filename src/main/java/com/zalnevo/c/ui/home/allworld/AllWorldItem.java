/*
 * Wraps one row for a multi-type BaseQuickAdapter. An AllWorldAdapter.ItemType sets the view type
 * through getItemType and the grid width through getSpanSize. data is an untyped payload that
 * callers must cast, and a null itemType makes both getters throw NullPointerException.
 */
package com.zalnevo.c.ui.home.allworld;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalnevo.c.ui.home.allworld.adapter.AllWorldAdapter;

public class AllWorldItem implements MultiItemEntity {


    private AllWorldAdapter.ItemType itemType;
    private Object data;

    public AllWorldItem(AllWorldAdapter.ItemType type, Object data) {
        this.itemType = type;
        this.data = data;
    }

    public void setItemType(AllWorldAdapter.ItemType itemType) {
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
        return itemType.getType();
    }

    public int getSpanSize() {
        return itemType.getSize();
    }
}
