/*
 * Paints white fill behind some cart rows and sets spacing for rows of a RecyclerView whose
 * adapter is a CartAdapter. onDraw reads each visible child's view tag as an Integer and paints
 * downward from rows tagged 8 or 9. getItemOffsets gives view type 1 a one-pixel top gap and,
 * through applyOffsets and findFirstIndexOfType, gives rows of type 9 alternating two-column
 * gutters. The cast in getItemOffsets throws ClassCastException for any adapter that is not a
 * CartAdapter.
 */
package com.zalnevo.c.ui.cart.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.internal.base.adapter.MultiTypeItem;
import com.zalnevo.app.ui.cart.state.CartAdapter;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;

import java.util.List;

public class CartItemDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint = new Paint();

    public CartItemDecoration() {
        dividerPaint.setColor(ContextCompat.getColor(DqgApplication.getAppContext(), R.color.white));
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (child == null) continue;
            Object tagObject = child.getTag();
            if (tagObject == null) continue;
            // A tag that is not an Integer throws ClassCastException here; untagged children were
            // skipped just above.
            int tag = (Integer) tagObject;
            if (tag == 8 || tag == 9) {
                // The rectangle runs from the child's top edge, pushed down 10dp for tag 8, to the
                // parent's bottom across the parent's whole width, so it covers this row and
                // everything below it.
                int bottom = child.getTop();
                int left = parent.getLeft();
                if (tag == 8) {
                    bottom += DensityUtils2.dp2px(10.0F);
                }
                int right = parent.getRight();
                int top = parent.getBottom();
                c.drawRect(left, bottom, right, top, dividerPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Only type 1 gets the one-pixel top gap; applyOffsets replaces the whole rect afterwards,
        // but only for type 9.
        if (adapter.getItemViewType(position) == 1) {
            outRect.top = 1;
        }
        CartAdapter ca = (CartAdapter) adapter;
        applyOffsets(outRect, ca, position);
    }

    // 类型 9 的项按两列排布，左右边距交替
    private void applyOffsets(Rect outRect, CartAdapter adapter, int position) {
        int type = adapter.getItemViewType(position);
        // Parity is counted from the first type-9 item, so the pairing holds wherever that block
        // starts. Example: first type-9 at index 3, position 5 gives 2, even, so 16dp left and 4dp
        // right; position 6 gives 3, odd, so 4dp left and 16dp right; both get 8dp bottom and 0
        // top.
        int firstGoodsPosition = findFirstIndexOfType(adapter, 9);
        if (firstGoodsPosition != -1 && type == 9) {
            int currPosition = position - firstGoodsPosition;
            if (currPosition % 2 == 0) {
                outRect.set(DensityUtils2.dp2px(16.0F), 0, DensityUtils2.dp2px(4.0F), DensityUtils2.dp2px(8.0F));
            } else {
                outRect.set(DensityUtils2.dp2px(4.0F), 0, DensityUtils2.dp2px(16.0F), DensityUtils2.dp2px(8.0F));
            }
        }
    }


    /**
     * Linear scan of getItems() by each item's getType(), returning -1 when none match; it runs on
     * every offset query, so cost grows with list length.
     */
    private int findFirstIndexOfType(CartAdapter adapter, int type) {
        List<MultiTypeItem> items = adapter.getItems();
        for (int i = 0, count = items.size(); i < count; i++) {
            MultiTypeItem item = items.get(i);
            if (item.getType() == type) {
                return i;
            }
        }
        return -1;
    }

}
