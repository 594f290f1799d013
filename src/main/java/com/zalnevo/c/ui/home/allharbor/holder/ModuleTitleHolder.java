/*
 * Loads a section's title image into the single ImageView of a module-title row.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.c.ui.home.allworld.ItemData;

/**
 * 模块标题
 */
public class ModuleTitleHolder extends BaseHolder<ItemData> {
    @BindView(R.id.iv_title)
    ImageView ivTitle;

    public ModuleTitleHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(AllHarborAdapter adapter, int position, ItemData itemData) {
        // The base class's bindData runs first. After that the data must be a HomeSectionBean, or
        // the cast throws ClassCastException.
        super.bindData(adapter, position, itemData);
        String titleImg = ((HomeSectionBean) itemData.getData()).getSectionTitleimg();
        // The original download is cached on disk, and no placeholder is set while the title image
        // loads.
        Glide.with(context).load(titleImg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivTitle);
    }
}
