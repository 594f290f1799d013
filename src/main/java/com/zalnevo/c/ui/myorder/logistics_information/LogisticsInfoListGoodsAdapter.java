/*
 * Fills a list of order goods with their cover images: each OrderInfoGoodsListBean becomes one
 * item_my_order_goods_ic row whose image view Glide loads from the bean's image address.
 */
package com.zalnevo.c.ui.myorder.logistics_information;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.OrderInfoGoodsListBean;

import java.util.List;

/**
 * 物流列表中每个包裹的商品图片
 */
public class LogisticsInfoListGoodsAdapter extends BaseQuickAdapter<OrderInfoGoodsListBean, BaseViewHolder> {
    private Context context;

    /**
     * The data list is handed straight to BaseQuickAdapter, which renders its items in list order;
     * context is kept only for Glide.
     */
    public LogisticsInfoListGoodsAdapter(Context context, List<OrderInfoGoodsListBean> data) {
        super(R.layout.item_my_order_goods_ic, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoGoodsListBean item) {
        ImageView cover = helper.getView(R.id.iv_goods_ic);
        // ic_default shows while the image loads and stays if loading fails, so a row never shows
        // a blank or stale image.
        Glide.with(context).load(item.getGoodsImage())
                .placeholder(R.drawable.ic_default)
                .error(R.drawable.ic_default)
                .into(cover);
    }
}
