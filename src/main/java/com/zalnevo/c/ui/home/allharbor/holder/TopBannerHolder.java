/*
 * Shows the home page's top carousel. bindData expects a list of recommend beans and extracts
 * their image URLs. It gives them to the banner with image holders and enables looping and
 * auto-turning only when there is more than one image. Banner taps go to the outer adapter's item
 * listener with the tapped image's index.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ImageHolder;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.c.ui.home.allworld.ItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部轮播图
 */
public class TopBannerHolder extends BaseHolder<ItemData> {

    @BindView(R.id.banner)
    ConvenientBanner<String> banner;

    public TopBannerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(final AllHarborAdapter adapter, final int position, ItemData itemData) {
        super.bindData(adapter, position, itemData);
        // Anything that is not a List is ignored, including null.
        if (itemData.getData() == null || !(itemData.getData() instanceof List)) {
            return;
        }
        // Element types are not checked; every element is assumed to be a HomeRecommendBean.
        List<HomeRecommendBean> beans = (List<HomeRecommendBean>) itemData.getData();
        List<String> images = new ArrayList<>();
        for (HomeRecommendBean bean : beans) {
            images.add(bean.getImgUrl());
        }
        banner.setPages(new CBViewHolderCreator<ImageHolder>() {
            @Override
            public ImageHolder createHolder() {
                return new ImageHolder(false);
            }
        }, images);
        // A single image neither loops nor turns. Three images loop and advance every 3000 ms.
        banner.setCanLoop(images.size() > 1);
        // The isTurning check keeps a rebind from restarting the timer.
        if (!banner.isTurning() && images.size() > 1) {
            banner.startTurning(3000L);
        }
        // 点击位置按轮播图的下标传给首页
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                if (adapter.getItemListener() != null) {
                    // itemView and banner are passed as parent and view, and the carousel index is
                    // passed as the fourth argument. childPosition is -1 because there is no
                    // nested item.
                    adapter.getItemListener().onItemChildClick(itemView, banner, position, index,
                            adapter.getItemViewType(position), -1);
                }
            }
        });
    }
}
