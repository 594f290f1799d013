/*
 * A FrameLayout with the three standard constructors whose onMeasure only calls the FrameLayout
 * version, so it sizes its children exactly as a plain FrameLayout would; annotations mark the
 * context non-null and the attributes optional.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SimpleDanmuView extends FrameLayout {
    public SimpleDanmuView(@NonNull Context context) {
        super(context);
    }

    public SimpleDanmuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDanmuView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
