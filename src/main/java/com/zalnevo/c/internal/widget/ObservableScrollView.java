/*
 * A nested scroll view that reports scroll offsets to a listener while the finger is down and,
 * after the finger lifts, polls the scroll position every 5 ms until it stops changing, then
 * reports a stop. onTouchEvent records the latest touch action and starts polling on ACTION_UP;
 * scrollHandler runs the checks and shares lastScrollY between them.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ObservableScrollView extends NestedScrollView {

    private ScrollViewListener scrollViewListener = null;
    /**
     * Position from the previous poll; it is not reset between gestures.
     */
    private int lastScrollY = 0;
    /**
     * Message code the handler matches; messages without it are not processed.
     */
    private int scrollCheckWhat = -9983761;
    private int touchAction;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Movement after ACTION_UP, such as a fling, is not passed to onScrolled; only the later
        // stop is reported.
        if (scrollViewListener != null && touchAction != MotionEvent.ACTION_UP) {
            scrollViewListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        touchAction = ev.getAction();
        //滚动监听
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // The first check compares against lastScrollY from an earlier poll, so if the
            // position already matches it the stop is reported after one 5 ms delay.
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollCheckWhat, this), 5);
        }
        return super.onTouchEvent(ev);
    }

    Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            View scrollView = (View) msg.obj;
            if (msg.what == scrollCheckWhat) {
                // 若相等，说明已经停止了
                if (lastScrollY == scrollView.getScrollY()) {
                    notifyScrollStopped(scrollView);
                } else {
                    scrollHandler.sendMessageDelayed(
                            scrollHandler.obtainMessage(scrollCheckWhat, scrollView), 5);
                    lastScrollY = scrollView.getScrollY();
                }
            }
        }

    };

    private void notifyScrollStopped(Object scrollView) {
        if (scrollViewListener != null) {
            scrollViewListener.onScrollStopped();
        }
    }

    public interface ScrollViewListener {
        void onScrollStopped();

        void onScrolled(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
    }

}
