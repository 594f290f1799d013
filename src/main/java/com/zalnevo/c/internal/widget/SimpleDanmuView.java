package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.support.annotation.aa;
import android.support.annotation.f;
import android.support.annotation.z;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plain FrameLayout. The constructors and onMeasure pass straight to the superclass, so it
 * measures and lays out like any FrameLayout.
 */
public class SimpleDanmuView extends FrameLayout {
    public SimpleDanmuView(@z Context context) {
        super(context);
    }

    public SimpleDanmuView(@z Context context, @aa AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDanmuView(@z Context context, @aa AttributeSet attrs, @f int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
