/*
 * Groups a cart's goods by store. It holds the store's identity, display and status fields, its
 * chosen delivery way, its list of ResCartGoodsBean lines, expected-make-time options, invoice
 * types and price totals. Gson reads the JSON key expectMakeTime into expectMakeTimeListBean
 * through @SerializedName. Equality and hashing look only at storeId and storeType, so instances
 * work as per-store keys in a HashMap or HashSet. The goods list and all other fields play no part
 * in equality.
 */
package com.zalnevo.c.model.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResCartStoreBean {

    private String storeId;
    private int canBuy;
    private int storeType;              // 1 门店  2实体店
    /**
     * No initializer, so it is null until set. The getter hands back the same list object, so
     * edits through it change this bean.
     */
    private List<ResCartGoodsBean> goodsList;      // 门店商品列表

    @SerializedName("expectMakeTime")
    private OrderBookTimeListBean expectMakeTimeListBean;
    // 总商品原价
    private float totalSrcPrice;

    private int shopId;
    private String shopName;

    private int storeStatus;    //店铺状态,1营业,2关店
    private String storeIcon;
    private String storeName;

    /**
     * A single chosen way for the whole store. Each goods line instead lists the ways it accepts
     * in its own delivery list.
     */
    private int deliveryWay;//1:实体店自提， 2：送货上门
    private float crossBorderFreight;//跨境物流费

    private List<InvoiceTypeBean> invoiceList;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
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

    public List<ResCartGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ResCartGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public OrderBookTimeListBean getExpectMakeTimeListBean() {
        return expectMakeTimeListBean;
    }

    public void setExpectMakeTimeListBean(OrderBookTimeListBean timeListBean) {
        this.expectMakeTimeListBean = timeListBean;
    }

    public float getTotalSrcPrice() {
        return totalSrcPrice;
    }

    public void setTotalSrcPrice(float totalSrcPrice) {
        this.totalSrcPrice = totalSrcPrice;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }

    public String getStoreIcon() {
        return storeIcon;
    }

    public void setStoreIcon(String storeIcon) {
        this.storeIcon = storeIcon;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getDeliveryWay() {
        return deliveryWay;
    }

    public void setDeliveryWay(int deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    public float getCrossBorderFreight() {
        return crossBorderFreight;
    }

    public void setCrossBorderFreight(float crossBorderFreight) {
        this.crossBorderFreight = crossBorderFreight;
    }

    /**
     * Compares classes with getClass rather than instanceof, so a subclass instance never equals a
     * plain ResCartStoreBean. For example, storeId "12" with storeType 1 against storeId "12" with
     * storeType 2 gives false. Two beans whose storeIds are both null and whose storeTypes match
     * are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ResCartStoreBean that = (ResCartStoreBean) o;

        if (storeType != that.storeType) return false;
        return storeId != null ? storeId.equals(that.storeId) : that.storeId == null;

    }

    /**
     * Uses the same two fields as equals. For example, a null storeId with storeType 2 gives 31 *
     * 0 + 2 = 2. Changing storeId or storeType after the bean is put in a HashSet changes its
     * hash, so later lookups miss it.
     */
    @Override
    public int hashCode() {
        int result = storeId != null ? storeId.hashCode() : 0;
        result = 31 * result + storeType;
        return result;
    }

    public List<InvoiceTypeBean> getInvoiceList() {
        return invoiceList;
    }

    public void setInvoiceList(List<InvoiceTypeBean> invoiceList) {
        this.invoiceList = invoiceList;
    }
}
