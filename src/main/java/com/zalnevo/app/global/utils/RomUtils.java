/*
 * Tells whether the device maker name equals one fixed vendor name, ignoring case.
 */
package com.zalnevo.app.global.utils;

import android.os.Build;

public class RomUtils {

    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
