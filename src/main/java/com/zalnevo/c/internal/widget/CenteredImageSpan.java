/*
 * Draws a drawable inside text, reserving line height from its bounds and drawing it vertically
 * centered between the line's top and bottom. setDrawable must be called before layout, because
 * getSize and draw both read the field and nothing else assigns it.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * ImageSpan implementation which centers the drawable set via {@link #setDrawable(Drawable)}
 * vertically within the line.
 */
public class CenteredImageSpan extends ImageSpan {

    Drawable drawable;

    public CenteredImageSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect d = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            int fontHeight = fontMetricsInt.bottom - fontMetricsInt.top;
            int drHeight = d.bottom - d.top;
            // Splits the drawable height around the baseline, shifted up by a quarter of the font
            // height: a 40px drawable with 20px font gives bottom 15 and top 25, so ascent and top
            // become -25.
            int bottom = drHeight / 2 - fontHeight / 4;
            int top = drHeight / 2 + fontHeight / 4;
            fm.ascent = -top;
            fm.top = -top;
            fm.bottom = bottom;
            fm.descent = bottom;
        }
        // Advance width is the right edge of the bounds, which equals the width only when the
        // bounds start at 0.
        return d.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        // offset that centers the drawable between the line's top and bottom
        int transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

}
