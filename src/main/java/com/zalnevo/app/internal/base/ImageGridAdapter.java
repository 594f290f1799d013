/*
 * Grid adapter that shows each item as a square image cell. createViewHolder builds a FrameLayout
 * sized from the screen width and the column count, with a gray-backed ImageView inside, and
 * bindViewHolder has Glide load the item at that position into that ImageView.
 */
package com.zalnevo.app.internal.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.ScreenUtils;

import java.util.List;

public class ImageGridAdapter extends BaseListAdapter{

    @Override
    public BaseViewHolder2 createViewHolder(ViewGroup parent) {
        return createItemView(parent);
    }

    @Override
    public void bindViewHolder(BaseViewHolder2 holder, int position) {
        loadImage((ImageViewHolder) holder, position);
    }

    public ImageGridAdapter(Context context, List items) {
        super(context, items);
    }

    public ImageGridAdapter(Context context) {
        super(context);
    }

    public ImageViewHolder createItemView(ViewGroup parent) {
        // The parent must be a GridView; its column count and side padding feed the cell size.
        GridView grid = (GridView)parent;
        //根布局
        FrameLayout rootView = new FrameLayout(parent.getContext());
        int screenWidth = ScreenUtils.getScreenWidth();
        int numColumns = grid.getNumColumns();
        int spacingDiviver = DensityUtils2.dip2px(5.0F);  //图之间间隙5dp
        // Width left for images assumes the grid spans the full screen with a 5dp gap between
        // columns: a 1080px screen, no padding, 3 columns and a 15px gap give 1080 - 2*15 = 1050.
        int realWidth = screenWidth - grid.getPaddingLeft() - grid.getPaddingRight() - (spacingDiviver*(numColumns -1));
        //图片宽度
        int imgWidth = realWidth / numColumns;
        // Each cell is square, 1050 / 3 = 350px both ways; integer division drops any remainder.
        rootView.setLayoutParams(new AbsListView.LayoutParams(imgWidth, imgWidth));

        //image
        ImageView iv = new ImageView(parent.getContext());
        iv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        iv.setAdjustViewBounds(true);
        iv.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.gray_divider));
        rootView.addView(iv);

        return new ImageViewHolder(rootView);
    }

    public void loadImage(ImageViewHolder holder, int position) {
        // Follows the layout built by createItemView, where the first child of the FrameLayout
        // root is the ImageView.
        if (holder.rootView instanceof FrameLayout){
            View child = ((FrameLayout) holder.rootView).getChildAt(0);
            if (child instanceof ImageView){
                ImageView iv = (ImageView) child;
                // The item object is passed to Glide as the load source; the original source is
                // cached on disk and the image fades in.
                com.bumptech.glide.Glide.with(holder.rootView.getContext()).load(items.get(position)).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(iv);
            }

        }
    }

    static class ImageViewHolder extends BaseViewHolder2{

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);

        }



    }

}
