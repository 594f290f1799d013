/*
 * Wraps one location client, built on the application context and configured once in the
 * constructor. Callers add listeners and call startLocation, and fixes arrive only through those
 * listeners; isLocationSuccess separates usable fixes from failures. After destroy the client
 * reference is null, so no other instance method may be called.
 */
package com.zalnevo.app.global.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One-shot location requests through the location client; results go to the added listeners.
 */
public class BaiduLocationManager {

    private LocationClient locationClient;

    public BaiduLocationManager(Context context) {
        // Using the application context keeps the client from holding an activity.
        locationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // A scan span of 0 gives the one-shot behaviour: a single result per start, not periodic
        // updates.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        locationClient.setLocOption(option);
    }

    /**
     * A fix from GPS, network, offline data or the cache.
     */
    public static boolean isLocationSuccess(BDLocation location) {
        if (location == null) {
            return false;
        }
        // Every other location type, including the error codes, counts as a failure.
        switch (location.getLocType()) {
            case BDLocation.TypeGpsLocation:
            case BDLocation.TypeCacheLocation:
            case BDLocation.TypeOffLineLocation:
            case BDLocation.TypeNetWorkLocation:
                return true;
            default:
                return false;
        }
    }

    public void addLocationListener(BDLocationListener listener) {
        locationClient.registerLocationListener(listener);
    }

    public void removeLocationListener(BDLocationListener listener) {
        locationClient.unRegisterLocationListener(listener);
    }

    public void startLocation() {
        // Both start and stop check isStarted first, so repeated calls do nothing.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
    }

    public void stopLocation() {
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    public void destroy() {
        stopLocation();
        locationClient = null;
    }
}
