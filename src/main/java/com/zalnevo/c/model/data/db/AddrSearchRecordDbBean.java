/*
 * Address search record that greenDAO stores through AddrSearchRecordDbBeanDao and that is passed
 * between components as a Parcelable.
 */
package com.zalnevo.c.model.data.db;

import android.os.Parcel;
import android.os.Parcelable;

public class AddrSearchRecordDbBean implements Parcelable {

    /**
     * A boxed Long, so null marks a record not yet inserted; the DAO then leaves _id unbound and
     * takes the new row id.
     */
    private Long id;
    private String province;
    private String city;
    private String district;
    private String address;
    private String longAddress;
    /**
     * Coordinates are kept as text, as the TEXT columns store them.
     */
    private String latitude;
    private String longitude;

    public AddrSearchRecordDbBean() {
    }

    protected AddrSearchRecordDbBean(Parcel in) {
        // readValue restores null as well as a number, which readLong could not do; the reads must
        // follow writeToParcel's order field by field.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.address = in.readString();
        this.longAddress = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the order the Parcel constructor reads in; a new field goes at the same
        // place in both.
        dest.writeValue(this.id);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.address);
        dest.writeString(this.longAddress);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
    }

    /**
     * Android rebuilds records through this static CREATOR field, which Parcelable requires.
     */
    public static final Parcelable.Creator<AddrSearchRecordDbBean> CREATOR = new Parcelable.Creator<AddrSearchRecordDbBean>() {
        @Override
        public AddrSearchRecordDbBean createFromParcel(Parcel source) {
            return new AddrSearchRecordDbBean(source);
        }

        @Override
        public AddrSearchRecordDbBean[] newArray(int size) {
            return new AddrSearchRecordDbBean[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongAddress() {
        return longAddress;
    }

    public void setLongAddress(String longAddress) {
        this.longAddress = longAddress;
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
