/*
 * Result of starting a refund: the new id, the after-sale type, a creation time, a tip text, a B2C
 * flag as an int, and the store's mobile and phone. It is Parcelable so it can be handed to the
 * next screen, and every field can be set after construction.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SponsorRefundResultBean implements Parcelable {

    private String id;
    private int aftermarketType;
    private long createTime;
    private String tipStr;
    private int isB2C;
    private String storeMobile;
    private String storePhone;

    public SponsorRefundResultBean() {
    }

    /**
     * Reads string, int, long, string, int, string, string, which is the exact order writeToParcel
     * uses. A mismatch would scramble every field after the first difference.
     */
    protected SponsorRefundResultBean(Parcel in) {
        this.id = in.readString();
        this.aftermarketType = in.readInt();
        this.createTime = in.readLong();
        this.tipStr = in.readString();
        this.isB2C = in.readInt();
        this.storeMobile = in.readString();
        this.storePhone = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.aftermarketType);
        dest.writeLong(this.createTime);
        dest.writeString(this.tipStr);
        // storeMobile and storePhone travel in the parcel, even though the class offers only
        // setters for them.
        dest.writeInt(this.isB2C);
        dest.writeString(this.storeMobile);
        dest.writeString(this.storePhone);
    }

    /**
     * The creator Android calls to rebuild one bean from a Parcel or to allocate an array of them.
     */
    public static final Parcelable.Creator<SponsorRefundResultBean> CREATOR = new Parcelable.Creator<SponsorRefundResultBean>() {
        @Override
        public SponsorRefundResultBean createFromParcel(Parcel source) {
            return new SponsorRefundResultBean(source);
        }

        @Override
        public SponsorRefundResultBean[] newArray(int size) {
            return new SponsorRefundResultBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAftermarketType() {
        return aftermarketType;
    }

    public void setAftermarketType(int aftermarketType) {
        this.aftermarketType = aftermarketType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTipStr() {
        return tipStr;
    }

    public void setTipStr(String tipStr) {
        this.tipStr = tipStr;
    }

    public int getIsB2C() {
        return isB2C;
    }

    public void setIsB2C(int isB2C) {
        this.isB2C = isB2C;
    }

    public void setStoreMobile(String storeMobile) {
        this.storeMobile = storeMobile;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }
}
