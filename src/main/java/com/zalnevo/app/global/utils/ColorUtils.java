/*
 * Adds a missing '#', parses with Color.parseColor, and gives transparent for empty or unparseable
 * text.
 */
package com.zalnevo.app.global.utils;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Colours sent by the server as text, e.g. "#FF6600" or "FF6600".
 */
public class ColorUtils {

    /**
     * Color.TRANSPARENT when the text is empty or not a colour.
     */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        try {
            // "FF6600" becomes "#FF6600"; the text must then be a form Color.parseColor accepts.
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }
}
