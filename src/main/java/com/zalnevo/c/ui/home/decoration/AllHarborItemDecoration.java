/*
 * Supplies per-item spacing for a RecyclerView backed by AllHarborAdapter, and can paint a
 * background rectangle behind dine-way rows. getItemOffsets finds the item's layout position and
 * runs four section helpers in a fixed order. Each helper acts only when the item's view type
 * matches its section. It finds where that section starts by scanning the adapter's item list, so
 * an item's offsets depend on its distance from the first item of its own type. The attached
 * adapter must be an AllHarborAdapter or the cast fails.
 */
package com.zalnevo.c.ui.home.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.c.ui.home.allworld.ItemData;

import java.util.List;

/**
 * 全球港, RecyclerView 的Item 修饰器
 */

public class AllHarborItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Filled with the gray_divider color; only drawDineWayDividers paints with it.
     */
    private Paint dividerPaint;
    private Context context;

    /**
     * Needs a non-null context to resolve the divider color from resources.
     */
    public AllHarborItemDecoration(Context context){
        this.context = context;
        dividerPaint = new Paint();
        dividerPaint.setColor(ContextCompat.getColor(context, R.color.gray_divider));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        super.onDrawOver(c, parent);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        // The cast throws ClassCastException if a different adapter is attached.
        AllHarborAdapter allHarborAdapter = (AllHarborAdapter) parent.getAdapter();

        // Helpers run in this order against the same outRect. If more than one matches an item,
        // the later call overwrites the fields it sets, and fields a helper does not assign keep
        // their incoming values.
        applyTopCategoryOffsets(outRect, allHarborAdapter, position);
        applyDineWayOffsets(outRect, allHarborAdapter, position);
        applyCouponGoodsOffsets(outRect, allHarborAdapter,position);
        applyRecommendGoodsOffsets(outRect, allHarborAdapter, position);
    }

    /**
     * Fills the full parent width from each dine-way child's top to its bottom with the divider
     * paint. getItemOffsets does not call it, so a caller must invoke it with the canvas to draw
     * on.
     */
    public void drawDineWayDividers(Canvas c, RecyclerView parent){
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);

            // Stops at the first child without a tag rather than skipping it, so tagged children
            // after an untagged one are never checked.
            if (childAt == null || childAt.getTag() == null){
                break;
            }

            // The tag must be an Integer holding the view type, otherwise this unboxing cast
            // throws.
            int tag = (int) childAt.getTag();

            if (tag == AllHarborAdapter.ItemType.DINE_WAY.getType()){
                int top = childAt.getTop();
                int bottom = childAt.getBottom();
                int left = parent.getLeft();
                int right = parent.getRight();
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    /**
     * 首页推荐商品
     */
    private void applyRecommendGoodsOffsets(Rect outRect, AllHarborAdapter allHarborAdapter, int position) {
        int viewType = allHarborAdapter.getItemViewType(position);

        // Alternation counts from the first recommended item, not from position 0, so the two
        // columns stay paired however many items precede the section.
        int firstRecommendView = findFirstItemIndex(allHarborAdapter, AllHarborAdapter.ItemType.RECOMMEND_GOODS_ITEM);

        if (firstRecommendView == -1){
            return;
        }

        if (viewType == AllHarborAdapter.ItemType.RECOMMEND_GOODS_ITEM.getType()){
            // Example: with the first recommended item at 10, position 13 gives 3, which is odd,
            // so the item gets 4dp left and 16dp right as the right-hand column; position 12 gives
            // 16dp left and 4dp right.
            if ((position - firstRecommendView) %2 == 0){
                outRect.set(DensityUtils2.dp2px(16f), 0, DensityUtils2.dp2px(4f), DensityUtils2.dp2px(8f));
            }else {
                outRect.set(DensityUtils2.dp2px(4f), 0, DensityUtils2.dp2px(16f), DensityUtils2.dp2px(8f));
            }
        }
    }

    /**
     * 优惠券商品
     */
    private void applyCouponGoodsOffsets(Rect outRect, AllHarborAdapter allHarborAdapter, int position) {
        int viewType  = allHarborAdapter.getItemViewType(position);

        // A max coupon gets fixed insets wherever it sits.
        if (viewType == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MAX.getType()){
            outRect.set(DensityUtils2.dp2px(16f), 0, DensityUtils2.dp2px(8f), DensityUtils2.dp2px(8f));
        }else if (viewType == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MIN.getType()){

            int firstMinCoupon = findFirstItemIndex(allHarborAdapter, AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MIN);

            if (firstMinCoupon != -1){
                // Offsets 0 to 3 from the first min coupon each get their own insets; any later
                // min coupon matches no case and leaves outRect unchanged.
                switch (position - firstMinCoupon){
                    case 0:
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
        }else if (viewType == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MID.getType()){
            int firstMidCoupon = findFirstItemIndex(allHarborAdapter,
                    AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MID);

            if (firstMidCoupon != -1){
                // Cases 0 and 1 form a top pair with 8dp below, and cases 2 and 3 a lower pair
                // with 15dp below. Left and right alternate 16/4 and 4/16, like the recommended
                // grid.
                switch (position - firstMidCoupon){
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

    /**
     * 顶部分类
     */
    private void applyTopCategoryOffsets(Rect outRect, AllHarborAdapter allHarborAdapter,
                                         int position){
        int viewType = allHarborAdapter.getItemViewType(position);
        int firstTopCategory = findTopCategoryIndex(allHarborAdapter);

        if (firstTopCategory == -1){
            return;
        }

        if (viewType == AllHarborAdapter.ItemType.TOP_CATEGORY.getType()){
            // Integer division by the column count gives the row. For example, if getCol() returns
            // 4, position first+5 gives row 1, which gets only 20dp below, while row 0 gets 20dp
            // above and 8dp below.
            int row = (position - firstTopCategory) / AllHarborAdapter.ItemType.TOP_CATEGORY.getCol();

            if (row == 0){
                outRect.set(0, DensityUtils2.dp2px(20f), 0, DensityUtils2.dp2px(8f));
            }else {
                outRect.set(0, 0, 0, DensityUtils2.dp2px(20f));
            }
        }
    }

    /**
     * 全球港餐道
     */
    private void applyDineWayOffsets(Rect outRect, AllHarborAdapter allHarborAdapter,
                                     int position){
        int viewType = allHarborAdapter.getItemViewType(position);

        int firstDineView = findFirstItemIndex(allHarborAdapter, AllHarborAdapter.ItemType.DINE_WAY);

        if (firstDineView == -1){
            return;
        }

        if (viewType == AllHarborAdapter.ItemType.DINE_WAY.getType()) {

            // Every dine-way item gets 16dp above and below, whatever its column.
            outRect.top = DensityUtils2.dp2px(16f);
            outRect.bottom = DensityUtils2.dp2px(16f);

            // The offset from the first dine-way item picks the column; any offset other than 0 or
            // 1, including 2 and beyond, falls into the last branch and gets 16dp on the right.
            int col = position - firstDineView;

            //index of col
            if (col == 0){
                // first
                outRect.left = DensityUtils2.dp2px(16f);
            }else if (col == 1){//second
                outRect.left = DensityUtils2.dp2px(8f);
                outRect.right = DensityUtils2.dp2px(8f);
            }else {
                //third
                outRect.right = DensityUtils2.dp2px(16f);
            }
        }
    }

    /**
     * Scans getItems() linearly and returns the index of the first entry whose type equals
     * type.getType(), or -1 when there is none or the list is empty. It runs for each item, so
     * each offset lookup rescans the list.
     */
    private int findFirstItemIndex(AllHarborAdapter allHarborAdapter,
                                          AllHarborAdapter.ItemType type){
        List<ItemData> itemDatas = allHarborAdapter.getItems();
        for (int i = 0; i < itemDatas.size(); i++) {
            if (itemDatas.get(i).getType() == type.getType()){
                return i;
            }
        }
        return -1;
    }
    /**
     * Same scan as findFirstItemIndex, fixed to TOP_CATEGORY.
     */
    private int findTopCategoryIndex(AllHarborAdapter allHarborAdapter){
        List<ItemData> itemDatas = allHarborAdapter.getItems();

        for (int i = 0; i < itemDatas.size(); i++) {
            ItemData itemData = itemDatas.get(i);
            if (itemData.getType() == AllHarborAdapter.ItemType.TOP_CATEGORY.getType()){
                return i;
            }
        }

        return -1;
    }
}
