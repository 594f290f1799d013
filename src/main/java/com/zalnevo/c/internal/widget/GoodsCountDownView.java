/*
 * Splits a remaining time in milliseconds into two-digit hour, minute and second fields of an
 * inflated layout. Nothing ticks inside this view, so the caller must call setLeftTimeMills again
 * for each update.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevo.c.R;

import java.util.Locale;

/**
 * Shows the time left of a sale as hours, minutes and seconds in separate boxes.
 */
public class GoodsCountDownView extends LinearLayout {

    private final TextView tvHour;
    private final TextView tvMinute;
    private final TextView tvSecond;

    public GoodsCountDownView(Context context) {
        this(context, null);
    }

    public GoodsCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_goods_count_down, this, true);
        tvHour = (TextView) findViewById(R.id.tv_hour);
        tvMinute = (TextView) findViewById(R.id.tv_minute);
        tvSecond = (TextView) findViewById(R.id.tv_second);
    }

    public void setLeftTimeMills(long leftTimeMills) {
        // Drops the sub-second part and treats a negative time as zero. For example, 3,725,000 ms
        // becomes 3725 s, shown as 01, 02 and 05.
        long seconds = Math.max(0, leftTimeMills / 1000);
        // Hours do not wrap at 24, so 100 hours shows as 100. Locale.US keeps the digits ASCII.
        tvHour.setText(String.format(Locale.US, "%02d", seconds / 3600));
        tvMinute.setText(String.format(Locale.US, "%02d", seconds % 3600 / 60));
        tvSecond.setText(String.format(Locale.US, "%02d", seconds % 60));
    }
}
