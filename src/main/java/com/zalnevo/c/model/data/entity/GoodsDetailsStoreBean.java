/*
 * Pairs the goods detail with its store, and callers can only read both.
 */
package com.zalnevo.c.model.data.entity;

public class GoodsDetailsStoreBean {

    private GoodsDetailsBean goods;
    private StoreBean store;

    public GoodsDetailsBean getGoods() {
        return goods;
    }

    public StoreBean getStore() {
        return store;
    }
}
