/*
 * Gives every item 8dp on its right, and the item at layout position 0 also gets 16dp on its left,
 * so the list starts inset from the edge; top and bottom stay zero.
 */
package com.zalnevo.c.ui.home.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnevo.app.global.utils.DensityUtils2;

public class FirstItemEdgeDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (parent.getChildLayoutPosition(view) == 0){
            outRect.set(DensityUtils2.dp2px(16f), 0, DensityUtils2.dp2px(8f), 0);
        }else {
            outRect.set(0, 0, DensityUtils2.dp2px(8f), 0);
        }

    }
}
