/*
 * Describes one coupon a user holds: its identity, type, value rules, validity window, status and
 * what tapping it leads to. It is filled from parsed data and passed between screens as a
 * Parcelable. Equality and hashing rest on codeId alone, so collections treat two entries with the
 * same codeId as one, whatever their other fields hold. writeToParcel and the protected Parcel
 * constructor must keep the same field order and types, and CREATOR rebuilds instances from that
 * stream.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券实体类
 */
public class CouponBean implements Parcelable {
    private int couponId;          //用户优惠券领取ID
    private int codeId;            //优惠券ID
    private String codeValue;       //优惠券码
    private String couponName;      //优惠券名称
    private String couponDesc;      //优惠券详情
    private int couponType;        //优惠券类型：1现金券,2 满减券,3 折扣券
    private long couponBeginTime;  //优惠券生效时间
    private long couponEndTime;    //优惠券结束时间
    private int hasLimitMoney;     //是否需要满足消费金额（冗余字段，可根据limit_money判断）
    private double limitMoney;      //最低消费金额
    private double couponValue;     //现金券与满减券面额：根据优惠券类型判断金额是金额还是折扣
    private float maxDiscountMoney; //最大可抵扣金额
    private int codeStatus;        //优惠券状态, 1：未使用，2:已使用
    private String couponTag;       //优惠券标签，对应不同折扣（5折/75折）
    private String shopNames; //商家名称列表
    private String channelDesc;//使用渠道描述
    private boolean useNow; //是否可以立即使用
    private int forwardType; // 点击跳转 1=APP；2=网页；
    private int singleGoods;// 是否只适用单品 1=单品券；0=全部商品
    private int templateId;
    private String forwardUrl;// 跳转URL

    public String getForwardUrl() {
        return forwardUrl;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getCodeId() {
        return codeId;
    }

    public void setCodeId(int codeId) {
        this.codeId = codeId;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public long getCouponBeginTime() {
        return couponBeginTime;
    }

    public void setCouponBeginTime(long couponBeginTime) {
        this.couponBeginTime = couponBeginTime;
    }

    public long getCouponEndTime() {
        return couponEndTime;
    }

    public void setCouponEndTime(long couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public int getHasLimitMoney() {
        return hasLimitMoney;
    }

    public void setHasLimitMoney(int hasLimitMoney) {
        this.hasLimitMoney = hasLimitMoney;
    }

    public double getLimitMoney() {
        return limitMoney;
    }

    public void setLimitMoney(double limitMoney) {
        this.limitMoney = limitMoney;
    }

    public double getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(double couponValue) {
        this.couponValue = couponValue;
    }

    public float getMaxDiscountMoney() {
        return maxDiscountMoney;
    }

    public void setMaxDiscountMoney(float maxDiscountMoney) {
        this.maxDiscountMoney = maxDiscountMoney;
    }

    public String getCouponTag() {
        return couponTag;
    }

    public void setCouponTag(String couponTag) {
        this.couponTag = couponTag;
    }

    public int getCodeStatus() {
        return codeStatus;
    }

    public void setCodeStatus(int codeStatus) {
        this.codeStatus = codeStatus;
    }

    public String getShopNames() {
        return shopNames;
    }

    public void setShopNames(String shopNames) {
        this.shopNames = shopNames;
    }

    public String getChannelDesc() {
        return channelDesc;
    }

    public void setChannelDesc(String channelDesc) {
        this.channelDesc = channelDesc;
    }

    public boolean isUseNow() {
        return useNow;
    }

    public void setUseNow(boolean useNow) {
        this.useNow = useNow;
    }

    public int getForwardType() {
        return forwardType;
    }

    public void setForwardType(int forwardType) {
        this.forwardType = forwardType;
    }

    public int getSingleGoods() {
        return singleGoods;
    }

    public void setSingleGoods(int singleGoods) {
        this.singleGoods = singleGoods;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    /**
     * Compares only codeId. Two beans with codeId 42 are equal even if couponId, status or name
     * differ, while beans that share a couponId but have different codeIds are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument or a different runtime class returns false before the cast below, so the
        // cast cannot throw; a subclass instance therefore never equals a CouponBean.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CouponBean couponBean = (CouponBean) obj;
        return codeId == couponBean.codeId;
    }

    @Override
    public int hashCode() {
        // Returns codeId directly, so equal beans always share a hash, as equals requires;
        // changing the equality key means changing this too.
        return codeId;
    }

    public CouponBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format the Parcel constructor reads back. Each int,
        // long, double and float uses a matching read call, and a mismatch in order or width
        // corrupts every later field.
        dest.writeInt(this.couponId);
        dest.writeInt(this.codeId);
        dest.writeString(this.codeValue);
        dest.writeString(this.couponName);
        dest.writeString(this.couponDesc);
        dest.writeInt(this.couponType);
        dest.writeLong(this.couponBeginTime);
        dest.writeLong(this.couponEndTime);
        dest.writeInt(this.hasLimitMoney);
        dest.writeDouble(this.limitMoney);
        dest.writeDouble(this.couponValue);
        // Written as a float to match the field's type, so readFloat in the constructor has to
        // stay in step with it.
        dest.writeFloat(this.maxDiscountMoney);
        dest.writeInt(this.codeStatus);
        dest.writeString(this.couponTag);
        dest.writeString(shopNames);
        dest.writeString(channelDesc);
        // useNow travels as a single byte: 1 for true, 0 for false.
        dest.writeByte(useNow ? (byte) 1 : (byte) 0);
        dest.writeInt(forwardType);
        dest.writeInt(singleGoods);
        dest.writeInt(templateId);
        dest.writeString(this.forwardUrl);
    }

    /**
     * Protected, so outside code builds instances through the no-arg constructor or CREATOR; it
     * reads the 21 values in writeToParcel order.
     */
    protected CouponBean(Parcel in) {
        this.couponId = in.readInt();
        this.codeId = in.readInt();
        this.codeValue = in.readString();
        this.couponName = in.readString();
        this.couponDesc = in.readString();
        this.couponType = in.readInt();
        this.couponBeginTime = in.readLong();
        this.couponEndTime = in.readLong();
        this.hasLimitMoney = in.readInt();
        this.limitMoney = in.readDouble();
        this.couponValue = in.readDouble();
        this.maxDiscountMoney = in.readFloat();
        this.codeStatus = in.readInt();
        this.couponTag = in.readString();
        this.shopNames = in.readString();
        this.channelDesc = in.readString();
        // Any non-zero byte reads as true, so the 1 written above round-trips to true and the 0 to
        // false.
        this.useNow = in.readByte() != 0;
        this.forwardType = in.readInt();
        this.singleGoods = in.readInt();
        this.templateId = in.readInt();
        this.forwardUrl = in.readString();
    }

    /**
     * Looked up by the platform to rebuild CouponBean instances; each rebuilt object is a new
     * instance that equals the original through codeId.
     */
    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel source) {
            return new CouponBean(source);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };
}
