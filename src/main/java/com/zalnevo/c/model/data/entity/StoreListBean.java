/*
 * Pair of read-only lists, goods categories and stores, each returned as the held reference.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class StoreListBean {

    private List<GoodsCategoryBean> cateList;
    private List<StoreBean> storeList;

    public List<GoodsCategoryBean> getCateList() {
        return cateList;
    }

    public List<StoreBean> getStoreList() {
        return storeList;
    }
}
