/*
 * Describes one bookable time slot: its label, start and end strings, delivery type, freight, a
 * reason, a status and two selection flags. It can be sent through an Android `Parcel`. Equality
 * and hashing use only the three time strings, so slots that differ in any other field still count
 * as the same.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderBookTimeBean implements Parcelable {

  private String timeInfo;
  private String startTime;
  private String endTime;
  private int distributeType;
  /**
   * This flag and `isSelected` below are separate fields with separate accessors. Each is written
   * to the parcel as its own byte, and neither setter updates the other.
   */
  private boolean isSelect;
  private String reason;
  private float freight;
  private boolean isSelected;

  /**
   * Compares only `timeInfo`, `startTime` and `endTime`, and treats two null values as equal.
   * Because of the `getClass()` check, an instance of a subclass never equals a plain instance.
   * For example, two slots with the same three strings but freight 5.0 and 8.0 are equal.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    OrderBookTimeBean that = (OrderBookTimeBean) o;

    if (timeInfo != null ? !timeInfo.equals(that.timeInfo) : that.timeInfo != null) return false;
    if (startTime != null ? !startTime.equals(that.startTime) : that.startTime != null)
      return false;
    return endTime != null ? endTime.equals(that.endTime) : that.endTime == null;
  }

  /**
   * Hashes the same three fields that `equals` compares, which keeps equal slots in the same hash
   * bucket. Example: with `timeInfo` and `startTime` null and `endTime` set to "a", the steps give
   * 0, then 31*0+0 = 0, then 31*0+97 = 97.
   */
  @Override public int hashCode() {
    int result = timeInfo != null ? timeInfo.hashCode() : 0;
    result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
    result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
    return result;
  }

  public String getTimeInfo() {
    return timeInfo;
  }

  public void setTimeInfo(String timeInfo) {
    this.timeInfo = timeInfo;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public int getDistributeType() {
    return distributeType;
  }

  public void setDistributeType(int distributeType) {
    this.distributeType = distributeType;
  }

  public boolean isSelect() {
    return isSelect;
  }

  public void setSelect(boolean select) {
    isSelect = select;
  }

  public String getReason() {
    return reason;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public float getFreight() {
    return freight;
  }

  public void setFreight(float freight) {
    this.freight = freight;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  /**
   * Declared after its accessors but written last and read last in the parcel, so that end
   * position must be kept.
   */
  private int status;

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes fields in a fixed order that the `Parcel` constructor reads back one by one; reordering
   * either side mixes up the values. Each boolean is written as a single byte, 1 or 0.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.timeInfo);
    dest.writeString(this.startTime);
    dest.writeString(this.endTime);
    dest.writeInt(this.distributeType);
    dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    dest.writeString(this.reason);
    dest.writeFloat(this.freight);
    dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    dest.writeInt(this.status);
  }

  public OrderBookTimeBean() {
  }

  /**
   * Reads in exactly the order `writeToParcel` writes. Any nonzero byte is read back as true.
   */
  protected OrderBookTimeBean(Parcel in) {
    this.timeInfo = in.readString();
    this.startTime = in.readString();
    this.endTime = in.readString();
    this.distributeType = in.readInt();
    this.isSelect = in.readByte() != 0;
    this.reason = in.readString();
    this.freight = in.readFloat();
    this.isSelected = in.readByte() != 0;
    this.status = in.readInt();
  }

  /**
   * Android uses this static `CREATOR` to rebuild instances and arrays of this type from a parcel.
   * `Parcelable` requires it to exist with this name.
   */
  public static final Parcelable.Creator<OrderBookTimeBean> CREATOR =
      new Parcelable.Creator<OrderBookTimeBean>() {
        @Override public OrderBookTimeBean createFromParcel(Parcel source) {
          return new OrderBookTimeBean(source);
        }

        @Override public OrderBookTimeBean[] newArray(int size) {
          return new OrderBookTimeBean[size];
        }
      };
}
