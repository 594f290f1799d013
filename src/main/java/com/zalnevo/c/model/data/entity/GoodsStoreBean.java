/*
 * Pairs a goods item with its store. The class is Serializable, so writing it succeeds only if
 * non-null goods and store values are serializable too.
 */
package com.zalnevo.c.model.data.entity;

import java.io.Serializable;

public class GoodsStoreBean implements Serializable {

    private GoodsBean goods;
    private StoreBean store;

    public GoodsBean getGoods() {
        return goods;
    }

    public StoreBean getStore() {
        return store;
    }
}
