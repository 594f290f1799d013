/*
 * Models a store as Gson reads it from JSON and as Java serialization passes it around: identity,
 * contact and location data, rating, business hours, service flags, goods, and two flags for list
 * selection state. Several fields accept more than one JSON key through SerializedName alternates.
 * Two static helpers sort a numeric storeType into one of two fixed groups. equals and hashCode
 * identify a store only by storeId together with storeType.
 */
package com.zalnevo.c.model.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of a StoreBean also writes its lists, so the GoodsBean entries in goodsList
 * must themselves be serializable for the write to succeed.
 */
public class StoreBean implements Serializable {

    public static final int STATUS_OPENED = 1;
    public static final int STATUS_CLOSED = 0;

    @SerializedName("storeId")
    private String storeId;
    private String storeCover;
    private String storeName;
    private String storeIcon;
    private String categoryId;
    private float consumer;
    private String shopName;
    private String tags;
    private int shopId;
    /**
     * Gson reads this flag from either hasItSelf or hasItself, so both spellings of the key set
     * supportDelivery; when writing, Gson emits hasItSelf.
     */
    @SerializedName(value = "hasItSelf", alternate = "hasItself")
    private boolean supportDelivery;
    private int deliveryWay;
    private String storeTel;
    private String address;
    /**
     * These coordinates are doubles, unlike the string coordinates in ShopBean and
     * ShareShortLinkBean, and an absent JSON key leaves them at 0.0.
     */
    private double locateLng;
    private double locateLat;
    private int salesPerMonth;
    private String praiseRate;
    private List<GoodsBean> goodsList;
    private String businessStateMsg;
    private List<String> storeCateList;
    private List<String> storeImages;

    /**
     * Read from businessState or from storeStatus, and if both keys appear the later one in the
     * JSON wins. Any int is kept as it is, with no check against STATUS_OPENED or STATUS_CLOSED.
     */
    @SerializedName(value = "businessState", alternate = "storeStatus")
    private int businessState;

    /**
     * storeGrade in the JSON becomes grade, an int kept apart from star, which comes from
     * storeStar as a float.
     */
    @SerializedName("storeGrade")
    private int grade;

    private int storeType;

    /**
     * Selection flags start as true and false on a new instance. They carry no SerializedName, so
     * Gson maps them under their field names if the JSON holds those keys.
     */
    private boolean selected = true;
    private boolean editSelected = false;


    public int getCanBuy() {
        return canBuy;
    }

    public void setCanBuy(int canBuy) {
        this.canBuy = canBuy;
    }

    private int canBuy;

    private boolean isPackage;

    private List<String> services;
    private int isCollect;
    private float totalSrcPrice;

    /**
     * hasForHere and hasTakeAway map to supportPlace and supportTake, and businessStartTime and
     * businessEndTime map to openTime and closeTime. The times stay plain strings, with no time
     * parsing here.
     */
    @SerializedName("hasForHere")
    private boolean supportPlace;
    @SerializedName("hasTakeAway")
    private boolean supportTake;
    @SerializedName("businessStartTime")
    private String openTime;
    @SerializedName("businessEndTime")
    private String closeTime;
    @SerializedName("storeStar")
    private float star;
    private String storeMobile;

    /**
     * Returns true only for storeType 382, 751 or 840 and false for every other value, including
     * the 0 of an unset field.
     */
    public static boolean isB2cStore(int storeType) {
        if (storeType == 382
                || storeType == 751
                || storeType == 840) return true;
        return false;
    }

    /**
     * Returns true only for 62 or 383; for example, isO2OStore(383) is true while isB2cStore(383)
     * is false, since the two sets share no value.
     */
    public static boolean isO2OStore(int storeType) {
        if (storeType == 62
                || storeType == 383) return true;
        return false;
    }

    public String getStoreCover() {
        return storeCover;
    }

    public void setStoreCover(String storeCover) {
        this.storeCover = storeCover;
    }

    public boolean isEditSelected() {
        return editSelected;
    }

    public void setEditSelected(boolean editSelected) {
        this.editSelected = editSelected;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreIcon() {
        return storeIcon;
    }

    public void setStoreIcon(String storeIcon) {
        this.storeIcon = storeIcon;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public float getConsumer() {
        return consumer;
    }

    public void setConsumer(float consumer) {
        this.consumer = consumer;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getTags() {
        return tags;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public boolean isSupportPlace() {
        return supportPlace;
    }

    public void setSupportPlace(boolean supportPlace) {
        this.supportPlace = supportPlace;
    }

    public boolean isSupportTake() {
        return supportTake;
    }

    public void setSupportTake(boolean supportTake) {
        this.supportTake = supportTake;
    }

    public boolean isSupportDelivery() {
        return supportDelivery;
    }

    public void setSupportDelivery(boolean supportDelivery) {
        this.supportDelivery = supportDelivery;
    }

    public int getDeliveryWay() {
        return deliveryWay;
    }

    public void setDeliveryWay(int deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public String getStoreMobile() {
        return storeMobile;
    }

    public void setStoreMobile(String storeMobile) {
        this.storeMobile = storeMobile;
    }

    public String getStoreTel() {
        return storeTel;
    }

    public void setStoreTel(String storeTel) {
        this.storeTel = storeTel;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLocateLng() {
        return locateLng;
    }

    public void setLocateLng(double locateLng) {
        this.locateLng = locateLng;
    }

    public double getLocateLat() {
        return locateLat;
    }

    public void setLocateLat(double locateLat) {
        this.locateLat = locateLat;
    }

    public int getSalesPerMonth() {
        return salesPerMonth;
    }

    public void setSalesPerMonth(int salesPerMonth) {
        this.salesPerMonth = salesPerMonth;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<String> getStoreCateList() {
        return storeCateList;
    }

    public void setStoreCateList(List<String> storeCateList) {
        this.storeCateList = storeCateList;
    }

    public List<String> getStoreImages() {
        return storeImages;
    }

    public void setStoreImages(List<String> storeImages) {
        this.storeImages = storeImages;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public List<String> getServices() {
        return services;
    }

    public void setServices(List<String> services) {
        this.services = services;
    }

    public boolean isPackage() {
        return isPackage;
    }

    public void setPackage(boolean aPackage) {
        isPackage = aPackage;
    }

    public int getBusinessState() {
        return businessState;
    }

    public void setBusinessState(int businessState) {
        this.businessState = businessState;
    }

    public String getBusinessStateMsg() {
        return businessStateMsg;
    }

    public void setBusinessStateMsg(String businessStateMsg) {
        this.businessStateMsg = businessStateMsg;
    }

    public float getTotalSrcPrice() {
        return totalSrcPrice;
    }

    public void setTotalSrcPrice(float totalSrcPrice) {
        this.totalSrcPrice = totalSrcPrice;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once; null or an instance of a subclass compares
        // false, because getClass must match exactly.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StoreBean storeBean = (StoreBean) o;

        // Only storeType and storeId decide equality. Two beans with the same id and type but
        // different names, prices or selection flags are equal, and two beans with a null storeId
        // are equal when their types match.
        if (storeType != storeBean.storeType) return false;
        return storeId != null ? storeId.equals(storeBean.storeId) : storeBean.storeId == null;

    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal beans hash alike. storeId "A" (hash
        // 65) with storeType 2 gives 31 * 65 + 2 = 2017, and a null storeId contributes 0, leaving
        // just storeType.
        int result = storeId != null ? storeId.hashCode() : 0;
        result = 31 * result + storeType;
        return result;
    }
}
