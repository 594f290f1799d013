/*
 * Describes one collected goods item: its ids, names, image and unit, a preformatted price string,
 * a float prime price, a cross-border flag and its promotions. All ids are strings here, while
 * GoodsSkuBean keeps shopId as an int, so comparing the two needs a conversion.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class GoodsCollectBean {

    private String goodsId;
    private String skuId;
    private String storeId;
    private String shopId;
    private String goodsName;
    private String shortTitle;
    private String goodsImage;
    private String goodsUnit;
    private String priceStr;
    /**
     * primePrice is a float, so any arithmetic on it carries binary rounding; priceStr is already
     * text ready for display.
     */
    private float primePrice;
    private boolean crossBorder;
    private List<PromotionBean> promotionList;

    public String getGoodsId() {
        return goodsId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public float getPrimePrice() {
        return primePrice;
    }

    public boolean isCrossBorder() {
        return crossBorder;
    }

    public List<PromotionBean> getPromotionList() {
        return promotionList;
    }
}
