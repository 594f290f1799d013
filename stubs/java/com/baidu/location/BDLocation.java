/*
 * Stand-in for the Baidu location SDK (not on Maven Central; a location service that cannot be had
 * here): one fix: where, what kind of fix (or failure), the address and the places around.
 */
package com.baidu.location;

import java.util.List;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    /**
     * These fields have no setters here, so only LocationClient in this package fills them;
     * Baidu's BDLocation has public setters.
     */
    int locType;
    String time;
    double latitude;
    double longitude;
    float radius;
    String province;
    String city;
    String district;
    String addrStr;
    String locationDescribe;
    List<Poi> poiList;

    public int getLocType() {
        return locType;
    }

    public String getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    /** A network fix has no speed. */
    public float getSpeed() {
        return 0;
    }

    /** A network fix sees no satellites. */
    public int getSatelliteNumber() {
        return 0;
    }

    /** A network fix has no altitude. */
    public double getAltitude() {
        return 0;
    }

    /** A network fix has no direction. */
    public float getDirection() {
        return 0;
    }

    /** The operator is unknown. */
    public int getOperators() {
        return 0;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
