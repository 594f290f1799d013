/*
 * Keeps only the application context; getContext returns null until init has been called.
 */
package com.zalnevo.app.global.utils;

import android.content.Context;

/**
 * Keeps the application context for utilities that have none at hand.
 */
public class DeviceInitializer {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
