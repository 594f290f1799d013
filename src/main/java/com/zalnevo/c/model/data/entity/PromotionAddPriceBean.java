/*
 * Holds a purchase limit and a list of PromotionAddPriceItemBean entries and is passed between
 * Android components as a Parcelable. writeToParcel writes the int and then the list, and the
 * Parcel constructor reads them back in that order.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PromotionAddPriceBean implements Parcelable {

    private int limitBuyCount;

    private List<PromotionAddPriceItemBean> addPricePromotionOutputList;

    public int getLimitBuyCount() {
        return limitBuyCount;
    }

    public void setLimitBuyCount(int limitBuyCount) {
        this.limitBuyCount = limitBuyCount;
    }

    public List<PromotionAddPriceItemBean> getAddPricePromotionOutputList() {
        return addPricePromotionOutputList;
    }

    public void setAddPricePromotionOutputList(List<PromotionAddPriceItemBean> addPricePromotionOutputList) {
        this.addPricePromotionOutputList = addPricePromotionOutputList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.limitBuyCount);
        // writeList writes the size and then each element with writeValue, so every element must
        // be of a type that Parcel can write.
        dest.writeList(this.addPricePromotionOutputList);
    }

    public PromotionAddPriceBean() {
    }

    protected PromotionAddPriceBean(Parcel in) {
        this.limitBuyCount = in.readInt();
        // A fresh list is created before reading, so the field is non-null after unparcelling. A
        // list written as null comes back empty.
        this.addPricePromotionOutputList = new ArrayList<PromotionAddPriceItemBean>();
        // The item class's loader lets readList rebuild elements of that class.
        in.readList(this.addPricePromotionOutputList, PromotionAddPriceItemBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PromotionAddPriceBean> CREATOR = new Parcelable.Creator<PromotionAddPriceBean>() {
        @Override
        public PromotionAddPriceBean createFromParcel(Parcel source) {
            return new PromotionAddPriceBean(source);
        }

        @Override
        public PromotionAddPriceBean[] newArray(int size) {
            return new PromotionAddPriceBean[size];
        }
    };
}
