/*
 * Holds one shop as Gson maps it from JSON: name, level, city, address, coordinates as strings,
 * warehouse and center ids, a cover image and a list of ShopPointBean entries. Two JSON keys
 * arrive under names that differ from their fields. The near-shop flag is exposed through two
 * accessor pairs that read and write the same field.
 */
package com.zalnevo.c.model.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopBean {
    private String cityName;
    /**
     * The shop id is a String here, while StoreBean and ShareShortLinkBean hold shopId as an int,
     * so values moved between these beans need converting.
     */
    private String shopId;
    private int shopLevel;
    private String shopName;
    private String latitude;
    private String longitude;
    /**
     * The JSON key nearShop fills this field, and a missing key leaves it false.
     */
    @SerializedName("nearShop")
    private boolean isNearShop;
    /**
     * Stays null when the JSON has no shopPointList key, so iterate it only after a null check.
     */
    private List<ShopPointBean> shopPointList;
    private String warehouseId;
    private String shopAddress;
    /**
     * The JSON key nearMsg fills shopMsg, so changing this annotation changes which server text
     * getShopMsg returns.
     */
    @SerializedName("nearMsg")
    private String shopMsg;
    private String centerShopId;
    private String centerWarehouseId;
    private String shopCover;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getShopMsg() {
        return shopMsg;
    }

    public void setShopMsg(String shopMsg) {
        this.shopMsg = shopMsg;
    }

    /**
     * isIsNearShop and isNearShop return the same field, and setIsNearShop and setNearShop both
     * write it, so either pair sees changes made through the other.
     */
    public boolean isIsNearShop() {
        return isNearShop;
    }

    public void setIsNearShop(boolean isNearShop) {
        this.isNearShop = isNearShop;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public boolean isNearShop() {
        return isNearShop;
    }

    public void setNearShop(boolean nearShop) {
        isNearShop = nearShop;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getShopLevel() {
        return shopLevel;
    }

    public void setShopLevel(int shopLevel) {
        this.shopLevel = shopLevel;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getCenterShopId() {
        return centerShopId;
    }

    public void setCenterShopId(String centerShopId) {
        this.centerShopId = centerShopId;
    }

    public String getCenterWarehouseId() {
        return centerWarehouseId;
    }

    public void setCenterWarehouseId(String centerWarehouseId) {
        this.centerWarehouseId = centerWarehouseId;
    }

    public List<ShopPointBean> getShopPointList() {
        return shopPointList;
    }

    public void setShopPointList(List<ShopPointBean> shopPointList) {
        this.shopPointList = shopPointList;
    }

    public String getShopCover() {
        return shopCover;
    }

    public void setShopCover(String shopCover) {
        this.shopCover = shopCover;
    }
}
