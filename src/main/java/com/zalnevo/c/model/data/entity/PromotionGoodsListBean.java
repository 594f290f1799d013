/*
 * Describes one promotion with no behavior beyond accessors. It holds identity and text fields,
 * begin and end times as strings, per-item and per-order purchase limits, a delivery flag, and a
 * scope type together with its list of goods. Two nested kinds of offer sit alongside these:
 * CompositeGoodsPromotionBean pairs a float total price with its goods, and the nested
 * PromotionAddPriceBean pairs a String add price with its goods. Unlike PromotionBean, the class
 * is neither Parcelable nor Serializable, so it cannot be put into a Parcel or Java-serialized as
 * it stands.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

/**
 * 商品活动
 */
public class PromotionGoodsListBean {

    private int proId;
    private String proName;
    private int proType;
    /**
     * 促销标签
     */
    private String proTag;
    /**
     * 促销语
     */
    private String proInfo;
    /**
     * 促销描述
     */
    private String proDesc;
    /**
     * The begin and end times are kept as raw strings, not parsed dates. Nothing here checks their
     * format or that the begin time comes before the end time.
     */
    private String proBeginTime;
    private String proEndTime;
    /**
     * 单个商品限购数量
     */
    private int proLimitBuyCount;
    /**
     * 单次限购数量
     */
    private int orderLimitBuyCount;
    /**
     * 是否能超配送至
     */
    private boolean beyondDelivery;
    /**
     * 商品范围类型
     */
    private int goodsScopeType;

    /**
     * The three lists stay null until they are set. Each getter returns the stored list itself, so
     * changes made through it change this bean, and callers must handle null.
     */
    private List<GoodsStoreBean> goodsScopeList;
    private List<CompositeGoodsPromotionBean> compositeCommodityPromotionList;
    private List<PromotionAddPriceBean> addPricePromotionList;


    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public String getProTag() {
        return proTag;
    }

    public void setProTag(String proTag) {
        this.proTag = proTag;
    }

    public String getProInfo() {
        return proInfo;
    }

    public void setProInfo(String proInfo) {
        this.proInfo = proInfo;
    }

    public String getProDesc() {
        return proDesc;
    }

    public void setProDesc(String proDesc) {
        this.proDesc = proDesc;
    }

    public String getProBeginTime() {
        return proBeginTime;
    }

    public void setProBeginTime(String proBeginTime) {
        this.proBeginTime = proBeginTime;
    }

    public String getProEndTime() {
        return proEndTime;
    }

    public void setProEndTime(String proEndTime) {
        this.proEndTime = proEndTime;
    }

    public int getProLimitBuyCount() {
        return proLimitBuyCount;
    }

    public void setProLimitBuyCount(int proLimitBuyCount) {
        this.proLimitBuyCount = proLimitBuyCount;
    }

    public int getOrderLimitBuyCount() {
        return orderLimitBuyCount;
    }

    public void setOrderLimitBuyCount(int orderLimitBuyCount) {
        this.orderLimitBuyCount = orderLimitBuyCount;
    }

    public boolean isBeyondDelivery() {
        return beyondDelivery;
    }

    public void setBeyondDelivery(boolean beyondDelivery) {
        this.beyondDelivery = beyondDelivery;
    }

    public int getGoodsScopeType() {
        return goodsScopeType;
    }

    public void setGoodsScopeType(int goodsScopeType) {
        this.goodsScopeType = goodsScopeType;
    }

    public List<GoodsStoreBean> getGoodsScopeList() {
        return goodsScopeList;
    }

    public void setGoodsScopeList(List<GoodsStoreBean> goodsScopeList) {
        this.goodsScopeList = goodsScopeList;
    }

    public List<CompositeGoodsPromotionBean> getCompositeCommodityPromotionList() {
        return compositeCommodityPromotionList;
    }

    public void setCompositeCommodityPromotionList(List<CompositeGoodsPromotionBean> compositeCommodityPromotionList) {
        this.compositeCommodityPromotionList = compositeCommodityPromotionList;
    }

    public List<PromotionAddPriceBean> getAddPricePromotionList() {
        return addPricePromotionList;
    }

    public void setAddPricePromotionList(List<PromotionAddPriceBean> addPricePromotionList) {
        this.addPricePromotionList = addPricePromotionList;
    }

    /**
     * This class is static nested, so it can be created and deserialized without an outer
     * PromotionGoodsListBean instance.
     */
    public static class CompositeGoodsPromotionBean {

        /**
         * The total is a float, which carries binary rounding: 0.1f, for example, is not exact, so
         * sums of many prices can drift by small amounts.
         */
        private float totalPrice;
        private List<GoodsStoreBean> goodsList;

        public float getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(float totalPrice) {
            this.totalPrice = totalPrice;
        }

        public List<GoodsStoreBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsStoreBean> goodsList) {
            this.goodsList = goodsList;
        }

    }

    /**
     * Within this file the simple name PromotionAddPriceBean means this nested class, which is not
     * Parcelable. PromotionBean's field of that name, which it writes with writeParcelable, is a
     * different type.
     */
    public static class PromotionAddPriceBean {

        /**
         * The add price is a String, so any arithmetic needs parsing first, and a null or
         * non-numeric value would make a standard float parse throw.
         */
        private String addPrice;
        private List<GoodsStoreBean> goodsList;

        public String getAddPrice() {
            return addPrice;
        }

        public void setAddPrice(String addPrice) {
            this.addPrice = addPrice;
        }

        public List<GoodsStoreBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsStoreBean> goodsList) {
            this.goodsList = goodsList;
        }

    }
}
