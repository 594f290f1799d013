/*
 * Groups the goods of one delivery region with that region's name, icon, time and text, plus a
 * store id and a develiyNo value. It is a plain holder with no Parcelable support, so unlike the
 * goods it holds, it cannot be written to a Parcel as is.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class OrderQueryLogisticsForRegionInfoOutputListBean {
    /**
     * 配送区域Id
     */
    private int deliverRegionId;

    /**
     * 配送区域名
     */
    private String deliverRegionName;

    /**
     * 配送区域图标
     */
    private String deliverRegionIcon;

    /**
     * 配送期望时间
     */
    private String deliverTime;

    /**
     * 配送信息
     */
    private String deliverInfo;

    /**
     * 商品列表
     */
    private List<OrderInfoGoodsListBean>goodsInfoList;

    /**
     * The store id is kept as text, not as a number, and is null until set.
     */
    private String orderStoreId;

    public String getOrderStoreId() {
        return orderStoreId;
    }

    public void setOrderStoreId(String orderStoreId) {
        this.orderStoreId = orderStoreId;
    }

    public int getDeliverRegionId() {
        return deliverRegionId;
    }

    public void setDeliverRegionId(int deliverRegionId) {
        this.deliverRegionId = deliverRegionId;
    }

    public String getDeliverRegionName() {
        return deliverRegionName;
    }

    public void setDeliverRegionName(String deliverRegionName) {
        this.deliverRegionName = deliverRegionName;
    }

    public String getDeliverRegionIcon() {
        return deliverRegionIcon;
    }

    public void setDeliverRegionIcon(String deliverRegionIcon) {
        this.deliverRegionIcon = deliverRegionIcon;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
    }

    public String getDeliverInfo() {
        return deliverInfo;
    }

    public void setDeliverInfo(String deliverInfo) {
        this.deliverInfo = deliverInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object. It is null when never set.
     */
    public List<OrderInfoGoodsListBean> getGoodsInfoList() {
        return goodsInfoList;
    }

    public void setGoodsInfoList(List<OrderInfoGoodsListBean> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }

    /**
     * Declared after the methods, but Gson reads and writes it like any other field; it is null
     * until set.
     */
    private String develiyNo;

    public String getDeveliyNo() {
        return develiyNo;
    }

    public void setDeveliyNo(String develiyNo) {
        this.develiyNo = develiyNo;
    }

}
