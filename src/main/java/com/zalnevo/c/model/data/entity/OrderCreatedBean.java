/*
 * Carries the result of creating an order, including payment parameters, timing, and out-of-stock
 * details, and makes it Parcelable so it can be passed between Android components. writeToParcel
 * and the protected Parcel constructor must stay in step: they handle fields in the same fixed
 * order. CREATOR is the entry point Android uses to rebuild an instance from a Parcel.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCreatedBean implements Parcelable {
    /**
     * Android looks up this static field by name when unparcelling, and it delegates to the
     * protected constructor below.
     */
    public static final Creator<OrderCreatedBean> CREATOR = new Creator<OrderCreatedBean>() {
        @Override
        public OrderCreatedBean createFromParcel(Parcel source) {
            return new OrderCreatedBean(source);
        }

        @Override
        public OrderCreatedBean[] newArray(int size) {
            return new OrderCreatedBean[size];
        }
    };
    private String orderId;
    private String aliParameter;
    private boolean isPay;
    private int payType;
    /*微信参数*/
    @Nullable
    private Map<String, String> wxParameter;
    /*H5支付的链接*/
    private String h5PayUrl;
    /*需其他方式支付的金额*/
    private int thirdPayAmount;
    /*剩余支付时间*/
    private int payTimeLeft;
    /*自动关闭分钟数*/
    private int closeMinutes;
    private boolean isGiftIssue;
    private boolean outStockFlag;
    private List<String> outStockSkuName;
    private int isShareFlag;

    /**
     * Fields keep Java defaults until set: the Strings, the map and the list are null, the ints
     * are 0, and the booleans are false.
     */
    public OrderCreatedBean() {
    }

    /**
     * This is an int rather than a boolean, and it travels as a full int at the very end of the
     * parcel.
     */
    public int getIsShareFlag() {
        return isShareFlag;
    }

    public void setIsShareFlag(int isShareFlag) {
        this.isShareFlag = isShareFlag;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAliParameter() {
        return aliParameter;
    }

    public void setAliParameter(String aliParameter) {
        this.aliParameter = aliParameter;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public Map<String, String> getWxParameter() {
        return wxParameter;
    }

    public void setWxParameter(Map<String, String> wxParameter) {
        this.wxParameter = wxParameter;
    }

    public String getH5PayUrl() {
        return h5PayUrl;
    }

    public void setH5PayUrl(String h5PayUrl) {
        this.h5PayUrl = h5PayUrl;
    }

    public int getThirdPayAmount() {
        return thirdPayAmount;
    }

    public void setThirdPayAmount(int thirdPayAmount) {
        this.thirdPayAmount = thirdPayAmount;
    }

    public int getPayTimeLeft() {
        return payTimeLeft;
    }

    public void setPayTimeLeft(int payTimeLeft) {
        this.payTimeLeft = payTimeLeft;
    }

    public int getCloseMinutes() {
        return closeMinutes;
    }

    public void setCloseMinutes(int closeMinutes) {
        this.closeMinutes = closeMinutes;
    }

    public boolean isGiftIssue() {
        return isGiftIssue;
    }

    public void setGiftIssue(boolean giftIssue) {
        isGiftIssue = giftIssue;
    }

    public boolean isOutStockFlag() {
        return outStockFlag;
    }

    public void setOutStockFlag(boolean outStockFlag) {
        this.outStockFlag = outStockFlag;
    }

    public List<String> getOutStockSkuName() {
        return outStockSkuName;
    }

    public void setOutStockSkuName(List<String> outStockSkuName) {
        this.outStockSkuName = outStockSkuName;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.aliParameter);
        // Each boolean is written as one byte, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte(this.isPay ? (byte) 1 : (byte) 0);
        dest.writeInt(this.payType);
        // The map is flattened as its entry count followed by alternating key and value strings.
        // For example, two entries are written as 2, k1, v1, k2, v2.
        dest.writeInt(this.wxParameter.size());
        for (Map.Entry<String, String> entry : this.wxParameter.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeString(this.h5PayUrl);
        dest.writeInt(this.thirdPayAmount);
        dest.writeInt(this.payTimeLeft);
        dest.writeInt(this.closeMinutes);
        dest.writeByte(this.isGiftIssue ? (byte) 1 : (byte) 0);
        dest.writeByte(this.outStockFlag ? (byte) 1 : (byte) 0);
        // This is paired with createStringArrayList in the constructor, which rebuilds the list
        // from the same length-prefixed layout.
        dest.writeStringList(this.outStockSkuName);
        dest.writeInt(this.isShareFlag);
    }

    /**
     * The reads mirror writeToParcel one for one: strings, the pay byte, payType, the map, then
     * the remaining scalars, the list and isShareFlag last.
     */
    protected OrderCreatedBean(Parcel in) {
        this.orderId = in.readString();
        this.aliParameter = in.readString();
        this.isPay = in.readByte() != 0;
        this.payType = in.readInt();
        int wxParameterSize = in.readInt();
        // The map is pre-sized with the count just read. The loop then consumes exactly that many
        // key and value pairs, so with a count of 2 it takes four strings before moving on to
        // h5PayUrl.
        this.wxParameter = new HashMap<String, String>(wxParameterSize);
        for (int i = 0; i < wxParameterSize; i++) {
            String key = in.readString();
            String value = in.readString();
            // If the same key appears twice, HashMap.put keeps the later value, and the map ends
            // up with fewer entries than the count.
            this.wxParameter.put(key, value);
        }
        this.h5PayUrl = in.readString();
        this.thirdPayAmount = in.readInt();
        this.payTimeLeft = in.readInt();
        this.closeMinutes = in.readInt();
        this.isGiftIssue = in.readByte() != 0;
        this.outStockFlag = in.readByte() != 0;
        this.outStockSkuName = in.createStringArrayList();
        this.isShareFlag = in.readInt();
    }
}
