/*
 * Adds spacing around goods cells in a RecyclerView. Every view gets a 10dp top gap, and the side
 * gaps depend on the view's tag or its adapter position.
 */
package com.zalnevo.c.ui.mine.storagevaluecard.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.c.R;

public class GoodsItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] dividerResIds = new int[]{R.drawable.devider_for_goods_item};
    private Context context;
    private Drawable divider;

    public GoodsItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // views tagged -2 only get a top gap; the rest are laid out as a two-column grid
        if (view.getTag() != null && (int) view.getTag() == -2) {
            outRect.set(0, DensityUtils2.dpToPx(10f), 0, 0);
        } else if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.set(DensityUtils2.dpToPx(10f), DensityUtils2.dpToPx(10f), DensityUtils2.dpToPx(5f), 0);
        } else {
            outRect.set(DensityUtils2.dpToPx(5f), DensityUtils2.dpToPx(10f), DensityUtils2.dpToPx(10f), 0);
        }
    }
}
