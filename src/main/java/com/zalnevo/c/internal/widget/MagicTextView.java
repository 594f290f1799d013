/*
 * Sets a shadow on the text once, when the view is constructed.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text with a dark glow around it, readable over any picture (the gift count in a live room).
 */
public class MagicTextView extends AppCompatTextView {

    public MagicTextView(Context context) {
        this(context, null);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius 4 with zero x and y offset spreads the dark grey shadow evenly around every side
        // of the glyphs.
        setShadowLayer(4, 0, 0, Color.DKGRAY);
    }
}
