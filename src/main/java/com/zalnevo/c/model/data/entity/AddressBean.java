/*
 * Holds one address with contact, region, coordinate and ID-card fields, and passes between
 * Android components as a Parcelable. The parcel constructor must read exactly the types and order
 * that writeToParcel writes: addrId as an int, eleven strings, two ints, then one byte for the
 * boolean. A new field has to be added at the same position in both methods. Most fields have only
 * getters, while the city, the coordinates and the checked-id flag can be changed after
 * construction.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressBean implements Parcelable {

    private int addrId;
    private String addrName;
    private String addrPhone;
    private String addrTag;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String address;
    private String poiAddr;
    /**
     * Latitude and longitude are kept as strings. This class does no parsing or range checking on
     * them.
     */
    private String latitude;
    private String longitude;
    private String idCard;
    private int customsDocState;
    private int isFar;
    /**
     * This flag has a setter but no getter here, yet it is still written to and read from the
     * parcel.
     */
    private boolean needShowCheckedId;

    public AddressBean() {
    }

    protected AddressBean(Parcel in) {
        this.addrId = in.readInt();
        this.addrName = in.readString();
        this.addrPhone = in.readString();
        this.addrTag = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.areaName = in.readString();
        this.address = in.readString();
        this.poiAddr = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.idCard = in.readString();
        this.customsDocState = in.readInt();
        this.isFar = in.readInt();
        // The boolean travels as a byte, 1 for true and 0 for false. Any byte other than 0 reads
        // back as true.
        this.needShowCheckedId = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.addrId);
        dest.writeString(this.addrName);
        dest.writeString(this.addrPhone);
        dest.writeString(this.addrTag);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.areaName);
        dest.writeString(this.address);
        dest.writeString(this.poiAddr);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.idCard);
        dest.writeInt(this.customsDocState);
        dest.writeInt(this.isFar);
        dest.writeByte(this.needShowCheckedId ? (byte) 1 : (byte) 0);
    }

    /**
     * The framework uses CREATOR to rebuild AddressBean instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<AddressBean> CREATOR = new Parcelable.Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    public int getAddrId() {
        return addrId;
    }

    public String getAddrName() {
        return addrName;
    }

    public String getAddrPhone() {
        return addrPhone;
    }

    public String getAddrTag() {
        return addrTag;
    }

    public String getProvinceName() {
        return provinceName;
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

    public String getAddress() {
        return address;
    }

    public String getPoiAddr() {
        return poiAddr;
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

    public String getIdCard() {
        return idCard;
    }

    public int getCustomsDocState() {
        return customsDocState;
    }

    public int getIsFar() {
        return isFar;
    }

    public void setNeedShowCheckedId(boolean needShowCheckedId) {
        this.needShowCheckedId = needShowCheckedId;
    }
}
