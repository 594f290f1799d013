/*
 * Shows the title image of a home-page topic section on a background taken from the section's own
 * colour. bindData reads the first child's recommend list and loads only its first image.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.app.global.utils.ColorUtils;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.c.ui.home.allworld.ItemData;

import java.util.List;

/**
 * 专题商品标题：专题第一个子模块的第一张图，背景色沿用上一个专题商品的背景色
 */
public class SubjectGoodsTitleHolder extends BaseHolder<ItemData> {

    @BindView(R.id.iv_title)
    ImageView ivTitle;

    public SubjectGoodsTitleHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(AllHarborAdapter adapter, int position, ItemData itemData) {
        super.bindData(adapter, position, itemData);
        HomeSectionBean section = (HomeSectionBean) itemData.getData();
        // An empty colour gives 0, which is transparent, so a reused row does not keep the
        // previous colour.
        itemView.setBackgroundColor(TextUtils.isEmpty(section.getSectionBgcolor())
                ? 0 : ColorUtils.parseColor(section.getSectionBgcolor()));
        // The section needs at least one child; get(0) throws on an empty child list.
        List<HomeRecommendBean> titles = section.getChildren().get(0).getRecommendList();
        // With no recommend entries no load starts, and ivTitle keeps whatever it showed before.
        if (titles != null && !titles.isEmpty()) {
            // DiskCacheStrategy.SOURCE keeps the downloaded original on disk rather than the
            // resized result.
            Glide.with(context).load(titles.get(0).getImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivTitle);
        }
    }
}
