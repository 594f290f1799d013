package com.zalnevo.c.model.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A plain data holder, Serializable so that PromotionCompositeBean's parcel can hold it. Its
 * totalPrice is a String, while CompositeGoodsPromotionBean keeps a float, so moving between them
 * needs parsing.
 */
public class PromotionCompositeItemBean implements Serializable {
    /**
     * 起购数量数量
     */
    private int needBuyCount;
    /**
     * 总价
     */
    private String totalPrice;
    /**
     * 必须购买的商品
     */
    private List<Integer> mustBuySkuIdList;
    /**
     * 另选商品
     */
    private List<Integer> otherBuySkuIdList;

    public int getNeedBuyCount() {
        return needBuyCount;
    }

    public void setNeedBuyCount(int needBuyCount) {
        this.needBuyCount = needBuyCount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<Integer> getMustBuySkuIdList() {
        return mustBuySkuIdList;
    }

    public void setMustBuySkuIdList(List<Integer> mustBuySkuIdList) {
        this.mustBuySkuIdList = mustBuySkuIdList;
    }

    public List<Integer> getOtherBuySkuIdList() {
        return otherBuySkuIdList;
    }

    public void setOtherBuySkuIdList(List<Integer> otherBuySkuIdList) {
        this.otherBuySkuIdList = otherBuySkuIdList;
    }
}
