/*
 * Every method ignores its context and asks DeviceUtils; the three connected-check names give the
 * same answer.
 */
package com.zalnevo.app.global.utils;

import android.content.Context;

/**
 * Network state, as DeviceUtils reads it.
 */
public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        return DeviceUtils.isNetworkConnected();
    }

    public static boolean isConnected(Context context) {
        return DeviceUtils.isNetworkConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return DeviceUtils.isNetworkConnected();
    }

    public static boolean isWifi(Context context) {
        return DeviceUtils.isWifiConnected();
    }
}
