/*
 * A MyViewPager subclass with the two common view constructors whose onMeasure only calls the
 * parent version, so it measures exactly as MyViewPager does.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.util.AttributeSet;

public class NestedViewPager extends MyViewPager {

    public NestedViewPager(Context context) {
        super(context);
    }

    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
