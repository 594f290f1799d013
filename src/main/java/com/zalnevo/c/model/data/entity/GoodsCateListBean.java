/*
 * Groups one goods category page: the category list, the goods paired with their stores, and the
 * banner list.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class GoodsCateListBean {

    private List<GoodsCategoryBean> cateList;
    private List<GoodsStoreBean> goodsList;
    private List<BannerListBean> bannerList;

    public List<GoodsCategoryBean> getCateList() {
        return cateList;
    }

    public List<GoodsStoreBean> getGoodsList() {
        return goodsList;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    /**
     * BannerListBean declares no members, so its entries carry no data of their own.
     */
    public static class BannerListBean {
    }
}
