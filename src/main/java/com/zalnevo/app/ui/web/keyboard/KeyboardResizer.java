/*
 * Resizes an activity's content view so it fits the part of the window left visible when the soft
 * keyboard opens. Once enable has been called, every global layout pass runs adjustLayoutHeight,
 * which measures the visible window frame and sets the content view's height from it. The view,
 * its layout parameters and the last measured height are cached between passes. disable removes
 * the listener and drops the activity.
 */
package com.zalnevo.app.ui.web.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardResizer {
    private Activity activity;
    private View contentView;
    private LayoutListener layoutListener;
    /**
     * Starts at 0, so the first layout pass after enable always applies a height unless the
     * visible frame is empty.
     */
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentLayoutParams;

    public static KeyboardResizer attach(Activity activity) {
        return new KeyboardResizer(activity);
    }

    public KeyboardResizer(Activity activity) {
        this.activity = activity;
        layoutListener = new LayoutListener();
    }

    public void enable() {
        if (activity != null) {
            // The first child of the system content frame is the view being resized; enable must
            // run before any layout callback, since adjustLayoutHeight relies on these cached
            // fields.
            contentView = ((FrameLayout)
                    activity.findViewById(android.R.id.content)).getChildAt(0);

            contentView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
            contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        }
    }

    private void adjustLayoutHeight() {
        int visibleHeight = getVisibleHeight();

        // Skipping unchanged heights avoids requesting a new layout from inside every layout pass.
        if (visibleHeight != lastVisibleHeight) {
            int screenHeight = contentView.getRootView().getHeight();
            int heightDifference = screenHeight - visibleHeight;

            // 键盘弹起大于屏幕高度的1/4
            if (heightDifference > screenHeight / 4) {
                // 设置布局参数高度
                contentLayoutParams.height = screenHeight - heightDifference;
            } else {
                // Example: visible 1900 gives a difference of 100, so the view is given the full
                // root height again.
                contentLayoutParams.height = screenHeight;
            }

            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // The visible frame excludes the area covered by the keyboard, so its height shrinks while
        // the keyboard is open.
        return r.bottom - r.top;
    }

    /** 解除 */
    public void disable() {
        if (activity != null) {
            activity = null;
        }
        if (contentView != null && contentView.getViewTreeObserver() != null) {
            // removeOnGlobalLayoutListener exists only from API 16; older releases offer only
            // removeGlobalOnLayoutListener.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            } else {
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
        }
    }

    /**
     * 监听
     */
    private class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            adjustLayoutHeight();
        }
    }
}
