/*
 * Stand-in for the Umeng common SDK (the served jar fails bytecode verification under Robolectric, and its
 * analytics service cannot be had here): there is nothing to set up.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
