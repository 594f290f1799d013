/*
 * Holds one promotion attached to an item: its identity, timing, price, stock and purchase limits,
 * plus optional nested add-price, group-buy and composite-item details. Instances pass between
 * Android components through a Parcel. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, and CREATOR rebuilds the bean from that data. Equality and
 * hashing use proId alone, so hash-based collections treat any two beans with the same proId as
 * one entry.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The class is Serializable as well as Parcelable, so it can also go through Java serialization.
 * That path reads and writes the fields directly and never uses writeToParcel.
 */
public class PromotionBean implements Parcelable, Serializable {
    private PromotionAddPriceBean addPricePromotionResultOutput;
    private int allProStock;
    private GroupBuyResultOutputBean groupBuyResultOutput;
    private String proBeginTime;
    private String proDesc;
    private String proEndTime;
    private int proId;
    private String proInfo;
    private String proName;
    private float proPrice;
    private int proStatus;
    private int proStock;
    private String proTag;
    private int proType;
    private long surplusTime;
    private int ratio;//直采多买折 折扣率
    private int buyStock = 0;//折扣商品标识
    private int promotionCountLimit;//商品活动个人限购数量
    private int orderCountLimit;//商品本次可购买总数
    private int alreadyBuyCount = 0;//已经购买数量

    public boolean isCreateGb() {
        return createGb;
    }

    public void setCreateGb(boolean createGb) {
        this.createGb = createGb;
    }

    private boolean createGb;//创建拼团

    public boolean isJoinGb() {
        return joinGb;
    }

    public void setJoinGb(boolean joinGb) {
        this.joinGb = joinGb;
    }

    private boolean joinGb;//参加拼团

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public int getBuyStock() {
        return buyStock;
    }

    public void setBuyStock(int buyStock) {
        this.buyStock = buyStock;
    }

    private String proTips;//活动提示

    //组合商品
    private PromotionCompositeBean compositeCommodityResultOutput;

    public PromotionAddPriceBean getAddPricePromotionResultOutput() {
        return addPricePromotionResultOutput;
    }

    public void setAddPricePromotionResultOutput(PromotionAddPriceBean addPricePromotionResultOutput) {
        this.addPricePromotionResultOutput = addPricePromotionResultOutput;
    }

    public PromotionCompositeBean getCompositeCommodityResultOutput() {
        return compositeCommodityResultOutput;
    }

    public void setCompositeCommodityResultOutput(PromotionCompositeBean compositeCommodityResultOutput) {
        this.compositeCommodityResultOutput = compositeCommodityResultOutput;
    }

    public String getProBeginTime() {
        return proBeginTime;
    }

    public void setProBeginTime(String proBeginTime) {
        this.proBeginTime = proBeginTime;
    }

    public String getProDesc() {
        return proDesc;
    }

    public void setProDesc(String proDesc) {
        this.proDesc = proDesc;
    }

    public String getProEndTime() {
        return proEndTime;
    }

    public void setProEndTime(String proEndTime) {
        this.proEndTime = proEndTime;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public float getProPrice() {
        return proPrice;
    }

    public void setProPrice(float proPrice) {
        this.proPrice = proPrice;
    }

    public String getProTag() {
        return proTag;
    }

    public void setProTag(String proTag) {
        this.proTag = proTag;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public String getProInfo() {
        return proInfo;
    }

    public void setProInfo(String proInfo) {
        this.proInfo = proInfo;
    }

    public int getAllProStock() {
        return allProStock;
    }

    public void setAllProStock(int allProStock) {
        this.allProStock = allProStock;
    }

    public int getProStatus() {
        return proStatus;
    }

    public void setProStatus(int proStatus) {
        this.proStatus = proStatus;
    }

    public int getProStock() {
        return proStock;
    }

    public void setProStock(int proStock) {
        this.proStock = proStock;
    }

    public long getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(long surplusTime) {
        this.surplusTime = surplusTime;
    }

    public GroupBuyResultOutputBean getGroupBuyResultOutput() {
        return groupBuyResultOutput;
    }

    public void setGroupBuyResultOutput(GroupBuyResultOutputBean groupBuyResultOutput) {
        this.groupBuyResultOutput = groupBuyResultOutput;
    }

    public String getProTips() {
        return proTips;
    }

    public void setProTips(String proTips) {
        this.proTips = proTips;
    }

    public int getPromotionCountLimit() {
        return promotionCountLimit;
    }

    public void setPromotionCountLimit(int promotionCountLimit) {
        this.promotionCountLimit = promotionCountLimit;
    }

    public int getOrderCountLimit() {
        return orderCountLimit;
    }

    public void setOrderCountLimit(int orderCountLimit) {
        this.orderCountLimit = orderCountLimit;
    }

    public int getAlreadyBuyCount() {
        return alreadyBuyCount;
    }

    public void setAlreadyBuyCount(int alreadyBuyCount) {
        this.alreadyBuyCount = alreadyBuyCount;
    }


    @Override
    public boolean equals(Object o) {

        boolean result=true;

        // The same instance returns true at once, before any cast is attempted.
        if (this == o) return true;
        // getClass is compared rather than instanceof, so a subclass instance never equals a plain
        // PromotionBean. Null and other types return false.
        if (o == null || getClass() != o.getClass()) return false;

            PromotionBean that = (PromotionBean) o;
            // Only proId is compared. Two beans with proId 5 but different prices, stocks or
            // limits still count as equal.
            if (proId != that.proId) {
                result = false;
            }

        return result;
    }

    @Override
    public int hashCode() {
        // Returning proId itself keeps hashCode consistent with equals, because equal proIds give
        // equal hashes. For example, proId 42 hashes to 42.
        return proId;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel format. The Parcel constructor reads in exactly this
        // order, so adding, removing or moving a field must be done in both places; otherwise
        // every later field is read from the wrong slot. writeParcelable also records a null, so
        // an absent nested object comes back as null.
        dest.writeParcelable(this.addPricePromotionResultOutput, flags);
        dest.writeInt(this.allProStock);
        dest.writeParcelable(this.groupBuyResultOutput, flags);
        dest.writeString(this.proBeginTime);
        dest.writeString(this.proDesc);
        dest.writeString(this.proEndTime);
        dest.writeInt(this.proId);
        dest.writeString(this.proInfo);
        dest.writeString(this.proName);
        dest.writeFloat(this.proPrice);
        dest.writeInt(this.proStatus);
        dest.writeInt(this.proStock);
        dest.writeString(this.proTag);
        dest.writeInt(this.proType);
        dest.writeLong(this.surplusTime);
        dest.writeInt(this.ratio);
        dest.writeInt(this.buyStock);

        // The purchase limits and count come after buyStock and before proTips, and the read side
        // keeps the same position.
        dest.writeInt(this.promotionCountLimit);
        dest.writeInt(this.orderCountLimit);
        dest.writeInt(this.alreadyBuyCount);
        dest.writeString(this.proTips);
        // Each flag goes out as one byte: 1 for true and 0 for false.
        dest.writeByte(this.createGb ? (byte) 1 : (byte) 0);
        dest.writeByte(this.joinGb ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.compositeCommodityResultOutput, flags);
    }

    /**
     * This constructor leaves every field at its default (0, false or null), apart from the
     * explicit 0 initializers, and callers fill the bean through the setters.
     */
    public PromotionBean() {
    }

    /**
     * The constructor is protected so subclasses can reuse it. Its reads must mirror writeToParcel
     * one for one.
     */
    protected PromotionBean(Parcel in) {
        // Each nested object is read with its own class's loader so the Parcel can find and
        // instantiate that type.
        this.addPricePromotionResultOutput = in.readParcelable(PromotionAddPriceBean.class.getClassLoader());
        this.allProStock = in.readInt();
        this.groupBuyResultOutput = in.readParcelable(GroupBuyResultOutputBean.class.getClassLoader());
        this.proBeginTime = in.readString();
        this.proDesc = in.readString();
        this.proEndTime = in.readString();
        this.proId = in.readInt();
        this.proInfo = in.readString();
        this.proName = in.readString();
        this.proPrice = in.readFloat();
        this.proStatus = in.readInt();
        this.proStock = in.readInt();
        this.proTag = in.readString();
        this.proType = in.readInt();
        this.surplusTime = in.readLong();
        this.ratio = in.readInt();
        this.buyStock = in.readInt();

        this.promotionCountLimit = in.readInt();
        this.orderCountLimit = in.readInt();
        this.alreadyBuyCount = in.readInt();
        this.proTips = in.readString();
        // Any non-zero byte reads as true, which matches the 1 or 0 written for each flag.
        this.createGb = in.readByte() != 0;
        this.joinGb = in.readByte() != 0;
        this.compositeCommodityResultOutput = in.readParcelable(PromotionCompositeBean.class.getClassLoader());
    }

    /**
     * Android looks this static field up by name to rebuild beans from a parcel, for example from
     * an Intent extra. newArray supplies typed arrays when an array of beans is parceled.
     */
    public static final Creator<PromotionBean> CREATOR = new Creator<PromotionBean>() {
        @Override
        public PromotionBean createFromParcel(Parcel source) {
            return new PromotionBean(source);
        }

        @Override
        public PromotionBean[] newArray(int size) {
            return new PromotionBean[size];
        }
    };
}
