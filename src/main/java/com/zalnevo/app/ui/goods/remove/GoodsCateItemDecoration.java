/*
 * Sets item spacing for the goods grid. Position 0, the header, gets no offset, position 1, the
 * category row, gets a 10dp bottom gap, and every later position alternates its left and right
 * insets by parity.
 */
package com.zalnevo.app.ui.goods.remove;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DensityUtils2;

public class GoodsCateItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] DIVIDER_RES = {R.drawable.devider_for_goods_item};

    private Drawable divider;
    private Context context;

    public GoodsCateItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position yields -1, which matches neither branch, so its offsets
        // stay unchanged.
        int pos = parent.getChildAdapterPosition(view);
        if (pos == 1) { // 分类
            outRect.set(0, 0, 0, DensityUtils2.dp2px(10.0F));
        }

        if (pos > 1) {
            // Positions 2 and 3 form the first pair: even positions get 10dp left and 5dp right,
            // odd positions get 5dp left and 10dp right. This leaves 10dp at each outer edge and
            // 10dp between the two cells.
            if (pos % 2 == 0) {
                outRect.set(DensityUtils2.dp2px(10.0F), 0, DensityUtils2.dp2px(5.0F), DensityUtils2.dp2px(10.0F));
            } else {
                outRect.set(DensityUtils2.dp2px(5.0F), 0, DensityUtils2.dp2px(10.0F), DensityUtils2.dp2px(10.0F));
            }

        }

    }
}
