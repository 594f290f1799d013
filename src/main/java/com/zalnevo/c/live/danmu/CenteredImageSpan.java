/*
 * Draws an image inside spanned text so that it sits vertically centred on the text rather than
 * resting on the baseline. getSize gives the drawable's width and copies the paint's font metrics
 * into the line metrics, so the image does not make the line taller. draw then shifts the canvas
 * by a computed offset before painting. Both methods get the drawable through getCachedDrawable.
 */
package com.zalnevo.c.live.danmu;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * 用于在弹幕中使表情和文字居中对齐
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    /**
     * Held weakly, so the drawable can be collected between draws; getCachedDrawable then fetches
     * it again.
     */
    private WeakReference<Drawable> drawableRef;

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Drawable d = getCachedDrawable();
        Rect bounds = d.getBounds();
        // The metrics object is null when only the width is asked for, and then only the width is
        // returned.
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fontMetricsInt.ascent = fmPaint.ascent;
            fontMetricsInt.descent = fmPaint.descent;
            fontMetricsInt.top = fmPaint.top;
            fontMetricsInt.bottom = fmPaint.bottom;
        }
        // The width is the right edge of the bounds, so a non-zero left bound is not subtracted.
        return bounds.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

        Drawable b = getCachedDrawable();
        // save and restore keep the translate from shifting later drawing on the same canvas.
        canvas.save();

        int transY = 0;

        int origin = b.getIntrinsicHeight(); //记录原始高度

        int _top = paint.getFontMetricsInt().ascent;
        int _bottom = paint.getFontMetricsInt().descent;

        // Example: intrinsic height 40, ascent -28, descent 7, line bottom 50 and bounds bottom 40
        // give ((40 - 7) + (-28)) / 2 + (50 - 40) = 2 + 10 = 12, after integer division.
        transY = ((origin - _bottom) + _top) / 2 + (bottom - b.getBounds().bottom); //  居中

        canvas.translate(x, transY);

        b.draw(canvas);
        canvas.restore();

    }

    /**
     * Returns the weakly cached drawable, or calls getDrawable and caches the new result when the
     * reference is missing or has been cleared.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = drawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<>(d);
        }

        return d;
    }
}
