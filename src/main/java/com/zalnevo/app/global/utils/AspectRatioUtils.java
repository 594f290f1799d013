/*
 * Sets a view's layout width to the screen width less a margin, and its height to that width
 * divided by the ratio. The setRatio forms and the two-argument forms all end in the
 * three-argument setAspectRatio.
 */
package com.zalnevo.app.global.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a view to the screen width (less a horizontal margin) at a width:height ratio.
 */
public class AspectRatioUtils {

    public static void setAspectRatio(View view, float ratio, int horizontalMargin) {
        // The view must already have layout params.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth() - horizontalMargin;
        // The height is truncated by the cast: on a 1080 px screen with margin 40 and ratio 16/9,
        // the view becomes 1040 x 585.
        params.height = (int) (params.width / ratio);
        view.setLayoutParams(params);
    }

    public static void setAspectRatio(View view, float ratio) {
        setAspectRatio(view, ratio, 0);
    }

    public static void setRatio(View view, float ratio, int horizontalMargin) {
        setAspectRatio(view, ratio, horizontalMargin);
    }

    public static void setRatio(View view, float ratio) {
        setAspectRatio(view, ratio, 0);
    }
}
