/*
 * Stand-in for the Umeng share SDK (not on Maven Central; the share services cannot be had here): the app keys of the platforms are not needed.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
