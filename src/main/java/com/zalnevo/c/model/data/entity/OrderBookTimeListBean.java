/*
 * Groups a title with a list of time slots and sends both through an Android `Parcel`. The title
 * is written first and the list second, and the `Parcel` constructor reads them back in that same
 * order.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderBookTimeListBean implements Parcelable {

  private String timeTitle;
  private List<OrderBookTimeBean> timeList;

  public String getTimeTitle() {
    return timeTitle;
  }

  public void setTimeTitle(String timeTitle) {
    this.timeTitle = timeTitle;
  }

  public List<OrderBookTimeBean> getTimeList() {
    return timeList;
  }

  public void setTimeList(List<OrderBookTimeBean> timeList) {
    this.timeList = timeList;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.timeTitle);
    // `writeList` writes a length followed by each element. A null list is written as length -1.
    dest.writeList(this.timeList);
  }

  public OrderBookTimeListBean() {
  }

  protected OrderBookTimeListBean(Parcel in) {
    this.timeTitle = in.readString();
    // `readList` adds elements into the list it is given, so a fresh list is created first. A list
    // that was null when written comes back as an empty list.
    this.timeList = new ArrayList<>();
    // The element class's loader is passed so each `OrderBookTimeBean` can be found and rebuilt
    // through its `CREATOR`.
    in.readList(this.timeList, OrderBookTimeBean.class.getClassLoader());
  }

  public static final Parcelable.Creator<OrderBookTimeListBean> CREATOR =
      new Parcelable.Creator<OrderBookTimeListBean>() {
        @Override public OrderBookTimeListBean createFromParcel(Parcel source) {
          return new OrderBookTimeListBean(source);
        }

        @Override public OrderBookTimeListBean[] newArray(int size) {
          return new OrderBookTimeListBean[size];
        }
      };
}
