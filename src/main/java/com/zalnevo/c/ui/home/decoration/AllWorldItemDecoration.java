/*
 * Supplies per-item spacing for a RecyclerView backed by AllWorldAdapter. getItemOffsets resolves
 * the item at the child's layout position and returns early for a null item. Otherwise it runs
 * three advertisement helpers and then a recommended-goods helper on the same outRect. The
 * advertisement helpers read the item's own getItemType, while the recommended helper uses
 * getItemViewType. The min, mid and recommended helpers place an item by its distance from the
 * first adapter item of the same type.
 */
package com.zalnevo.c.ui.home.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.c.ui.home.allworld.adapter.AllWorldAdapter;
import com.zalnevo.c.ui.home.allworld.AllWorldItem;

public class AllWorldItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call clears outRect to zero, so any side a helper does not assign stays at
        // zero.
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildLayoutPosition(view);
        // The cast fails if a different adapter is attached.
        AllWorldAdapter allWorldAdapter = (AllWorldAdapter) parent.getAdapter();

        // Guards the helpers below, which call getItemType on the item without a null check.
        if (allWorldAdapter.getItem(position) == null){
            return;
        }

        // The recommended helper runs last and overwrites all four sides if it matches, so it wins
        // over any earlier helper that also matched.
        applyAdvertisementMinOffsets(outRect, allWorldAdapter, position);
        applyAdvertisementMidOffsets(outRect, allWorldAdapter, position);
        applyAdvertisementMaxOffsets(outRect, allWorldAdapter, position);

        applyRecommendGoodsOffsets(outRect, allWorldAdapter, position);
    }

    private void applyRecommendGoodsOffsets(Rect outRect, AllWorldAdapter allWorldAdapter, int position){
        int recommendGoodsType = allWorldAdapter.getItemViewType(position);

        int firstRecommendGoodsPosition = findFirstItemOfType(allWorldAdapter,
                AllWorldAdapter.ItemType.WORLD_RECOMMEND_GOODS.getType());

        if (firstRecommendGoodsPosition != -1){
            if (recommendGoodsType == AllWorldAdapter.ItemType.WORLD_RECOMMEND_GOODS.getType()){
                // Even offsets from the first recommended item form the left column (16dp left,
                // 4dp right) and odd offsets the right column; for example, with the first at 6,
                // position 9 gives 3 and lands right.
                if ((position - firstRecommendGoodsPosition) %2 == 0){
                    outRect.set(DensityUtils2.dp2px(16f), 0, DensityUtils2.dp2px(4f), DensityUtils2.dp2px(8f));
                }else {
                    outRect.set(DensityUtils2.dp2px(4f), 0, DensityUtils2.dp2px(16f), DensityUtils2.dp2px(8f));
                }
            }
        }
    }

    private void applyAdvertisementMinOffsets(Rect outRect, AllWorldAdapter allWorldAdapter, int position){
        AllWorldItem itemData = allWorldAdapter.getItem(position);
        int type = itemData.getItemType();

        if (type == AllWorldAdapter.ItemType.ADVERTISEMENT_MIN.getType()){
            int firstAdvertisementMinPosition = findFirstItemOfType(allWorldAdapter, type);

            if (firstAdvertisementMinPosition != -1){
                // Case 0 is the only min advertisement with a 15dp top gap; offsets above 3 match
                // no case and keep the zeroed outRect.
                switch (position - firstAdvertisementMinPosition){
                    case 0:
                        outRect.top = DensityUtils2.dp2px(15f);
                        outRect.right = DensityUtils2.dp2px(16f);
                        outRect.bottom = DensityUtils2.dp2px(8f);
                        break;

                    case 1:
                        outRect.left = DensityUtils2.dp2px(16f);
                        outRect.bottom = DensityUtils2.dp2px(15f);
                        break;
                    case 2:
                        outRect.left = DensityUtils2.dp2px(8f);
                        outRect.right = DensityUtils2.dp2px(8f);
                        outRect.bottom = DensityUtils2.dp2px(15f);
                        break;
                    case 3:
                        outRect.right = DensityUtils2.dp2px(16f);
                        outRect.bottom = DensityUtils2.dp2px(15f);
                        break;
                }
            }
        }
    }

    private void applyAdvertisementMidOffsets(Rect outRect, AllWorldAdapter allWorldAdapter, int position){
        AllWorldItem itemData = allWorldAdapter.getItem(position);
        int type = itemData.getItemType();

        if (type == AllWorldAdapter.ItemType.ADVERTISEMENT_MID.getType()){
            int firstAdvertisementMidPosition = findFirstItemOfType(allWorldAdapter, type);

            if (firstAdvertisementMidPosition != -1){
                // Offsets 0 and 1 get 8dp below and offsets 2 and 3 get 15dp; left and right
                // alternate 16/4, then 4/16.
                switch (position - firstAdvertisementMidPosition){
                    case 0:
                        outRect.set(DensityUtils2.dp2px(16f), 0, DensityUtils2.dp2px(4f), DensityUtils2.dp2px(8f));
                        break;
                    case 1:
                        outRect.set(DensityUtils2.dp2px(4f), 0, DensityUtils2.dp2px(16f), DensityUtils2.dp2px(8f));
                        break;
                    case 2:
                        outRect.set(DensityUtils2.dp2px(16f), 0, DensityUtils2.dp2px(4f), DensityUtils2.dp2px(15f));
                        break;
                    case 3:
                        outRect.set(DensityUtils2.dp2px(4f), 0, DensityUtils2.dp2px(16f), DensityUtils2.dp2px(15f));
                        break;
                }
            }
        }
    }

    private void applyAdvertisementMaxOffsets(Rect outRect, AllWorldAdapter allWorldAdapter, int position){
        AllWorldItem itemData = allWorldAdapter.getItem(position);
        int type = itemData.getItemType();
        if (type == AllWorldAdapter.ItemType.ADVERTISEMENT_MAX.getType()){
            // Every max advertisement gets the same insets, with 15dp on top.
            outRect.set(DensityUtils2.dp2px(16f), DensityUtils2.dp2px(15f), DensityUtils2.dp2px(8f), DensityUtils2.dp2px(8f));
        }
    }

    /**
     * Walks positions up to getItemCount(), skipping null items, and returns the first position
     * whose item type equals type, or -1; the list is rescanned on each call.
     */
    private int findFirstItemOfType(AllWorldAdapter allWorldAdapter, int type){
        for (int i = 0; i < allWorldAdapter.getItemCount(); i++) {
            AllWorldItem itemData = allWorldAdapter.getItem(i);
            if (itemData != null && itemData.getItemType() == type){
                return i;
            }
        }
        return -1;
    }
}
