/*
 * Describes one sale unit of a goods item: its specification, prices, stock, tax, sale and collect
 * state, purchase start, promotion ids, member flag, images and promotions. isCollect is the only
 * field a caller can change, so a collect toggle shows locally through setIsCollect while
 * everything else stays as received.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class GoodsSkuBean {

    private String skuId;
    private int shopId;
    private String specName;
    /**
     * salePrice and commentCount are text, while primePrice is a float and goodsStock is an int.
     * Code that compares prices or counts must convert them first.
     */
    private String salePrice;
    private float primePrice;
    private String salesUnit;
    private int goodsStock;
    private String goodsTax;
    private String commentCount;
    private int isCanSale;
    private int isCollect;
    private int purchaseBegin;
    /**
     * proId and proType are plain ints next to promotionList, and nothing here links them to its
     * entries.
     */
    private int proId;
    private int proType;
    private boolean member;
    private List<String> skuImages;
    private List<PromotionBean> promotionList;

    public String getSkuId() {
        return skuId;
    }

    public int getShopId() {
        return shopId;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public float getPrimePrice() {
        return primePrice;
    }

    public String getSalesUnit() {
        return salesUnit;
    }

    public int getGoodsStock() {
        return goodsStock;
    }

    public String getGoodsTax() {
        return goodsTax;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public int getIsCanSale() {
        return isCanSale;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getPurchaseBegin() {
        return purchaseBegin;
    }

    public int getProId() {
        return proId;
    }

    public int getProType() {
        return proType;
    }

    public boolean isMember() {
        return member;
    }

    public List<String> getSkuImages() {
        return skuImages;
    }

    public List<PromotionBean> getPromotionList() {
        return promotionList;
    }
}
