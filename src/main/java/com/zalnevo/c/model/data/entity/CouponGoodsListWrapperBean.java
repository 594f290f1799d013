/*
 * Wraps a single GoodsStoreBean list so that a structure with a goodsList field maps onto it.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class CouponGoodsListWrapperBean {
    private List<GoodsStoreBean> goodsList;

    public List<GoodsStoreBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsStoreBean> goodsList) {
        this.goodsList = goodsList;
    }
}
