/*
 * Describes one cell for the adapter library's MultiItemEntity. getItemType returns whatever
 * setItemType stored, which is meant to be one of the four TYPE_ constants, though nothing checks
 * it. The cell also carries a span size, a goods payload and a buy flag.
 */
package com.zalnevo.c.model.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GroupingVipMallBean implements MultiItemEntity {
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_GOODS_LEFT = 2;
    public static final int TYPE_GOODS_RIGHT = 3;
    public static final int TYPE_BOTTOM = 4;

    private int itemType;

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    /**
     * Stored only; nothing here computes it.
     */
    private int spanSize;

    private GoodsBean goodsBean;

    public GoodsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public boolean isCanBuy() {
        return isCanBuy;
    }

    public void setCanBuy(boolean canBuy) {
        isCanBuy = canBuy;
    }

    boolean isCanBuy;

    public void setItemType(int itemType){
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
