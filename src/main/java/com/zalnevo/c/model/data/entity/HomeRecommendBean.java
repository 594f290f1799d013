/*
 * Makes a home recommendation Parcelable by writing each inherited field in a fixed order and
 * reading them back in that same order through the superclass setters. The first int written is
 * whatever getItemType() returns, and it goes to the superclass constructor when the bean is
 * rebuilt. The no-arg constructor passes 0 instead.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recommendation of a home section: the fields of {@link MostInBean.RecommendListBean}, plus the
 * bean that the mapper builds from extendJson (a GoodsBean or a HomeCookBookBean). It travels
 * through a Parcel inside its section; extendObject is rebuilt by the mapper and not parcelled.
 */
public class HomeRecommendBean extends MostInBean.RecommendListBean implements Parcelable {

    private Object extendObject;

    public HomeRecommendBean() {
        super(0);
    }

    /**
     * These reads must mirror writeToParcel exactly. A Parcel stores no field names, so adding a
     * field on one side only, or swapping two reads of the same kind such as bizId and bizLevel,
     * silently shifts every value after it.
     */
    protected HomeRecommendBean(Parcel in) {
        super(in.readInt());
        setBizExtend(in.readString());
        setBizId(in.readInt());
        setBizLevel(in.readInt());
        setBizType(in.readInt());
        setContent(in.readString());
        setDescrible(in.readString());
        setExtendJson(in.readString());
        setImgUrl(in.readString());
        setLinkUrl(in.readString());
        setRecommendId(in.readInt());
        setRecommendTitle(in.readString());
        setSectionId(in.readInt());
        setShopId(in.readInt());
        setSortFlag(in.readInt());
        setVideoUrl(in.readString());
    }

    public Object getExtendObject() {
        return extendObject;
    }

    public void setExtendObject(Object extendObject) {
        this.extendObject = extendObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // getItemType() is written first because the constructor needs it for super(...), which
        // Java requires before any setter can run.
        dest.writeInt(getItemType());
        dest.writeString(getBizExtend());
        dest.writeInt(getBizId());
        dest.writeInt(getBizLevel());
        dest.writeInt(getBizType());
        dest.writeString(getContent());
        dest.writeString(getDescrible());
        dest.writeString(getExtendJson());
        dest.writeString(getImgUrl());
        dest.writeString(getLinkUrl());
        dest.writeInt(getRecommendId());
        dest.writeString(getRecommendTitle());
        dest.writeInt(getSectionId());
        dest.writeInt(getShopId());
        dest.writeInt(getSortFlag());
        dest.writeString(getVideoUrl());
    }

    /**
     * CREATOR is the static field Android's Parcel machinery looks up to rebuild instances.
     * newArray only allocates the array and leaves each slot null.
     */
    public static final Parcelable.Creator<HomeRecommendBean> CREATOR = new Parcelable.Creator<HomeRecommendBean>() {
        @Override
        public HomeRecommendBean createFromParcel(Parcel source) {
            return new HomeRecommendBean(source);
        }

        @Override
        public HomeRecommendBean[] newArray(int size) {
            return new HomeRecommendBean[size];
        }
    };
}
