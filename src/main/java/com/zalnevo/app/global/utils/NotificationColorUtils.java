/*
 * Reads the text colour of the system notification title style and takes a bright colour as a sign
 * of a dark background.
 */
package com.zalnevo.app.global.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

/**
 * Whether the system draws notifications on a dark background: its notification title colour is light.
 */
public class NotificationColorUtils {

    public static boolean isDarkNotificationBackground(Context context) {
        TypedArray array = context.obtainStyledAttributes(android.R.style.TextAppearance_Material_Notification_Title,
                new int[]{android.R.attr.textColor});
        int titleColor = array.getColor(0, Color.BLACK);
        // recycle releases the array, so it must come after getColor.
        array.recycle();
        // Weighted luminance runs from 0 to 255. White titles give 255, meaning dark; an
        // unreadable colour defaults to black, 0, meaning light.
        double luminance = 0.299 * Color.red(titleColor) + 0.587 * Color.green(titleColor) + 0.114 * Color.blue(titleColor);
        return luminance > 128;
    }
}
