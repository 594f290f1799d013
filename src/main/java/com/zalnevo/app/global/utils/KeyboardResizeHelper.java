/*
 * Keeps an activity's content view as tall as the visible window area, so it shrinks when the soft
 * keyboard covers part of the screen and grows back when the keyboard closes. attach builds an
 * instance whose global-layout listener calls resizeContent. resizeContent compares
 * computeUsableHeight with the last height it applied and sets the layout height only when the two
 * differ.
 */
package com.zalnevo.app.global.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.zalnevo.c.application.DqgApplication;

/**
 * Activity在键盘弹起和收起时自动调整内容高度
 */
public class KeyboardResizeHelper {

    private View contentView; // content的第一个子View
    private int lastVisibleHeight; // 记录内容视图最后一次的可见高度
    private FrameLayout.LayoutParams contentLayoutParams; // 调整contentView的高度

    public static void attach(Activity activity) {
        // No reference is returned; the listener registered in the constructor keeps the instance
        // reachable. setContentView must run first, or getChildAt(0) returns null and the
        // constructor throws.
        new KeyboardResizeHelper(activity);
    }

    private KeyboardResizeHelper(Activity activity) {
        // 获取activity中的内容视图
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // 有效内容视图为content的第一个子View
        this.contentView = content.getChildAt(0);
        // 观察contentView视图树的变化，内容变化等都会引起树变化
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout(){
                resizeContent(); //重新计算高度
            }
        });
        // 记录contentView的布局参数，用于调整高度
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void resizeContent() {
        int usableHeight = computeUsableHeight(); // contentView 当前的可见区域
        // 如果这次可见区域的高度和之前相同，不做任何处理
        if (usableHeight != lastVisibleHeight){
            contentLayoutParams.height = usableHeight; // 重置contentView的高度
            contentView.requestLayout(); // 触发重新布局
            lastVisibleHeight = usableHeight; // 处理后的高度赋值给lastVisibleHeight
        }
    }

    private int computeUsableHeight() {
        Rect frame = new Rect();
        contentView.getWindowVisibleDisplayFrame(frame); // 可见区域
        // 可见区域顶部为0时，以状态栏高度作为顶部
        if (frame.top == 0) {
            frame.top = BarUtils.getStatusBarHeight(DqgApplication.getAppContext());
        }
        // 状态栏的高度
        int statusBarHeight = BarUtils.getStatusBarHeight(DqgApplication.getAppContext());
        // 新高度 = 可见区域底边 - 可见区域顶边 + 状态栏高度
        int usableHeight = frame.bottom - frame.top;
        return usableHeight + statusBarHeight;
    }
}
