/*
 * An image view that measures itself as a square whenever one side has an exact size, using that
 * side for both, and otherwise measures as a normal image view.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthMeasureSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightMeasureSize = MeasureSpec.getSize(heightMeasureSpec);

        // Width wins when both are exact, so a spec of 200 wide by 100 tall measures 200 by 200;
        // with wrap_content on both, the size is not forced square.
        if (widthMeasureMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthMeasureSize, widthMeasureSize);
        } else if (heightMeasureMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(heightMeasureSize, heightMeasureSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
