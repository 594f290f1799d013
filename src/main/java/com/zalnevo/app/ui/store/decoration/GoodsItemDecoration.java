/*
 * Sets the spacing around each item of a RecyclerView goods grid, choosing left-column or
 * right-column offsets by whether the adapter position is even.
 */
package com.zalnevo.app.ui.store.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.c.R;

public class GoodsItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] DIVIDER_RES = new int[]{
            R.drawable.devider_for_goods_item };

    private Drawable divider;

    private Context context;


    public GoodsItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // two-column grid: even positions sit on the left, odd ones on the right
        int index = parent.getChildAdapterPosition(view);
        // The two 5dp inner gaps add up to 10dp between columns, which matches the 10dp outer
        // edges. Each item also gets 10dp below it and nothing above. A position of -1 is not
        // even, so it gets the right-column offsets.
        if (index%2 == 0){
            outRect.set(DensityUtils2.dpToPx(10f), 0, DensityUtils2.dpToPx(5f), DensityUtils2.dpToPx(10f));
        }else{
            outRect.set(DensityUtils2.dpToPx(5f), 0, DensityUtils2.dpToPx(10f), DensityUtils2.dpToPx(10f));
        }
    }


}
