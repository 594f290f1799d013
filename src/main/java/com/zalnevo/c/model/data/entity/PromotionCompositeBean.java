/*
 * Holds a composite promotion: a purchase limit and a list of price tiers, each of them a
 * PromotionCompositeItemBean. Parceling writes the limit first and the list second, and the Parcel
 * constructor reads them back in that order, so the two must change together.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PromotionCompositeBean implements Parcelable {
    /**
     * 限购数量
     */
    private int limitBuyCount;
    /**
     * 组合价格优惠
     */
    private List<PromotionCompositeItemBean> compositeCommodityPromotionOutputList;

    public int getLimitBuyCount() {
        return limitBuyCount;
    }

    public void setLimitBuyCount(int limitBuyCount) {
        this.limitBuyCount = limitBuyCount;
    }

    public List<PromotionCompositeItemBean> getCompositeCommodityPromotionOutputList() {
        return compositeCommodityPromotionOutputList;
    }

    public void setCompositeCommodityPromotionOutputList(List<PromotionCompositeItemBean>
                                                                 compositeCommodityPromotionOutputList) {
        this.compositeCommodityPromotionOutputList = compositeCommodityPromotionOutputList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.limitBuyCount);
        // writeList writes each element generically, which works here because the item class is
        // Serializable. A null list is written as a null marker.
        dest.writeList(this.compositeCommodityPromotionOutputList);
    }

    public PromotionCompositeBean() {
    }

    protected PromotionCompositeBean(Parcel in) {
        this.limitBuyCount = in.readInt();
        // readList fills an existing list rather than returning one, so an empty list is created
        // first. A list written as null therefore comes back empty, not null.
        this.compositeCommodityPromotionOutputList = new ArrayList<PromotionCompositeItemBean>();
        in.readList(this.compositeCommodityPromotionOutputList, PromotionCompositeItemBean.class.getClassLoader());
    }

    /**
     * CREATOR rebuilds the bean through the protected Parcel constructor and supplies typed arrays
     * for parceled arrays.
     */
    public static final Parcelable.Creator<PromotionCompositeBean> CREATOR = new Parcelable.Creator<PromotionCompositeBean>() {
        @Override
        public PromotionCompositeBean createFromParcel(Parcel source) {
            return new PromotionCompositeBean(source);
        }

        @Override
        public PromotionCompositeBean[] newArray(int size) {
            return new PromotionCompositeBean[size];
        }
    };
}
