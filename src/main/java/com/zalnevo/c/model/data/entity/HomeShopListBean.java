/*
 * Holds a banner section and a shop list behind getters only; each returns null until assigned.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class HomeShopListBean {

    private HomeSectionBean bannerSection;
    private List<ShopBean> shopList;

    public HomeSectionBean getBannerSection() {
        return bannerSection;
    }

    public List<ShopBean> getShopList() {
        return shopList;
    }
}
