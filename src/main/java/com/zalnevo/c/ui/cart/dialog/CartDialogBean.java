/*
 * Parcelable holder for the values the cart choice dialog shows: a type code, two count strings
 * and a delivery code. writeToParcel and the Parcel constructor must keep the same field order,
 * int, String, int, String, because Parcel values carry no names and a mismatch would read fields
 * into the wrong slots. CREATOR is what Android uses to rebuild the object from that stream.
 */
package com.zalnevo.c.ui.cart.dialog;

import android.os.Parcel;
import android.os.Parcelable;

public class CartDialogBean implements Parcelable {

    private int type;
    /**
     * Kept as a String and placed into a TextView unchanged, so any formatting is up to whoever
     * fills the bean.
     */
    private String foodsCount;
    private int goodsDelivery;
    private String goodsCount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFoodsCount() {
        return foodsCount;
    }

    public void setFoodsCount(String foodsCount) {
        this.foodsCount = foodsCount;
    }

    public int getGoodsDelivery() {
        return goodsDelivery;
    }

    public void setGoodsDelivery(int goodsDelivery) {
        this.goodsDelivery = goodsDelivery;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.foodsCount);
        dest.writeInt(this.goodsDelivery);
        dest.writeString(this.goodsCount);
    }

    public CartDialogBean() {
    }

    protected CartDialogBean(Parcel in) {
        this.type = in.readInt();
        this.foodsCount = in.readString();
        this.goodsDelivery = in.readInt();
        this.goodsCount = in.readString();
    }

    public static final Parcelable.Creator<CartDialogBean> CREATOR = new Parcelable.Creator<CartDialogBean>() {
        @Override
        public CartDialogBean createFromParcel(Parcel source) {
            return new CartDialogBean(source);
        }

        @Override
        public CartDialogBean[] newArray(int size) {
            return new CartDialogBean[size];
        }
    };
}
