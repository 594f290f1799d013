/*
 * Carries two GoodsStoreBean lists, kitchenList and parkList, and moves them between Android
 * components as a Parcelable; both are written and read in that order.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动商品List Bean
 */
public class EventListBean implements Parcelable {
    private List<GoodsStoreBean> kitchenList;
    private List<GoodsStoreBean> parkList;

    public List<GoodsStoreBean> getKitchenList() {
        return kitchenList;
    }

    public void setKitchenList(List<GoodsStoreBean> kitchenList) {
        this.kitchenList = kitchenList;
    }

    public List<GoodsStoreBean> getParkList() {
        return parkList;
    }

    public void setParkList(List<GoodsStoreBean> parkList) {
        this.parkList = parkList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element together with its type, so the reading side needs
        // GoodsStoreBean's class loader to rebuild the elements.
        dest.writeList(this.kitchenList);
        dest.writeList(this.parkList);
    }

    public EventListBean() {
    }

    /**
     * Each list is created before readList fills it, so after a round trip both fields are
     * non-null ArrayLists; a list that was null when written comes back empty.
     */
    protected EventListBean(Parcel in) {
        this.kitchenList = new ArrayList<GoodsStoreBean>();
        in.readList(this.kitchenList, GoodsStoreBean.class.getClassLoader());
        this.parkList = new ArrayList<GoodsStoreBean>();
        in.readList(this.parkList, GoodsStoreBean.class.getClassLoader());
    }

    public static final Creator<EventListBean> CREATOR = new Creator<EventListBean>() {
        @Override
        public EventListBean createFromParcel(Parcel source) {
            return new EventListBean(source);
        }

        @Override
        public EventListBean[] newArray(int size) {
            return new EventListBean[size];
        }
    };
}
