/*
 * Groups one store's cart items under its id, its buy flag, a total and an expected completion
 * time.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class CartStoreBean {
    /**
     * This is an int, while each CartGoodsBean keeps its storeId as a String, so any matching
     * between the two needs a conversion.
     */
    private int storeId;
    private int canBuy;
    private int storeType;
    private float totalSrcPrice;

    /**
     * Holds the caller's list reference unchanged, and it stays null until setGoodsList is called.
     */
    private List<CartGoodsBean> goodsList;
    private String expectMakeTime;//预计制作完成时间

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getCanBuy() {
        return canBuy;
    }

    public void setCanBuy(int canBuy) {
        this.canBuy = canBuy;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public float getTotalSrcPrice() {
        return totalSrcPrice;
    }

    public void setTotalSrcPrice(float totalSrcPrice) {
        this.totalSrcPrice = totalSrcPrice;
    }

    public List<CartGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<CartGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public String getExpectMakeTime() {
        return expectMakeTime;
    }

    public void setExpectMakeTime(String expectMakeTime) {
        this.expectMakeTime = expectMakeTime;
    }
}
