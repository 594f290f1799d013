/*
 * Spaces a four-column grid: the first four items get horizontal offsets, and items from position
 * 4 on get only a top gap.
 */
package com.zalnevo.c.ui.flashbuy.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.ScreenUtils;

public class FlashGoodsItemDecoration extends RecyclerView.ItemDecoration {
  // Width left over after the side margins and four fixed-width columns.
  private int contentWidth = ScreenUtils.getScreenWidth() - DensityUtils2.dp2px(16) * 2 - DensityUtils2.dp2px(80) * 4;
  private int rowSpacing = DensityUtils2.dp2px(24);

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    int pos = parent.getChildLayoutPosition(view);
    switch (pos) {
      case 0:
        // Integer division; with contentWidth 120 the offsets are item 0 right 30, item 1 left 10
        // and right 20, item 2 left 20 and right 10, item 3 left 30.
        outRect.right = contentWidth / 4;
        break;
      case 1:
        outRect.left = contentWidth / 3 - contentWidth / 4;
        outRect.right = contentWidth / 2 - contentWidth / 3;
        break;
      case 2:
        outRect.left = contentWidth / 2 - contentWidth / 3;
        outRect.right = contentWidth / 3 - contentWidth / 4;
        break;
      case 3:
        outRect.left = contentWidth / 4;
        break;
    }
    // Positions from 4 on get no horizontal offset, only the top gap.
    if (pos >= 4) {
        outRect.top = rowSpacing;
    }
  }

}
