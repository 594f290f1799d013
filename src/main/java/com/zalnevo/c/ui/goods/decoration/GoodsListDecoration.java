/*
 * Spaces goods items: a view tagged with the Integer -2 gets only a 10dp top gap, and other items
 * from adapter position 1 on get the same alternating side insets as the grid decoration. Position
 * 0 and views without a position get no offsets.
 */
package com.zalnevo.c.ui.goods.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DensityUtils2;

public class GoodsListDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private Context context;

    private static final int[] dividerResIds = {
            R.drawable.devider_for_goods_item
    };

    public GoodsListDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        Object tag = view.getTag();
        // A tag, when present, must be an Integer; any other type makes the cast throw
        // ClassCastException.
        if(tag != null && (Integer)tag == -2){
            outRect.set(0, DensityUtils2.dpToPx(10.0F), 0, 0);
        }else {
            int position = parent.getChildAdapterPosition(view);
            // Position 1, being odd, gets 10dp left and 5dp right; position 2 gets 5dp left and
            // 10dp right; both get 10dp on top.
            if (position >= 1) {
                if (position % 2 == 0) {
                    outRect.set(DensityUtils2.dpToPx(5.0F), DensityUtils2.dpToPx(10.0F), DensityUtils2.dpToPx(10.0F), 0);
                } else {
                    outRect.set(DensityUtils2.dpToPx(10.0F), DensityUtils2.dpToPx(10.0F), DensityUtils2.dpToPx(5.0F), 0);
                }
            }
        }
    }
}
