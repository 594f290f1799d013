/*
 * A RecyclerView that, while it can still scroll vertically in either direction, asks its parent
 * not to intercept touches, so enclosing scrolling containers leave the gesture to it.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NestedRecyclerView extends RecyclerView {
    public NestedRecyclerView(Context context) {
        super(context);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked on every dispatched event; once the list cannot scroll either way, no request is
        // sent to the parent.
        if (canScrollUp() || canScrollDown()) {
            //这行代码的作用在于 当有多层嵌套滑动的时候，告诉父容器不要拦截我的事件了，我自己消费
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean canScrollUp() {
        return this.canScrollVertically(-1);
    }

    public boolean canScrollDown() {
        return this.canScrollVertically(1);
    }
}
