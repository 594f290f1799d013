/*
 * Loads the image URL of one HomeRecommendBean into the row's single ImageView with Glide, and
 * leaves the view's size to its layout.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.c.ui.home.allworld.ItemData;

/**
 * 饭店模式
 */
public class DineWayHolder extends BaseHolder<ItemData> {
    @BindView(R.id.iv_content)
    ImageView ivContent; //内容图片

    public DineWayHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(AllHarborAdapter adapter, int position, ItemData itemData) {
        // getData() must hold a HomeRecommendBean, and any other data throws ClassCastException
        // here.
        HomeRecommendBean recommendBean = (HomeRecommendBean) itemData.getData();

        // The original download is kept in the disk cache, and no placeholder is set while
        // loading.
        Glide.with(context)
                .load(recommendBean.getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivContent);
    }
}
