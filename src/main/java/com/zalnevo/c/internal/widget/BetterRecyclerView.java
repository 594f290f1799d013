/*
 * RecyclerView that intercepts a move only when the finger has travelled past a slop along an axis
 * the layout manager can scroll, and farther on that axis than on the other. The start point is
 * kept for the active pointer and is reset when a new pointer goes down. Until the list is
 * dragging, moves mainly along the other axis are left to child views, so a sideways-scrolling
 * child inside a vertical list can take horizontal swipes.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class BetterRecyclerView extends RecyclerView {
    private static final String TAG = "BetterRecyclerView";

    private int downX;
    private int downY;
    /**
     * Pointer id that means none; the active pointer holds this until the first down event.
     */
    private int invalidPointerId = -1;
    private int activePointerId = invalidPointerId;
    /**
     * Distance in pixels a move must exceed before it is intercepted; it starts at the scaled edge
     * slop and is replaced when setScrollingTouchSlop gets one of the two known constants.
     */
    private int touchSlop;
    private Context context;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
        this.context = context;
    }

    /**
     * Mirrors the slop RecyclerView chooses for its own scrolling; any other constant leaves
     * touchSlop as it was.
     */
    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(context);
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean interceptResult = false;
        if (e != null) {
            final int action = MotionEventCompat.getActionMasked(e);
            final int pointerIndex = MotionEventCompat.getActionIndex(e);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = MotionEventCompat.getPointerId(e, 0);
                    // Down and move points are rounded the same way, after adding half a pixel, so
                    // their differences stay consistent.
                    downX = Math.round(e.getX() + 0.5f);
                    downY = Math.round(e.getY() + 0.5f);
                    interceptResult = super.onInterceptTouchEvent(e);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // If the active pointer is not in this event, the move is not intercepted.
                    final int activePointerIndex = MotionEventCompat.findPointerIndex(e, activePointerId);
                    if (activePointerIndex >= 0) {
                        final int x = Math.round((MotionEventCompat.getX(e, activePointerIndex)) + 0.5f);
                        final int y = Math.round(MotionEventCompat.getY(e, activePointerIndex) + 0.5f);
                        // Once the list is dragging, RecyclerView's own logic decides; before
                        // that, the axis test below comes first.
                        if (getScrollState() != SCROLL_STATE_DRAGGING) {
                            final int dx = x - downX;
                            final int dy = y - downY;
                            boolean startScroll = false;
                            // Example: with slop 16 on a vertical list, a move of dx 40 and dy 10
                            // fails the vertical test (10 < 16) and is not intercepted, while dx 5
                            // and dy 30 passes it.
                            if (getLayoutManager().canScrollHorizontally() && Math.abs(dx) > touchSlop && Math.abs
                                    (dx) > Math.abs(dy)) {
                                startScroll = true;
                            }
                            if (getLayoutManager().canScrollVertically() && Math.abs(dy) > touchSlop && Math.abs
                                    (dy) > Math.abs(dx)) {
                                startScroll = true;
                            }
                            // Even when the axis test passes, RecyclerView still has the final
                            // say.
                            interceptResult = startScroll && super.onInterceptTouchEvent(e);
                        } else {
                            interceptResult = super.onInterceptTouchEvent(e);
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A new pointer becomes the active one and its position becomes the new start
                    // point; the event then still goes to RecyclerView.
                    activePointerId = e.getPointerId(pointerIndex);
                    downX = Math.round(MotionEventCompat.getX(e, pointerIndex) + 0.5f);
                    downY = Math.round(MotionEventCompat.getY(e, pointerIndex) + 0.5f);
                    // fall through
                default:
                    interceptResult = super.onInterceptTouchEvent(e);
                    break;
            }
        }
        return interceptResult;
    }
}
