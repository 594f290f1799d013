/*
 * Spaces RecyclerView items by giving each one a bottom offset and a left offset of spacing
 * pixels.
 */
package com.zalnevo.c.ui.mine.scorestore.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item keeps the full bottom offset, and only the left offset is overridden below.
        // For example, positions 0 and 2 get left 0 while positions 1 and 3 get spacing.
        outRect.left = spacing;
        outRect.bottom = spacing;

        // items in the first column get no left spacing
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.left = 0;
        }
    }

}
