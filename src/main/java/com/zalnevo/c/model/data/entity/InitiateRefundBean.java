/*
 * Holds customer contact details, store contact details, order identifiers, shipping and money
 * values, and two nested Parcelable objects, and flattens them into an Android Parcel so the whole
 * set can cross component boundaries. Callers fill the object through the setters and read it back
 * through the getters. writeToParcel and the protected Parcel constructor move the fields in one
 * fixed order. CREATOR is the hook Android uses to rebuild an instance from that Parcel.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No setter checks its value, so every field keeps whatever was last set. Until a setter runs,
 * strings and nested objects stay null, ints stay 0 and the double stays 0.0.
 */
public class InitiateRefundBean implements Parcelable {

    /**
     * userName : string
     * userPhone : string
     * userAddress : string
     * shippingType : int
     */

    private String userName;
    private String userPhone;
    private String userAddress;
    private int shippingType;

    /**
     * storeMobile : string
     * storeName : string
     * storePhone : string
     * storeAddr : string
     */


    private String storeMobile;
    private String storeName;
    private String storePhone;
    private String storeAddr;
    /**
     * orderId : string
     * orderStoreId : string
     * goodsSkuId : string
     * orderItemId : string
     */

    private String orderId;
    private String orderStoreId;
    private String goodsSkuId;
    private String orderItemId;
    /**
     * Unlike the fields above, this one has no doc line. It still travels through the Parcel as an
     * int right after orderItemId.
     */
    private int orderType;

    /**
     * Parcelled with writeDouble and readDouble, so the stored double comes back bit for bit.
     */
    private double minDropInMoney;
    private int isB2C;
    private int offlineOrderType;
    private int orderGoodsCount;
    /**
     * Kept as text and never parsed here, so its format is whatever the caller set. It is
     * parcelled with writeString like the other strings.
     */
    private String pickupChargeAmount;
    private int is7Flag;
    /**
     * May be null. writeParcelable then records a null marker, and readParcelable returns null on
     * the other side.
     */
    private OrderInfoGoodsListBean goodsListBean;
    private int goodsSence;
    /**
     * Last value in the Parcel layout. A new field added after it must also be written after it
     * and read after it.
     */
    private WeightNoticeBean weightNoticeBean;

    public WeightNoticeBean getWeightNoticeBean() {
        return weightNoticeBean;
    }

    public void setWeightNoticeBean(WeightNoticeBean weightNoticeBean) {
        this.weightNoticeBean = weightNoticeBean;
    }

    public int getGoodsSence() {
        return goodsSence;
    }

    public void setGoodsSence(int goodsSence) {
        this.goodsSence = goodsSence;
    }

    public String getPickupChargeAmount() {
        return pickupChargeAmount;
    }

    public void setPickupChargeAmount(String pickupChargeAmount) {
        this.pickupChargeAmount = pickupChargeAmount;
    }

    public int getIs7Flag() {
        return is7Flag;
    }

    public void setIs7Flag(int is7Flag) {
        this.is7Flag = is7Flag;
    }

    public double getMinDropInMoney() {
        return minDropInMoney;
    }

    public void setMinDropInMoney(double minDropInMoney) {
        this.minDropInMoney = minDropInMoney;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOfflineOrderType() {
        return offlineOrderType;
    }

    public void setOfflineOrderType(int offlineOrderType) {
        this.offlineOrderType = offlineOrderType;
    }

    public OrderInfoGoodsListBean getGoodsListBean() {
        return goodsListBean;
    }

    public int getOrderGoodsCount() {
        return orderGoodsCount;
    }

    public void setOrderGoodsCount(int orderGoodsCount) {
        this.orderGoodsCount = orderGoodsCount;
    }

    public void setGoodsListBean(OrderInfoGoodsListBean goodsListBean) {
        this.goodsListBean = goodsListBean;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public String getStoreAddr() {
        return storeAddr;
    }

    public void setStoreAddr(String storeAddr) {
        this.storeAddr = storeAddr;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStoreId() {
        return orderStoreId;
    }

    public void setOrderStoreId(String orderStoreId) {
        this.orderStoreId = orderStoreId;
    }

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public int getShippingType() {
        return shippingType;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
    }

    public String getStoreMobile() {
        return storeMobile;
    }

    public void setStoreMobile(String storeMobile) {
        this.storeMobile = storeMobile;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getIsB2C() {
        return isB2C;
    }

    public void setIsB2C(int isB2C) {
        this.isB2C = isB2C;
    }

    /**
     * Empty constructor for building the object field by field through the setters.
     */
    public InitiateRefundBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeString(this.userPhone);
        dest.writeString(this.userAddress);
        dest.writeInt(this.shippingType);
        dest.writeString(this.storeMobile);
        dest.writeString(this.storeName);
        dest.writeString(this.storePhone);
        dest.writeString(this.storeAddr);
        dest.writeString(this.orderId);
        dest.writeString(this.orderStoreId);
        dest.writeString(this.goodsSkuId);
        dest.writeString(this.orderItemId);
        dest.writeInt(this.orderType);
        // Written between two ints, so the reader must call readDouble at the same position. For
        // example, orderType 2 followed by minDropInMoney 9.5 come back as 2 and 9.5 only if both
        // sides keep this order.
        dest.writeDouble(this.minDropInMoney);
        dest.writeInt(this.isB2C);
        dest.writeInt(this.offlineOrderType);
        dest.writeInt(this.orderGoodsCount);
        dest.writeString(this.pickupChargeAmount);
        dest.writeInt(this.is7Flag);
        // flags are handed on to the nested object's own writeToParcel.
        dest.writeParcelable(this.goodsListBean, flags);
        dest.writeInt(this.goodsSence);
        dest.writeParcelable(this.weightNoticeBean, flags);
    }

    /**
     * Rebuilds an instance by reading the fields in the order writeToParcel wrote them. It is
     * protected, so outside code goes through CREATOR.
     */
    protected InitiateRefundBean(Parcel in) {
        this.userName = in.readString();
        this.userPhone = in.readString();
        this.userAddress = in.readString();
        this.shippingType = in.readInt();
        this.storeMobile = in.readString();
        this.storeName = in.readString();
        this.storePhone = in.readString();
        this.storeAddr = in.readString();
        this.orderId = in.readString();
        this.orderStoreId = in.readString();
        this.goodsSkuId = in.readString();
        this.orderItemId = in.readString();
        this.orderType = in.readInt();
        this.minDropInMoney = in.readDouble();
        this.isB2C = in.readInt();
        this.offlineOrderType = in.readInt();
        this.orderGoodsCount = in.readInt();
        this.pickupChargeAmount = in.readString();
        this.is7Flag = in.readInt();
        // Passing OrderInfoGoodsListBean's class loader lets the Parcel find that class's CREATOR
        // for the nested object.
        this.goodsListBean = in.readParcelable(OrderInfoGoodsListBean.class.getClassLoader());
        this.goodsSence = in.readInt();
        // Same pattern as goodsListBean, using WeightNoticeBean's class loader. A null written
        // earlier reads back as null.
        this.weightNoticeBean = in.readParcelable(WeightNoticeBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name to unparcel the class. createFromParcel
     * delegates to the Parcel constructor, and newArray returns a typed array of the given size
     * with every slot null.
     */
    public static final Parcelable.Creator<InitiateRefundBean> CREATOR = new Parcelable.Creator<InitiateRefundBean>() {
        @Override
        public InitiateRefundBean createFromParcel(Parcel source) {
            return new InitiateRefundBean(source);
        }

        @Override
        public InitiateRefundBean[] newArray(int size) {
            return new InitiateRefundBean[size];
        }
    };
}
