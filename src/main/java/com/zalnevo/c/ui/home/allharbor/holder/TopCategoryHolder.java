/*
 * Shows one top-category entry in the list: bindData loads the entry's image into the icon with
 * Glide and puts its recommend title in the name text.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.c.ui.home.allworld.ItemData;

public class TopCategoryHolder extends BaseHolder<ItemData> {
        @BindView(R.id.iv_category)
        ImageView ivCategory;
        @BindView(R.id.tv_name)
        TextView tvName;

        public TopCategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void bindData(AllHarborAdapter adapter, int position, ItemData item) {
            super.bindData(adapter, position, item);
            // The item's payload must be a HomeRecommendBean, or this cast throws
            // ClassCastException.
            HomeRecommendBean recommendBean= (HomeRecommendBean)item.getData();
            Glide.with(context)
                    .load(recommendBean.getImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivCategory);
            tvName.setText(recommendBean.getRecommendTitle());
        }
    }
