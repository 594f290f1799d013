/*
 * Adds spacing around cells of a two-column RecyclerView grid: 8dp on the outer edge, 4dp on the
 * inner edge and 8dp below each cell. The two 4dp inner edges add up to an 8dp gap between the
 * columns.
 */
package com.zalnevo.c.ui.vip.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnevo.app.global.utils.DensityUtils2;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public GridSpacingItemDecoration() {
        super();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildLayoutPosition(view);
        // even positions are the left column, odd ones the right column
        if (position%2 == 0){
            outRect.set(DensityUtils2.dp2px(8.0F), 0, DensityUtils2.dp2px(4.0F), DensityUtils2.dp2px(8.0F));
        }else{
            // Example: position 3 is odd, so it gets 4dp left, 0 top, 8dp right and 8dp bottom.
            outRect.set(DensityUtils2.dp2px(4.0F), 0, DensityUtils2.dp2px(8.0F), DensityUtils2.dp2px(8.0F));
        }
    }
}
