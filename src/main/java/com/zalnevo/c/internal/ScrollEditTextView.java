/*
 * An EditText meant to sit inside a scrolling parent. While its own text can still scroll, it
 * stops the parent from intercepting touches. When its scroll reaches the top or the bottom, it
 * hands the gesture back by releasing the parent and turning the rest of the gesture's events into
 * cancels. The next ACTION_DOWN clears that state.
 */
package com.zalnevo.c.internal;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollEditTextView extends AppCompatEditText {

    /**
     * 滚动是否已到顶部，或者底部
     */
    private boolean scrollEnded = false;

    /**
     * 总的可滚动的范围
     */
    private int scrollRange;

    public ScrollEditTextView(Context context) {
        super(context);
        init();
    }


    public ScrollEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public ScrollEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This is the largest vertical scroll offset. For example, a 500 px text layout with 10 px
        // padding on top and bottom in a 200 px view gives 320.
        scrollRange = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A new press always starts with scrolling allowed again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 如果按下事件，设置标志为false。当滚动事件结束后，scrollEnded会被设为true
            scrollEnded = false;
        }
        if (scrollEnded) {
            // 如果事件结束后，发送一个cancel事件，这样scrollview就能够继续拦截其他的事件
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        boolean ret = super.onTouchEvent(event);
        // Until an end is reached, the parent is kept from intercepting each touch event.
        if (!scrollEnded) {
            // 如果滚动还未到达尽头，禁止父类拦截事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return ret;
    }

    @Override
    protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        // Reaching 0 or scrollRange (for example 320) releases the parent and marks the gesture as
        // ended.
        if (vert == scrollRange || vert == 0) {
            // 滚动到达最顶部或者底部，发生改变，设置scrollEnded标志为true
            getParent().requestDisallowInterceptTouchEvent(false);
            scrollEnded = true;
        }
    }
}
