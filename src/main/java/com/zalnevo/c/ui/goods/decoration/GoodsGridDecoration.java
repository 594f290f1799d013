/*
 * Adds spacing around goods items in a RecyclerView: each positioned item gets 10dp on top and no
 * bottom inset, and alternating positions get mirrored side insets.
 */
package com.zalnevo.c.ui.goods.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DensityUtils2;

public class GoodsGridDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private Context context;

    private static final int[] dividerResIds = {
            R.drawable.devider_for_goods_item
    };

    public GoodsGridDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, which RecyclerView reports as -1, get no insets from
        // this decoration.
        if (position >= 0) {
            // Even positions get 5dp left and 10dp right, odd ones the reverse; position 4 gets 5,
            // 10, 10, 0 as left, top, right, bottom.
            if (position % 2 == 0) {
                outRect.set(DensityUtils2.dpToPx(5.0F), DensityUtils2.dpToPx(10.0F), DensityUtils2.dpToPx(10.0F), 0);
            }else{
                outRect.set(DensityUtils2.dpToPx(10.0F), DensityUtils2.dpToPx(10.0F), DensityUtils2.dpToPx(5.0F), 0);
            }
        }
    }
}
