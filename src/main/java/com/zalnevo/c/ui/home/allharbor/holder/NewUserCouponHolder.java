/*
 * Shows the new-user coupon banner by loading the image of the first HomeRecommendBean in the
 * row's list into one ImageView with Glide.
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

import java.util.List;

/**
 * new user coupon 新用户优惠券
 */
public class NewUserCouponHolder extends BaseHolder<ItemData> {
    @BindView(R.id.iv_coupon_desc)
    ImageView ivCouponDesc; //优惠券描述图片

    public NewUserCouponHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(AllHarborAdapter adapter, int position, ItemData itemData) {

        // The data must be a List, and only element 0 is used, so an empty list makes get(0) throw
        // IndexOutOfBoundsException. The cast is unchecked, and that element is checked as a
        // HomeRecommendBean only when it is read.
        List<HomeRecommendBean> recommendBeanList = (List<HomeRecommendBean>) itemData.getData();
        HomeRecommendBean recommendBean = recommendBeanList.get(0);
        Glide.with(context)
                .load(recommendBean.getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivCouponDesc);
    }


}
