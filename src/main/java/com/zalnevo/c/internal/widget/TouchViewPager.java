/*
 * A ViewPager that declines a touch whose ACTION_DOWN carries edge flags, returning false so the
 * event is reported as unhandled and ViewPager never sees it. All other events go to ViewPager as
 * usual, and each decision is logged.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class TouchViewPager extends ViewPager {

    public TouchViewPager(Context context) {
        super(context);
    }

    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean isConsume;
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0) {
            isConsume = false;
            Log.i("haha", "当前X位置：" + ev.getX());
        } else {
            Log.i("haha", "ev.getEdgeFlags()：" + ev.getEdgeFlags());
            isConsume = super.onTouchEvent(ev);
        }
        return isConsume;
    }
}
