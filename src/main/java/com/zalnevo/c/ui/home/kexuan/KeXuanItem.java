/*
 * Row model for KeXuanAdapter. Its KeXuanAdapter.ItemType sets the view type through getItemType
 * and the width out of the fragment's 12 grid spans through getSpanSize. data is an untyped
 * payload that callers cast, for example to HomeRecommendBean for recommend-goods rows.
 */
package com.zalnevo.c.ui.home.kexuan;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalnevo.c.ui.home.kexuan.adapter.KeXuanAdapter;

public class KeXuanItem implements MultiItemEntity {


    private KeXuanAdapter.ItemType itemType;
    private Object data;

    public KeXuanItem(KeXuanAdapter.ItemType type, Object data) {
        this.itemType = type;
        this.data = data;
    }

    public void setItemType(KeXuanAdapter.ItemType itemType) {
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
