/*
 * Maps one node of a goods category tree that Gson reads from JSON, with each node's children
 * under the key subs, and lets the tree pass through an Android Parcel. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and the child list is written and
 * read recursively through CREATOR. isSelected is not part of the Parcel.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 类目信息
 */
public class GoodsCategoryBean implements Parcelable {
    /**
     * Each key also has an alternate (virtualId, virtualName, cateType, virtualParentId), so one
     * class reads both key sets. Note that cateType lands in goodsType.
     */
    @SerializedName(alternate = {"virtualId"}, value = "cateId")
    private String cateId;
    @SerializedName(alternate = {"virtualName"}, value = "cateName")
    private String cateName;
    @SerializedName(alternate = {"cateType"}, value = "goodsType")
    private int goodsType;
    private String cateIcon;
    private int cateLevel;
    private int goodsCount;
    @SerializedName("subs")
    private List<GoodsCategoryBean> subCategoryList;
    @SerializedName(alternate = {"virtualParentId"}, value = "cateParentId")
    private String cateParentId;
    /**
     * Not written to the Parcel, so a copy rebuilt through CREATOR always starts with isSelected
     * false.
     */
    private boolean isSelected;//是否选中

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public List<GoodsCategoryBean> getSubCategoryList() {
        return subCategoryList;
    }

    public void setSubCategoryList(List<GoodsCategoryBean> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }

    public String getCateIcon() {
        return cateIcon;
    }

    public void setCateIcon(String cateIcon) {
        this.cateIcon = cateIcon;
    }

    public String getCateParentId() {
        return cateParentId;
    }

    public void setCateParentId(String cateParentId) {
        this.cateParentId = cateParentId;
    }

    public int getCateLevel() {
        return cateLevel;
    }

    public void setCateLevel(int cateLevel) {
        this.cateLevel = cateLevel;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Gson builds instances through this no-argument constructor, so fields with no JSON key keep
     * Java defaults.
     */
    public GoodsCategoryBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly, field by
     * field. A new field must be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cateId);
        dest.writeString(this.cateName);
        dest.writeInt(this.goodsType);
        dest.writeInt(this.goodsCount);
        dest.writeString(this.cateIcon);
        dest.writeString(this.cateParentId);
        dest.writeInt(this.cateLevel);
        // Each child is written with its own writeToParcel, so the whole subtree goes in. A null
        // list is recorded as a marker and comes back null, not empty.
        dest.writeTypedList(this.subCategoryList);
    }

    protected GoodsCategoryBean(Parcel in) {
        this.cateId = in.readString();
        this.cateName = in.readString();
        this.goodsType = in.readInt();
        this.goodsCount = in.readInt();
        this.cateIcon = in.readString();
        this.cateParentId = in.readString();
        this.cateLevel = in.readInt();
        this.subCategoryList = in.createTypedArrayList(GoodsCategoryBean.CREATOR);
    }

    public static final Creator<GoodsCategoryBean> CREATOR = new Creator<GoodsCategoryBean>() {
        @Override
        public GoodsCategoryBean createFromParcel(Parcel source) {
            return new GoodsCategoryBean(source);
        }

        @Override
        public GoodsCategoryBean[] newArray(int size) {
            return new GoodsCategoryBean[size];
        }
    };
}
