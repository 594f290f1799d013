/*
 * Looks up the system status_bar_height dimension by name and returns it in pixels, or 0 when the
 * platform has no such resource.
 */
package com.zalnevo.app.global.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Status bar metrics.
 */
public class BarUtils {

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }
}
