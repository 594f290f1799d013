/*
 * Adds spacing around store and goods-category cells in the classify grid. For each child it reads
 * the item type from the adapter and finds the first position of that type in the adapter's list.
 * The child's distance from that position, modulo 3, picks left and right padding for a left,
 * middle or right column. Items of other types get only the default offsets.
 */
package com.zalnevo.c.ui.classify.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.c.ui.classify.adapter.ClassifyAdapter;
import com.zalnevo.c.ui.classify.c.ClassifyItem;

import java.util.List;

public class ClassifyItemDecoration extends RecyclerView.ItemDecoration{
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildLayoutPosition(view);
        // The cast assumes the RecyclerView's adapter is a ClassifyAdapter.
        ClassifyAdapter adapter = (ClassifyAdapter) parent.getAdapter();
        int type = adapter.getItemViewType(position);
        if (type == ClassifyAdapter.TypeConfig.GOODS_CATEGORY_ITEM.type) {
            setGoodsCategoryOffsets(outRect, position, adapter);
        } else if (type == ClassifyAdapter.TypeConfig.STORE_ITEM.type) {
            setStoreOffsets(outRect, position, adapter);
        }
    }

    private void setGoodsCategoryOffsets(Rect outRect, int position, ClassifyAdapter adapter) {
        int categoryStartPosition = findFirstPositionOfType(adapter,ClassifyAdapter.TypeConfig.GOODS_CATEGORY_ITEM);
        // -1 means no item of this type is in the list, so the rect is left unchanged.
        if(categoryStartPosition==-1){
            return;
        }
        outRect.bottom= DensityUtils2.dp2px(30);
        // For example, if categories start at position 4, position 9 gives (9-4)%3 = 2 and takes
        // the right-column padding of 14dp left and 41dp right. Every column adds up to 55dp
        // horizontally (41+14, 27.5+27.5, 14+41), so the cells keep equal widths while the outer
        // ones move inward.
        int index = (position - categoryStartPosition) % 3;
        switch (index){
            case 0:
                outRect.left= DensityUtils2.dp2px(41);
                outRect.right=DensityUtils2.dp2px(14);
                break;
            case 1:
                outRect.left=DensityUtils2.dp2px(27.5f);
                outRect.right=DensityUtils2.dp2px(27.5f);
                break;
            case 2:
                outRect.left=DensityUtils2.dp2px(14);
                outRect.right=DensityUtils2.dp2px(41);
                break;
            default:
                break;
        }
    }

    private void setStoreOffsets(Rect outRect, int position, ClassifyAdapter adapter) {
        int categoryStartPosition = findFirstPositionOfType(adapter,ClassifyAdapter.TypeConfig.STORE_ITEM);
        if(categoryStartPosition==-1){
            return;
        }
        outRect.bottom= DensityUtils2.dp2px(22);
        // This uses the same modulo rule as the categories. With stores starting at position 1,
        // position 2 gives index 1 and 27.5dp on each side. Each column again totals 55dp (35+20,
        // 27.5+27.5, 20+35).
        int index = (position - categoryStartPosition) % 3;
        switch (index){
            case 0:
                outRect.left= DensityUtils2.dp2px(35);
                outRect.right=DensityUtils2.dp2px(20);
                break;
            case 1:
                outRect.left=DensityUtils2.dp2px(27.5f);
                outRect.right=DensityUtils2.dp2px(27.5f);
                break;
            case 2:
                outRect.left=DensityUtils2.dp2px(20);
                outRect.right=DensityUtils2.dp2px(35);
                break;
            default:
                break;
        }
    }

    private int findFirstPositionOfType(ClassifyAdapter adapter,ClassifyAdapter.TypeConfig config){
        List<ClassifyItem> items =adapter.getItems();
        // This scan runs on every offset query, so its cost grows with the number of items before
        // the first match.
        for(int i=0;i<items.size();i++){
            ClassifyItem item=items.get(i);
            if(item.getType()==config.type){
                return i;
            }
        }
        return -1;
    }

}
