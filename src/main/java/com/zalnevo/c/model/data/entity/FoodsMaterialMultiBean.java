/*
 * Wraps any object with a view type for the multi-item adapter. getItemType returns type, which is
 * 0 until setType runs, and readers cast data according to that type.
 */
package com.zalnevo.c.model.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FoodsMaterialMultiBean implements MultiItemEntity {

    private int type;
    private Object data;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
