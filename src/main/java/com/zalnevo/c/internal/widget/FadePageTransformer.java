/*
 * Fades each page as it leaves the centre, fully opaque at 0 and transparent at -1, 1 and beyond.
 * It cancels the pager's horizontal slide, so pages move vertically by one height per position
 * instead.
 */
package com.zalnevo.c.internal.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public class FadePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {

        float alpha = 0;
        if (0 <= position && position <= 1) {
            alpha = 1 - position;
        } else if (-1 < position && position < 0) {
            alpha = position + 1;
        }
        view.setAlpha(alpha);
        view.setTranslationX(view.getWidth() * -position);
        view.setTranslationY(view.getHeight() * position);
    }
}
