/*
 * Reads the screen size through DeviceUtils with the application context from DqgApplication, so
 * callers need no Context of their own.
 */
package com.zalnevo.app.global.utils;

import com.zalnevo.c.application.DqgApplication;

/**
 * Screen size in pixels.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return DeviceUtils.getScreenWidth(DqgApplication.getAppContext());
    }

    public static int getScreenHeight() {
        return DeviceUtils.getScreenHeight(DqgApplication.getAppContext());
    }
}
