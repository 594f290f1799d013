/*
 * Adds the same gap after every item in a horizontal RecyclerView of goods icons in the order
 * list; the gap size is fixed when the decoration is built.
 */
package com.zalnevo.c.ui.myorder.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 订单列表中商品图标横向排列的间距
 */
public class MyOrderItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public MyOrderItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right edge gets an offset, in pixels as RecyclerView reads outRect, so with
        // space = 10 each icon, the last one too, is followed by a 10px gap.
        outRect.set(0, 0, space, 0);
    }
}
