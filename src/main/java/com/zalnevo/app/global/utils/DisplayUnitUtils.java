package com.zalnevo.app.global.utils;

/**
 * sp and dp to pixels.
 */
public class DisplayUnitUtils {

    public static int sp(float sp) {
        return DensityUtils2.sp2px(sp);
    }

    public static int dp(float dp) {
        return DensityUtils2.dp2px(dp);
    }
}
