/*
 * Wraps View.getLocationOnScreen so callers get back a new two-element array instead of passing in
 * their own.
 */
package com.zalnevo.app.global.utils;

import android.view.View;

public class ViewUtils {

    /**
     * {x, y} of the view on the screen.
     */
    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }
}
