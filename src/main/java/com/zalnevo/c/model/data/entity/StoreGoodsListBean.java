/*
 * Goods of one store within an order: the store id, name, icon and type, the shop id, order and
 * shipping types, int flags for B2C and card, a remark and the goods list.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class StoreGoodsListBean {

    private String storeId;
    private String storeName;
    private String storeIcon;
    private int storeType;
    private String shopId;
    private int orderType;
    private int shippingType;
    /**
     * The two int flags, isB2C and isCardFlag, have setters, so they can be changed after loading;
     * the other fields are read-only.
     */
    private int isB2C;
    private int isCardFlag;
    private String remark;
    private List<OrderInfoGoodsListBean> goodsList;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreIcon() {
        return storeIcon;
    }

    public int getStoreType() {
        return storeType;
    }

    public String getShopId() {
        return shopId;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getShippingType() {
        return shippingType;
    }

    public void setIsB2C(int isB2C) {
        this.isB2C = isB2C;
    }

    public int getIsCardFlag() {
        return isCardFlag;
    }

    public void setIsCardFlag(int isCardFlag) {
        this.isCardFlag = isCardFlag;
    }

    public String getRemark() {
        return remark;
    }

    public List<OrderInfoGoodsListBean> getGoodsList() {
        return goodsList;
    }
}
