/*
 * Pager whose height follows its tallest child instead of the height the parent offers. Each child
 * is measured with the pager's width spec and no height bound, and the largest measured height is
 * then passed to the pager as an exact height.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class AutoHeightViewPager extends ViewPager {

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = 0;
        for (int i = 0, j = getChildCount(); i < j; i++) {
            View view = getChildAt(i);
            if (view != null) {
                // UNSPECIFIED lets each page report its full natural height; with no children, max
                // stays 0 and the pager is measured 0 tall.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = view.getMeasuredHeight();
                if (h > max) {
                    max = h;
                }
            }
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY));
    }

}
