package com.zalnevo.app.global.utils;

import android.content.Context;

/**
 * dp and sp to pixel conversion.
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        return DensityUtils2.dp2px(dp);
    }

    public static int dp(float dp) {
        return DensityUtils2.dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return DensityUtils2.dp2px(dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
