/*
 * Shows one coupon-goods image and sets its height from the row's item type before loading the
 * picture. bindData picks one of two height helpers and then passes the image URL to Glide. Each
 * helper takes a width from the screen width, turns a fixed number pair into a two-decimal ratio
 * string with DecimalUtils, multiplies the width by it and truncates the result to an int.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.c.ui.home.allworld.ItemData;

/**
 * 优惠券商品
 */
public class CouponGoodsHolder extends BaseHolder<ItemData> {
    @BindView(R.id.iv_content)
    ImageView ivContent; //内容图片

    public CouponGoodsHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(AllHarborAdapter adapter, int position, ItemData itemData) {
        HomeRecommendBean recommendBean = (HomeRecommendBean) itemData.getData();
        // MAX and MIN rows get the third-of-screen height and MID rows get the half-of-screen
        // height. Any other type keeps whatever height an earlier bind of this recycled view set.
        if (itemData.getType() == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MAX.getType()) {
            ivContent.getLayoutParams().height = computeThirdWidthHeight();
        } else if (itemData.getType() == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MIN.getType()) {
            ivContent.getLayoutParams().height = computeThirdWidthHeight();
        } else if (itemData.getType() == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MID.getType()) {
            ivContent.getLayoutParams().height = computeHalfWidthHeight();
        }

        // SOURCE keeps the original downloaded data in the disk cache, and the gray divider color
        // fills the view until the image arrives.
        Glide.with(context)
                .load(recommendBean.getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.color.gray_divider)
                .into(ivContent);
    }

    // 宽度为 屏幕宽/3 - 16dp 时的图片高度，按 264:218 的比例换算
    private int computeThirdWidthHeight() {
        int bannerWidth = 264;
        int bannerHeight = 218;

        int screenWidth = ScreenUtils.getScreenWidth();
        // Example: with a 1080 px screen and dp2px(16) returning 48, width is 360 - 48 = 312.
        int width = screenWidth / 3 - DensityUtils2.dp2px(16);
        int height = 0;

        try {
            // 264 / 218 to two decimals is "1.21", and 312 × 1.21 = 377.52, which intValue
            // truncates to 377.
            String ratio = DecimalUtils.divideStrings(String.valueOf(bannerWidth), String.valueOf(bannerHeight), 2);
            String result = DecimalUtils.multiplyStrings(String.valueOf(width), ratio);
            height = Float.valueOf(result).intValue();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return height;
    }

    // 宽度为 屏幕宽/2 - 20dp 时的图片高度，按 264:452 的比例换算
    private int computeHalfWidthHeight() {
        //   264  452
        int bannerWidth = 264;
        int bannerHeight = 452;

        int screenWidth = ScreenUtils.getScreenWidth();
        // screenWidth / 2 is integer division done before the float conversion. With 1080 px and
        // dp2px(20) returning 60 this is 480.0, which String.valueOf renders as "480.0".
        float width = screenWidth / 2 - DensityUtils2.dp2px(20);
        int height = 0;

        try {
            // 264 / 452 to two decimals is "0.58", and 480.0 × 0.58 = 278.4, truncated to 278.
            String ratio = DecimalUtils.divideStrings(String.valueOf(bannerWidth), String.valueOf(bannerHeight), 2);
            String result = DecimalUtils.multiplyStrings(String.valueOf(width), ratio);
            height = Float.valueOf(result).intValue();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return height;
    }

}
