/*
 * Parses price strings to float, treating null, empty or "null" as 0.
 */
package com.zalnevo.app.global.utils;

import android.text.TextUtils;

public class NumberUtils {
    public static float toFloat(String str) {
        return TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str) ? 0 : Float.valueOf(str);
    }
}
