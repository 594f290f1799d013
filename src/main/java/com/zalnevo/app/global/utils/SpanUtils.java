/*
 * Keeps one SpannableStringBuilder and the index where the piece appended last begins. append
 * moves that index, and every style goes through setSpan, which covers from that index to the
 * current end, so calls must run as append, then styles for it. appendSpace and appendImage append
 * one placeholder space and cover it with a span. create and build return the live builder itself,
 * so later calls still change text already handed out.
 */
package com.zalnevo.app.global.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StrikethroughSpan;

/**
 * Builds styled text piece by piece: each set... call styles the text appended last.
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start of the segment appended last; styles cover from here to builder.length().
     */
    private int start;

    public SpanUtils append(CharSequence text) {
        // Taken before appending, so after "ab" then "cd" start is 2 and later styles cover only
        // "cd".
        start = builder.length();
        builder.append(text);
        return this;
    }

    /**
     * An empty space of the given width in pixels.
     */
    public SpanUtils appendSpace(int width) {
        append(" ");
        // SpaceSpan replaces the placeholder space, so only the given width is laid out and
        // nothing is painted there.
        return setSpan(new SpaceSpan(width));
    }

    public SpanUtils appendImage(int resId) {
        append(" ");
        // The image is drawn in place of the placeholder space.
        return setSpan(new ImageSpan(DeviceInitializer.getContext(), resId));
    }

    /**
     * A space of the given width in pixels after the text appended last; later styles still apply
     * to that text.
     */
    public SpanUtils setMarginRight(int width) {
        // appendSpace moves start onto the space; putting it back means later styles cover the
        // earlier text and the space together, e.g. "price" at 0 to 5 and the space at 5 give a
        // range of 0 to 6.
        int segmentStart = start;
        appendSpace(width);
        start = segmentStart;
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    /**
     * Size in pixels.
     */
    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    /**
     * Size in dp when isDp, else in pixels.
     */
    public SpanUtils setFontSize(int size, boolean isDp) {
        return setSpan(new AbsoluteSizeSpan(size, isDp));
    }

    public SpanUtils setLeadingMargin(int first, int rest) {
        return setSpan(new LeadingMarginSpan.Standard(first, rest));
    }

    /**
     * Aligns the paragraph of the text appended last.
     */
    public SpanUtils setAlign(Layout.Alignment alignment) {
        return setSpan(new AlignmentSpan.Standard(alignment));
    }

    public SpanUtils setStrikethrough() {
        return setSpan(new StrikethroughSpan());
    }

    public SpannableStringBuilder create() {
        return builder;
    }

    public SpannableStringBuilder build() {
        return create();
    }

    private SpanUtils setSpan(Object span) {
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from growing into this span, so each style
        // stays on its own segment.
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    private static class SpaceSpan extends ReplacementSpan {
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Reports a fixed width whatever the paint or text; draw is empty, so the gap stays
            // blank.
            return width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
        }
    }
}
