/*
 * Binds HomeRecommendBean entries into item_card_goods cells for the nested goods grid. Each bind
 * parses the entry's extendJson into a GoodsBean with Gson and fills the title, tag, promotion tag
 * image, cover image and sale price from it. The original price view is always hidden.
 */
package com.zalnevo.c.ui.mine.storagevaluecard.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.network.gson.GsonProvider;

import java.util.List;

public class CardGoodsAdapter extends BaseQuickAdapter<HomeRecommendBean, BaseViewHolder> {
    private Activity activity;

    public CardGoodsAdapter(Activity activity, @Nullable List<HomeRecommendBean> data) {
        super(R.layout.item_card_goods, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendBean item) {
        convertGoods(helper, item);
    }

    protected void convertGoods(BaseViewHolder helper, HomeRecommendBean item) {

        // Every entry needs an extendJson that parses to a non-null bean, since the bean's fields
        // are read below with no null check.
        GoodsBean goods = GsonProvider.createGson().fromJson(item.getExtendJson(), GoodsBean.class);

        helper.setText(R.id.tv_title, goods.getShortTitle());
        // The tag is set only when non-empty. Otherwise the tag text is cleared, so a recycled
        // cell shows no tag when the new goods has none.
        if (!TextUtils.isEmpty(goods.getGoodsTag())) {
            helper.setText(R.id.tv_tag, goods.getGoodsTag());
        } else {
            helper.setText(R.id.tv_tag, "");
        }
        helper.setVisible(R.id.tv_origin_price, false);


        ImageView imageView = helper.getView(R.id.iv_left_tag);

        // The tag image is shown only when a first promotion exists and is non-null. Otherwise the
        // view is GONE, so it takes no space and a recycled cell hides an earlier tag.
        if (goods.getPromotionList() != null && goods.getPromotionList().size() > 0 && goods.getPromotionList().get(0) != null) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(activity).load(goods.getPromotionList().get(0).getProTag()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // ic_default is shown while the cover image loads.
        Glide.with(activity).load(goods.getCoverImage()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.ic_default).into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_price, goods.getSalePrice());
    }
}
