/*
 * Address form data: an id, the contact name and phone, a tag, point-of-interest text, province,
 * city, area, street address and coordinates. It is Parcelable so one screen can hand it to
 * another, and callers fill it one field at a time through setters.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqAddrEditBean implements Parcelable {

    private int addrId;
    private String addrName;
    private String addrPhone;
    private String addrTag;
    private String poiAddr;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String address;
    /**
     * Coordinates are stored as strings, not numbers, so no parsing or range check happens in this
     * class.
     */
    private String latitude;
    private String longitude;

    public ReqAddrEditBean() {
    }

    /**
     * Rebuilds the bean by reading one int and then ten strings, in exactly the order
     * writeToParcel writes them. A new field must go in at the same position in both methods, or
     * every later value lands in the wrong field.
     */
    protected ReqAddrEditBean(Parcel in) {
        this.addrId = in.readInt();
        this.addrName = in.readString();
        this.addrPhone = in.readString();
        this.addrTag = in.readString();
        this.poiAddr = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.areaName = in.readString();
        this.address = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // addrId is the only int and is written first, so the reader's single readInt must also
        // stay first. Everything after it is a string.
        dest.writeInt(this.addrId);
        dest.writeString(this.addrName);
        dest.writeString(this.addrPhone);
        dest.writeString(this.addrTag);
        dest.writeString(this.poiAddr);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.areaName);
        dest.writeString(this.address);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
    }

    /**
     * Android uses this creator to restore the bean from a Parcel and to allocate arrays of it.
     */
    public static final Parcelable.Creator<ReqAddrEditBean> CREATOR = new Parcelable.Creator<ReqAddrEditBean>() {
        @Override
        public ReqAddrEditBean createFromParcel(Parcel source) {
            return new ReqAddrEditBean(source);
        }

        @Override
        public ReqAddrEditBean[] newArray(int size) {
            return new ReqAddrEditBean[size];
        }
    };

    /**
     * The first five fields, addrId through poiAddr, have setters only. Province through longitude
     * have both getters and setters.
     */
    public void setAddrId(int addrId) {
        this.addrId = addrId;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public void setAddrPhone(String addrPhone) {
        this.addrPhone = addrPhone;
    }

    public void setAddrTag(String addrTag) {
        this.addrTag = addrTag;
    }

    public void setPoiAddr(String poiAddr) {
        this.poiAddr = poiAddr;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
