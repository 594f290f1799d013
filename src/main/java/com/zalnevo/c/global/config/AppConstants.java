/*
 * Holds fixed string values used for log file naming, platform, channel and app key.
 */
package com.zalnevo.c.global.config;

public class AppConstants {

    public static final String logFileName = "shop_log";
    public static final String platform = "APP";
    public static final String channel = "APP";
    public static final String appKey = "YOUR_APP_KEY";

}
