/*
 * Binds store goods to rows of the item_find_goods_two layout. Each row shows the goods name, a
 * cover image and the sale price built as styled text, and the cart icon is a child click. Only
 * the layout sets it apart from the other goods adapters. Each item must carry a non-null goods
 * object.
 */
package com.zalnevo.c.ui.find.mostin.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.GoodsStoreBean;

import java.util.List;

public class FindGoodsTwoAdapter extends BaseQuickAdapter<GoodsStoreBean, BaseViewHolder> {

    private Activity activity;

    public FindGoodsTwoAdapter(Activity activity, List<GoodsStoreBean> datas) {
        super(R.layout.item_find_goods_two, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsStoreBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder helper, GoodsStoreBean item) {
        // Cart icon taps reach the adapter's item child click listener together with the row
        // position.
        helper.addOnClickListener(R.id.iv_cart_add);
        helper.setText(R.id.tv_title, item.getGoods().getGoodsName());
        // SOURCE caches the original image on disk, so rebinding at another size does not download
        // it again.
        Glide.with(activity).load(item.getGoods().getCoverImage())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_default)
                .into((ImageView) helper.getView(R.id.iv_cover));
        // The formatted price is placed into the money_head2 pattern. The text size is cast from
        // float pixels to int, so 11.5 becomes 11.
        helper.setText(R.id.tv_price,SpanUtils2.of(activity.getString(R.string.money_head2, PriceFormatter.format(item.getGoods().getSalePrice())))
                .setSubText(activity.getString(R.string.money_head))
                .setTextSize((int)activity.getResources().getDimension(R.dimen.app_text_xlsmall))
                .build());
    }

}
