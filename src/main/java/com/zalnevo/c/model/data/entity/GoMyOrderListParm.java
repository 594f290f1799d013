/*
 * Carries ten order-list settings: a status filter, subtitle, title-icon flag, coupon pop-up flag
 * with its order id, share flag, source code, order type, and task type and id. It is a
 * Parcelable: writeToParcel and the Parcel constructor handle the ten fields in one fixed order,
 * and CREATOR rebuilds an instance from that stream. Fields left unset keep Java defaults of 0,
 * false or null.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe: 进入我的订单的参数实体类
 */

public class GoMyOrderListParm implements Parcelable {
    private int orderStatus;
    private String subtitle;
    private boolean isSetTitleIcon; //是否设置标题最右边的任务图标
    private boolean showCoupon; //返回返回时 为 1 已支付 , 订单中优惠券飘窗
    private String couponOrderId;
    private int isShareFlage; //分享任务订单携带1
    private int stemFrom; // 100,详情-关键词		52,个人中心-我的关键词 				8乐活icon


    private int type; //订单类型 0：商品交易订单 1：商品退单【售后】
    /**
     * Held as a String, so checks against the listed codes need string equality rather than ==.
     */
    private String taskType; //1=活动；2=美食教程；3=搜索关键字
    private int taskID;// 活动ID；美食教程ID

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isSetTitleIcon() {
        return isSetTitleIcon;
    }

    public void setSetTitleIcon(boolean setTitleIcon) {
        isSetTitleIcon = setTitleIcon;
    }

    public boolean isShowCoupon() {
        return showCoupon;
    }

    public void setShowCoupon(boolean showCoupon) {
        this.showCoupon = showCoupon;
    }

    public String getCouponOrderId() {
        return couponOrderId;
    }

    public void setCouponOrderId(String couponOrderId) {
        this.couponOrderId = couponOrderId;
    }

    public int getIsShareFlage() {
        return isShareFlage;
    }

    public void setIsShareFlage(int isShareFlage) {
        this.isShareFlage = isShareFlage;
    }

    public int getStemFrom() {
        return stemFrom;
    }

    public void setStemFrom(int stemFrom) {
        this.stemFrom = stemFrom;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public int getTaskID() {
        return taskID;
    }

    public void setTaskID(int taskID) {
        this.taskID = taskID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten values. The field order here is the contract with the Parcel constructor, and a
     * field inserted anywhere but the same position in both shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderStatus);
        dest.writeString(this.subtitle);
        // Both booleans go out as a single byte, 1 or 0; the two ternary forms produce the same
        // bytes.
        dest.writeByte(this.isSetTitleIcon ? (byte) 1 : (byte) 0);
        dest.writeByte((byte) (showCoupon ? 1 : 0));
        dest.writeString(this.couponOrderId);
        dest.writeInt(this.isShareFlage);
        dest.writeInt(this.stemFrom);
        dest.writeInt(this.type);
        dest.writeString(this.taskType);
        dest.writeInt(this.taskID);
    }

    public GoMyOrderListParm() {
    }

    /**
     * Protected, so outside code gets instances from the no-arg constructor or CREATOR.
     */
    protected GoMyOrderListParm(Parcel in) {
        this.orderStatus = in.readInt();
        this.subtitle = in.readString();
        // Any non-zero byte reads as true.
        this.isSetTitleIcon = in.readByte() != 0;
        this.showCoupon = in.readByte() != 0;
        this.couponOrderId = in.readString();
        this.isShareFlage = in.readInt();
        this.stemFrom = in.readInt();
        this.type = in.readInt();
        this.taskType = in.readString();
        this.taskID = in.readInt();
    }

    /**
     * The platform finds this field by name to rebuild the object; newArray returns an array of
     * nulls.
     */
    public static final Creator<GoMyOrderListParm> CREATOR = new Creator<GoMyOrderListParm>() {
        @Override
        public GoMyOrderListParm createFromParcel(Parcel source) {
            return new GoMyOrderListParm(source);
        }

        @Override
        public GoMyOrderListParm[] newArray(int size) {
            return new GoMyOrderListParm[size];
        }
    };
}
