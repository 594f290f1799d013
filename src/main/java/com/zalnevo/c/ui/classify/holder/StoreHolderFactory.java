/*
 * Builds holders for STORE_ITEM rows. bind receives the StoreBean that ClassifyItemBuilder makes
 * from each food category and shows its name and icon. The views are bound by ButterKnife after
 * the base constructor, so they are still null inside init(). Glide loads the icon, keeps the
 * source in its disk cache, and uses the gray circle drawable as the placeholder and error image.
 */
package com.zalnevo.c.ui.classify.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.ui.classify.adapter.ClassifyAdapter;

public class StoreHolderFactory implements ClassifyAdapter.HolderFactory {
    @Override
    public ClassifyAdapter.BaseHolder createHolder(LayoutInflater inflater, @LayoutRes int layoutResId) {
        return new StoreHolder(inflater.inflate(layoutResId, null));
    }

    public static class StoreHolder extends ClassifyAdapter.BaseHolder<StoreBean> {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_name)
        TextView tvName;

        public StoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(StoreBean data) {
            tvName.setText(data.getStoreName());
            Glide.with(itemView.getContext())
                    .load(data.getStoreIcon())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.bg_circle_gray_divider)
                    .error(R.drawable.bg_circle_gray_divider)
                    .into(ivCover);
        }
    }
}
