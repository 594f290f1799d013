/*
 * Binds store goods to rows of the item_find_goods_one layout. Each row shows the goods name, a
 * cover image, and the sale price built as styled text. The cart icon is registered as a child
 * click. Each item must carry a non-null goods object, because every field is read from it.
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

public class FindGoodsOneAdapter extends BaseQuickAdapter<GoodsStoreBean, BaseViewHolder> {

    private Activity activity;


    public FindGoodsOneAdapter(Activity activity, List<GoodsStoreBean> datas) {
        super(R.layout.item_find_goods_one, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsStoreBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder helper, GoodsStoreBean item) {
        // Taps on the cart icon go to the adapter's item child click listener, which gets the row
        // position to find the goods.
        helper.addOnClickListener(R.id.iv_cart_add);
        helper.setText(R.id.tv_title, item.getGoods().getGoodsName());
        // SOURCE keeps the downloaded original on disk, so later binds at other sizes reuse it
        // without downloading again.
        Glide.with(activity).load(item.getGoods().getCoverImage())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_default)
                .into((ImageView) helper.getView(R.id.iv_cover));
        // getDimension returns pixels as a float, and the int cast drops the fraction; for
        // example, 11.5 becomes 11.
        helper.setText(R.id.tv_price, SpanUtils2.of(activity.getString(R.string.money_head2, PriceFormatter.format(item.getGoods().getSalePrice())))
                .setSubText(activity.getString(R.string.money_head))
                .setTextSize((int) activity.getResources().getDimension(R.dimen.app_text_xlsmall))
                .build());
    }

}
