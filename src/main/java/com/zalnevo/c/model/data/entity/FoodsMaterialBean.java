/*
 * Groups the goods of one food-material list under a group name with a selection flag, and passes
 * the group between Android components as a Parcelable. The name, the list and the flag are
 * written and read back in that order, and the list elements are restored as GoodsStoreBean
 * through that class's loader.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 美食教程-食材清单实体类
 */
public class FoodsMaterialBean implements Parcelable {
    private String goodsGroupName;
    private List<GoodsStoreBean> goodsList;
    private boolean isSelected;

    public String getGoodsGroupName() {
        return goodsGroupName;
    }

    public void setGoodsGroupName(String goodsGroupName) {
        this.goodsGroupName = goodsGroupName;
    }

    public List<GoodsStoreBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsStoreBean> goodsList) {
        this.goodsList = goodsList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsGroupName);
        dest.writeList(this.goodsList);
        // The flag travels as one byte, 1 or 0, and the constructor maps any non-zero byte back to
        // true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public FoodsMaterialBean() {
    }

    protected FoodsMaterialBean(Parcel in) {
        this.goodsGroupName = in.readString();
        // The list is allocated before reading, so a goodsList that was null when written comes
        // back as an empty list rather than null.
        this.goodsList = new ArrayList<GoodsStoreBean>();
        in.readList(this.goodsList, GoodsStoreBean.class.getClassLoader());
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<FoodsMaterialBean> CREATOR = new Creator<FoodsMaterialBean>() {
        @Override
        public FoodsMaterialBean createFromParcel(Parcel source) {
            return new FoodsMaterialBean(source);
        }

        @Override
        public FoodsMaterialBean[] newArray(int size) {
            return new FoodsMaterialBean[size];
        }
    };
}
