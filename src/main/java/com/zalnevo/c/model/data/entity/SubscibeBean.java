/*
 * Wraps either a ColumnListBean or a CookBookBean as one row of a multi-item adapter list, and
 * getItemType returns the row kind chosen by setItemType.
 */
package com.zalnevo.c.model.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SubscibeBean implements MultiItemEntity {
    public static final int TYPE_COLUMN = 1;
    public static final int TYPE_ARTICLE = 2;
    public static final int TYPE_RECIPE = 3;

    /**
     * Starts at 0, which matches none of the TYPE constants, until setItemType runs; no check ties
     * this value to which bean field is set.
     */
    private int itemType;
    private ColumnListBean columnListBeen;
    private CookBookBean cookBookBean;

    public CookBookBean getCookBookBean() {
        return cookBookBean;
    }

    public void setCookBookBean(CookBookBean cookBookBean) {
        this.cookBookBean = cookBookBean;
    }

    public ColumnListBean getColumnListBeen() {
        return columnListBeen;
    }

    public void setColumnListBeen(ColumnListBean columnListBeen) {
        this.columnListBeen = columnListBeen;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
