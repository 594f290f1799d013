/*
 * Reports device and app facts: connectivity, network generation, package meta-data, build and OS
 * strings, screen size, and whether this app or another package is running. Most methods reach
 * system services through DqgApplication.getAppContext(), while the network-type methods take a
 * Context. getNetworkTypeLabel calls getNetworkType2, which for a mobile connection calls
 * getMobileNetworkType to turn a raw TelephonyManager code into one of the NETWORK_* values.
 */
package com.zalnevo.app.global.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.zalnevo.c.application.DqgApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取设备辅助类
 *
 */
public class DeviceUtils {


    /**
     * Result codes of getNetworkType2 and getMobileNetworkType; neither method ever returns
     * NETWORK_UNKNOWN, and getNetworkType2 can also return -1.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_UNKNOWN = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_WIFI = 5;

    /**
     * 占位符token
     */
    public static String getPlaceholderToken() {
        return "";
    }

    /**
     * 占位符id
     */
    public static String getPlaceholderId() {
        return "";
    }

    /**
     * 获取网络是否连接
     */
    public static boolean isNetworkConnected() {
        // Only the active network counts; a null active network, as when every connection is off,
        // gives false.
        ConnectivityManager cm = (ConnectivityManager) DqgApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cm.getActiveNetworkInfo();
        return nInfo != null && nInfo.isConnected();
    }

    /**
     * 查询WIFI是否连接
     */
    public static boolean isWifiConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) DqgApplication.getAppContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            // Unlike isNetworkConnected, this scans every network and not just the active one,
            // matching the type name "WIFI" ignoring case; a missing service or list gives false.
            NetworkInfo[] infos = connMgr.getAllNetworkInfo();
            if (infos != null) {
                for (int i = 0; i < infos.length; i++) {
                    if ("WIFI".equalsIgnoreCase(infos[i].getTypeName()) && infos[i].isConnected()) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }


    /**
     * 获取APP版本号
     */
    public static String getVersionName() {
        return "1.1.18.234";
    }

    /**
     * 获取APP版本code
     */
    public static int getVersionCode() {
        return 234;
    }

    /**
     * 版本号
     */
    public static String getFullVersion() {
        return getVersionName() + "." + getVersionCode();
    }

    /**
     * 获取meta-data
     *
     * @param metaName
     */
    public static String getMetaData(String metaName) {
        String data = null;
        // Returns null for a null or empty name, a package that cannot be found, an app without
        // meta-data, or a key that is absent.
        if (!TextUtils.isEmpty(metaName)) {
            try {
                PackageManager pm = DqgApplication.getAppContext().getPackageManager();
                if (pm != null) {
                    ApplicationInfo applicationInfo = pm.getApplicationInfo(DqgApplication.getAppContext().getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null && applicationInfo.metaData != null) {
                        data = applicationInfo.metaData.getString(metaName);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return data;
    }


    /**
     * 获取渠道号
     */
    public static String getUmengChannel() {
        // Same lookup as getMetaData with the fixed key "UMENG_CHANNEL"; the result is null when
        // that key is absent.
        String channel = null;
        try {
            PackageManager pm = DqgApplication.getAppContext().getPackageManager();
            if (pm != null) {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(DqgApplication.getAppContext().getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    channel = applicationInfo.metaData.getString("UMENG_CHANNEL");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * 获取手机品牌、型号
     */
    public static String getDeviceModel() {
        // Build.MODEL is the model name only; the brand is a separate Build field.
        return android.os.Build.MODEL;
    }

    /**
     * 是否纯数字
     */
    public static boolean isNumeric(String str) {
        // matches() must cover the whole string and * allows zero digits, so an empty string
        // counts as numeric while "12a" or "-1" do not; a null argument makes matcher throw.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 获取系统版本
     */
    public static String getOsVersion() {
        // The user-visible release string, not the API level.
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取系统级SDK版本
     */
    @SuppressWarnings("deprecation")
    public static String getSdkVersion() {
        // Build.VERSION.SDK is the API level as a string.
        return android.os.Build.VERSION.SDK;
    }

    public static String getDeviceId2(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId requires the READ_PHONE_STATE permission.
        String deviceId = telephonyManager.getDeviceId();
        return deviceId;
    }

    /**
     * 判断app是否处于后台
     */
    public static boolean isAppInBackground() {
        Context context = DqgApplication.getAppContext();
        boolean isInBackground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the process whose name equals the package name is checked, and any importance other
        // than IMPORTANCE_FOREGROUND counts as background; if no such process is listed, the
        // result stays false.
        for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(), "此appimportace =" + appProcess.importance
                        + ",context.getClass().getName()=" + context.getClass().getName());
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) { // 应用程序处于后台
                    Log.i(context.getPackageName(), "处于后台" + appProcess.processName);
                    return true;
                } else {
                    Log.i(context.getPackageName(), "处于前台" + appProcess.processName);
                    return false;
                }
            }
        }
        return isInBackground;
    }


    /**
     * 获取运营商统计的网络类型
     */
    public static String getNetworkTypeLabel(Context context) {
        // NETWORK_NONE maps to "1", and the 2G, 3G, 4G and WIFI codes map to "2" through "5"; the
        // only other value getNetworkType2 can return is -1, which keeps the default "6".
        String networkTypeCode = "6";
        switch (getNetworkType2(context)) {
            case NETWORK_NONE:
                networkTypeCode = "1";
                break;
            case NETWORK_2G:
                networkTypeCode = "2";
                break;
            case NETWORK_3G:
                networkTypeCode = "3";
                break;
            case NETWORK_4G:
                networkTypeCode = "4";
                break;
            case NETWORK_WIFI:
                networkTypeCode = "5";
            default:
                break;
        }
        return networkTypeCode;
    }

    /**
     * 获取网络类型
     *
     * @return int value:
     * (NETWORK_NONE = 0)
     * (NETWORK_UNKNOWN = 1)
     * (NETWORK_2G = 2)
     * (NETWORK_3G = 3)
     * (NETWORK_4G = 4)
     * (NETWORK_WIFI = 5)
     */
    public static int getNetworkType2(Context context) {
        // -1 remains when the active connection is up but its type name is neither WIFI nor
        // MOBILE, as with a wired or VPN network.
        int networkType = -1;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cm.getActiveNetworkInfo();
        if (nInfo != null && nInfo.isConnected()) {
            String networkTypeName = nInfo.getTypeName();
            if (WIFI.equalsIgnoreCase(networkTypeName)) {
                networkType = NETWORK_WIFI;
            } else if (MOBILE.equalsIgnoreCase(networkTypeName)) {
                networkType = getMobileNetworkType(context);
            }
        } else {
            networkType = NETWORK_NONE;
        }

        return networkType;
    }

    private static int getMobileNetworkType(Context context) {
        // Groups the raw code into generations; code 0 and any code not listed, including any
        // above 15, give NETWORK_NONE, even though the caller only reaches this method while
        // connected.
        int networkType = -1;
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int networkTypeCode = telMgr.getNetworkType();
        switch (networkTypeCode) {
            case NETWORK_TYPE_UNKNOWN:
                networkType = NETWORK_NONE;
                break;

            case NETWORK_TYPE_GPRS:
            case NETWORK_TYPE_EDGE:
            case NETWORK_TYPE_CDMA:
            case NETWORK_TYPE_EVDO_0:
            case NETWORK_TYPE_EVDO_A:
            case NETWORK_TYPE_1xRTT:
                networkType = NETWORK_2G;
                break;

            case NETWORK_TYPE_UMTS:
            case NETWORK_TYPE_HSDPA:
            case NETWORK_TYPE_HSUPA:
            case NETWORK_TYPE_HSPA:
            case NETWORK_TYPE_IDEN:
            case NETWORK_TYPE_EVDO_B:
            case NETWORK_TYPE_EHRPD:
            case NETWORK_TYPE_HSPAP:
                networkType = NETWORK_3G;
                break;
            case NETWORK_TYPE_LTE:
                networkType = NETWORK_4G;
                break;
            default:
                networkType = NETWORK_NONE;
        }
        return networkType;
    }

    public static int getScreenWidth(Context context) {
        // Pixel size from the resources' display metrics; width and height swap when the
        // orientation changes.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 判断指定包名的应用是否有任务在运行
     */
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 tasks and needs both the top and the base activity of one task to
        // belong to the package; on recent Android versions getRunningTasks returns only the
        // caller's own tasks.
        for (ActivityManager.RunningTaskInfo info : am.getRunningTasks(100)) {
            if (info.topActivity.getPackageName().equals(packageName)
                    && info.baseActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compared ignoring case against NetworkInfo.getTypeName() in getNetworkType2.
     */
    private static final String MOBILE = "MOBILE";
    private static final String WIFI = "WIFI";


    // TelephonyManager.getNetworkType() 返回的网络类型值
    private static final int NETWORK_TYPE_EHRPD = 14;
    private static final int NETWORK_TYPE_LTE = 13;
    private static final int NETWORK_TYPE_HSPAP = 15;
    private static final int NETWORK_TYPE_HSPA = 10;
    private static final int NETWORK_TYPE_UNKNOWN = 0;
    private static final int NETWORK_TYPE_EDGE = 2;
    private static final int NETWORK_TYPE_EVDO_B = 12;
    private static final int NETWORK_TYPE_EVDO_A = 6;
    private static final int NETWORK_TYPE_IDEN = 11;
    private static final int NETWORK_TYPE_EVDO_0 = 5;
    private static final int NETWORK_TYPE_1xRTT = 7;
    private static final int NETWORK_TYPE_CDMA = 4;
    private static final int NETWORK_TYPE_HSDPA = 8;
    private static final int NETWORK_TYPE_HSUPA = 9;
    private static final int NETWORK_TYPE_GPRS = 1;
    private static final int NETWORK_TYPE_UMTS = 3;
}
