/*
 * Carries the data of an order cancellation between Android components by writing twelve fields to
 * a Parcel and reading them back in the same order through the protected constructor, which
 * CREATOR calls. Its two lists, flag and nested object each use a different Parcel encoding, so
 * null lists come back differently: goods returns as null, shippingTypes as an empty list. Apart
 * from that, the class is getters and setters with no checks.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RequestCancelOrderBean implements Parcelable {
    private ArrayList<OrderInfoGoodsListBean> goods;
    private String orderId;
    private String orderStoreId;
    private int orderStatus;
    private String userName;
    private String userPhone;
    /**
     * Held as a boolean but written as a single byte. Its accessors are isApproval and
     * setApproval, and the setter name drops the "is".
     */
    private boolean isApproval;
    /**
     * Despite the name this is an int, not a boolean, and it is copied through the Parcel
     * unchanged.
     */
    private int isB2C;
    private ArrayList<Integer> shippingTypes;
    private int type;
    private WeightNoticeBean weightNoticeBean;
    private int offlineOrderType;

    public int getOfflineOrderType() {
        return offlineOrderType;
    }

    public void setOfflineOrderType(int offlineOrderType) {
        this.offlineOrderType = offlineOrderType;
    }

    public WeightNoticeBean getWeightNoticeBean() {
        return weightNoticeBean;
    }

    public void setWeightNoticeBean(WeightNoticeBean weightNoticeBean) {
        this.weightNoticeBean = weightNoticeBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsB2C() {
        return isB2C;
    }

    public void setIsB2C(int isB2C) {
        this.isB2C = isB2C;
    }

    public boolean isApproval() {
        return isApproval;
    }

    public void setApproval(boolean approval) {
        isApproval = approval;
    }

    public ArrayList<Integer> getShippingTypes() {
        return shippingTypes;
    }

    public void setShippingTypes(ArrayList<Integer> shippingTypes) {
        this.shippingTypes = shippingTypes;
    }

    public ArrayList<OrderInfoGoodsListBean> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<OrderInfoGoodsListBean> goods) {
        this.goods = goods;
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

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * Leaves goods, shippingTypes and weightNoticeBean null until they are set.
     */
    public RequestCancelOrderBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The writes below define the layout the Parcel constructor reads, so the two must change
     * together and keep the same positions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList uses each element's own writeToParcel and stores no class names, so the
        // reader needs OrderInfoGoodsListBean.CREATOR. A null list is written as length -1, which
        // createTypedArrayList turns back into null.
        dest.writeTypedList(this.goods);
        dest.writeString(this.orderId);
        dest.writeString(this.orderStoreId);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.userName);
        dest.writeString(this.userPhone);
        // true becomes 1 and false 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.isApproval ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isB2C);
        // Each Integer goes through Parcel's generic value writer with its own type tag.
        dest.writeList(this.shippingTypes);
        dest.writeInt(this.type);
        // Passes the caller's flags on to the nested object. A null bean is allowed and reads back
        // as null.
        dest.writeParcelable(this.weightNoticeBean, flags);
        // Kept last so it lines up with the last read in the constructor.
        dest.writeInt(offlineOrderType);
    }

    protected RequestCancelOrderBean(Parcel in) {
        this.goods = in.createTypedArrayList(OrderInfoGoodsListBean.CREATOR);
        this.orderId = in.readString();
        this.orderStoreId = in.readString();
        this.orderStatus = in.readInt();
        this.userName = in.readString();
        this.userPhone = in.readString();
        this.isApproval = in.readByte() != 0;
        this.isB2C = in.readInt();
        // readList fills an existing list, so one is created first. A null list that was written
        // leaves it empty rather than null.
        this.shippingTypes = new ArrayList<Integer>();
        // Integer is a platform class, so its own class loader is enough to read the elements.
        in.readList(this.shippingTypes, Integer.class.getClassLoader());
        this.type = in.readInt();
        // The loader of WeightNoticeBean lets the Parcel find that class's CREATOR by the class
        // name writeParcelable stored.
        this.weightNoticeBean = in.readParcelable(WeightNoticeBean.class.getClassLoader());
        offlineOrderType = in.readInt();
    }

    /**
     * Entry point Android uses to rebuild instances. newArray returns nulls of the requested
     * length.
     */
    public static final Creator<RequestCancelOrderBean> CREATOR = new Creator<RequestCancelOrderBean>() {
        @Override
        public RequestCancelOrderBean createFromParcel(Parcel source) {
            return new RequestCancelOrderBean(source);
        }

        @Override
        public RequestCancelOrderBean[] newArray(int size) {
            return new RequestCancelOrderBean[size];
        }
    };
}
