/*
 * Adds left, right and bottom gaps only to KeXuanAdapter rows of the recommend-goods type,
 * alternating them by distance from the first such row. getItemOffsets resolves the row and hands
 * off to applySpacing, which locates that first row through findFirstPositionOfType. Every other
 * row keeps the zero offsets set by super.
 */
package com.zalnevo.c.ui.home.kexuan;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.c.ui.home.kexuan.adapter.KeXuanAdapter;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildLayoutPosition(view);
        // The cast requires the RecyclerView's adapter to be a KeXuanAdapter.
        KeXuanAdapter adapter = (KeXuanAdapter) parent.getAdapter();
        KeXuanItem itemData = adapter.getItem(position);
        // A position with no data item, such as a footer view, gets no extra offsets.
        if (itemData == null) {
            return;
        }
        applySpacing(outRect, adapter, position);
    }

    /**
     * 猜你喜欢不同的间距
     */
    private void applySpacing(Rect outRect, KeXuanAdapter adapter, int dataPosition) {
        int itemViewType = adapter.getItemViewType(dataPosition);
        int startDataPosition = findFirstPositionOfType(adapter, KeXuanAdapter.ItemType.KEXUAN_RECOMMEND_GOODS.getType());
        if (startDataPosition != -1 && itemViewType == KeXuanAdapter.ItemType.KEXUAN_RECOMMEND_GOODS.getType()) {
            // Parity is counted from the first recommend row, not from 0. For example, with the
            // first at position 5, position 5 gets 16dp left and 4dp right, and position 6 gets
            // 4dp left and 16dp right.
            int offset = dataPosition - startDataPosition;
            if (offset % 2 == 0) {
                outRect.set(DensityUtils2.dp2px(16), 0, DensityUtils2.dp2px(4), DensityUtils2.dp2px(8));
            } else {
                outRect.set(DensityUtils2.dp2px(4), 0, DensityUtils2.dp2px(16), DensityUtils2.dp2px(8));
            }
        }
    }

    private int findFirstPositionOfType(KeXuanAdapter adapter, int itemType) {
        // Rescans the list from index 0 on every call, so the cost per decorated row grows with
        // item count.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            KeXuanItem item = adapter.getItem(i);
            if (item != null && item.getItemType() == itemType) {
                return i;
            }
        }
        return -1;
    }
}
