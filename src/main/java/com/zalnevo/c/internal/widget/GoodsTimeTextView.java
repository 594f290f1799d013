/*
 * Runs a one-second CountDownTimer that rewrites the text as hours, minutes and seconds, and
 * reports each tick and the finish to an optional listener. On detach it stops the timer and
 * reports the wall-clock time and the last remaining milliseconds. The owner can then subtract the
 * time spent away and call startCountDown again when onAttached fires; the view never restarts on
 * its own.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zalnevo.c.R;

/**
 * Countdown text of a time-limited sale in a recycled list row: "starts in" before the sale,
 * "ends in" during it. The row resumes the count through the attach/detach listeners.
 */
public class GoodsTimeTextView extends AppCompatTextView {

    private CountDownTimer timer;
    /**
     * Last known time left, updated on each tick and reported on detach.
     */
    private long remainingMillis;
    private OnAttachListener attachListener;
    private OnDetachListener detachListener;
    private OnTimeChangeListener timeChangeListener;

    public interface OnAttachListener {
        void onAttached();
    }

    public interface OnDetachListener {
        void onDetached(long detachTime, long remainingTimeMillis);
    }

    public interface OnTimeChangeListener {
        void onTick2(long millisUntilFinished);

        void onFinish2();
    }

    public GoodsTimeTextView(Context context) {
        super(context);
    }

    public GoodsTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAttachListener(OnAttachListener listener) {
        this.attachListener = listener;
    }

    public void setOnDetachedListener(OnDetachListener listener) {
        this.detachListener = listener;
    }

    public void setTimeChangeListener(OnTimeChangeListener listener) {
        this.timeChangeListener = listener;
    }

    /**
     * started: the sale is running, so the count is to its end; otherwise to its start.
     */
    public void startCountDown(long millis, final boolean started) {
        // Stops any earlier timer first, so a reused row never runs two counts on the same text.
        cancel();
        // Set before the first tick, so a detach right away still reports the starting value.
        remainingMillis = millis;
        // Both strings are filled with three long values: hours, minutes and seconds.
        final int format = started ? R.string.goods_time_end : R.string.goods_time_start;
        // A negative millis is clamped to 0, so the timer finishes at once and shows zeros.
        timer = new CountDownTimer(Math.max(0, millis), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                // Example: 3,725,000 ms gives s = 3725, shown as 1 hour, 2 minutes and 5 seconds.
                // Hours do not wrap at 24.
                long s = millisUntilFinished / 1000;
                setText(getContext().getString(format, s / 3600, s % 3600 / 60, s % 60));
                if (timeChangeListener != null) timeChangeListener.onTick2(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                remainingMillis = 0;
                setText(getContext().getString(format, 0L, 0L, 0L));
                if (timeChangeListener != null) timeChangeListener.onFinish2();
            }
        };
        timer.start();
    }

    private void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (attachListener != null) attachListener.onAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelled before the listener is told, so nothing ticks while the view is off screen.
        // remainingMillis keeps the value from the last tick.
        cancel();
        if (detachListener != null) detachListener.onDetached(System.currentTimeMillis(), remainingMillis);
    }
}
