/*
 * Holds one card record as plain fields with getters and setters, and lets it be flattened into an
 * Android Parcel and rebuilt from one. writeToParcel and the protected Parcel constructor work as
 * a pair: they move the same twenty-three values in the same fixed order. CREATOR is the entry
 * point the platform uses to reach that constructor. No field is checked or derived, so each
 * getter returns exactly what was last set or read back from a Parcel.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CardInfoBean implements Parcelable {
    /**
     * These two fields are declared first but parcelled last, after validStartDate, so their
     * position in writeToParcel and in the Parcel constructor must stay matched.
     */
    private int isOverdu;
    private int states;

    public int getIsOverdu() {
        return isOverdu;
    }

    public void setIsOverdu(int isOverdu) {
        this.isOverdu = isOverdu;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    /**
     * The String fields may stay null: Parcel.writeString accepts null and readString returns it
     * as null, so a null survives a round trip.
     */
    private String cardCover;
    private String cardIcon;
    private String cardInstructions;
    private String cardName;
    private String cardNo;
    private int cardType;
    private int cardUseTime;
    private int frequency;
    private int frequencyType;
    private int goodsId;
    private String goodsName;
    private int id;
    private int memberId;
    private int personNumber;
    private String shopName;
    private int skuId;
    private String skuName;
    private int surplusFrequency;
    private String telephone;
    /**
     * The dates are kept as raw strings and are never parsed or compared here.
     */
    private String validEndDate;
    private String validStartDate;

    public String getCardCover() {
        return cardCover;
    }

    public void setCardCover(String cardCover) {
        this.cardCover = cardCover;
    }

    public String getCardIcon() {
        return cardIcon;
    }

    public void setCardIcon(String cardIcon) {
        this.cardIcon = cardIcon;
    }

    public String getCardInstructions() {
        return cardInstructions;
    }

    public void setCardInstructions(String cardInstructions) {
        this.cardInstructions = cardInstructions;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getCardUseTime() {
        return cardUseTime;
    }

    public void setCardUseTime(int cardUseTime) {
        this.cardUseTime = cardUseTime;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getFrequencyType() {
        return frequencyType;
    }

    public void setFrequencyType(int frequencyType) {
        this.frequencyType = frequencyType;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getPersonNumber() {
        return personNumber;
    }

    public void setPersonNumber(int personNumber) {
        this.personNumber = personNumber;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getSurplusFrequency() {
        return surplusFrequency;
    }

    public void setSurplusFrequency(int surplusFrequency) {
        this.surplusFrequency = surplusFrequency;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    public void setValidEndDate(String validEndDate) {
        this.validEndDate = validEndDate;
    }

    public String getValidStartDate() {
        return validStartDate;
    }

    public void setValidStartDate(String validStartDate) {
        this.validStartDate = validStartDate;
    }

    /**
     * Leaves every int at 0 and every String null until the setters fill them.
     */
    public CardInfoBean() {
    }

    @Override
    public int describeContents() {
        // Returning 0 means the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the whole format, because a Parcel stores no field names and each
        // value is read back only by its position. Swapping cardType and cardUseTime here without
        // the same swap in the constructor silently exchanges their values. Inserting a write in
        // one method only shifts every later read.
        dest.writeString(this.cardCover);
        dest.writeString(this.cardIcon);
        dest.writeString(this.cardInstructions);
        dest.writeString(this.cardName);
        dest.writeString(this.cardNo);
        dest.writeInt(this.cardType);
        dest.writeInt(this.cardUseTime);
        dest.writeInt(this.frequency);
        dest.writeInt(this.frequencyType);
        dest.writeInt(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeInt(this.id);
        dest.writeInt(this.memberId);
        dest.writeInt(this.personNumber);
        dest.writeString(this.shopName);
        dest.writeInt(this.skuId);
        dest.writeString(this.skuName);
        dest.writeInt(this.surplusFrequency);
        dest.writeString(this.telephone);
        dest.writeString(this.validEndDate);
        dest.writeString(this.validStartDate);
        // These trailing ints must be read last in the constructor too, in this order.
        dest.writeInt(this.isOverdu);
        dest.writeInt(this.states);
    }

    /**
     * Mirrors writeToParcel read for read, with readString for each writeString and readInt for
     * each writeInt. Any field added to one method needs the matching call at the same position in
     * the other.
     */
    protected CardInfoBean(Parcel in) {
        this.cardCover = in.readString();
        this.cardIcon = in.readString();
        this.cardInstructions = in.readString();
        this.cardName = in.readString();
        this.cardNo = in.readString();
        this.cardType = in.readInt();
        this.cardUseTime = in.readInt();
        this.frequency = in.readInt();
        this.frequencyType = in.readInt();
        this.goodsId = in.readInt();
        this.goodsName = in.readString();
        this.id = in.readInt();
        this.memberId = in.readInt();
        this.personNumber = in.readInt();
        this.shopName = in.readString();
        this.skuId = in.readInt();
        this.skuName = in.readString();
        this.surplusFrequency = in.readInt();
        this.telephone = in.readString();
        this.validEndDate = in.readString();
        this.validStartDate = in.readString();
        this.isOverdu = in.readInt();
        this.states = in.readInt();
    }

    /**
     * The platform looks this field up by the name CREATOR, so it must stay public, static and
     * keep that name, or unparcelling fails.
     */
    public static final Parcelable.Creator<CardInfoBean> CREATOR = new Parcelable.Creator<CardInfoBean>() {
        @Override
        public CardInfoBean createFromParcel(Parcel source) {
            return new CardInfoBean(source);
        }

        @Override
        public CardInfoBean[] newArray(int size) {
            // Returns an array of nulls that the caller fills.
            return new CardInfoBean[size];
        }
    };
}
