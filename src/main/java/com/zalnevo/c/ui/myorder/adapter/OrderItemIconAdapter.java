/*
 * Shows an order's goods as a strip of thumbnails, one row per MyOrderBean.GoodsInfoListBean, each
 * with an optional tag badge. MyOrderListAdapter creates a new instance for each bound order and
 * fills it. Each row loads the goods image and picks the badge from getIsGift.
 */
package com.zalnevo.c.ui.myorder.adapter;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.app.internal.base.BaseViewHolder3;
import com.zalnevo.c.model.data.entity.MyOrderBean;

public class OrderItemIconAdapter extends BaseRecyclerAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder3) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    LayoutInflater inflater;

    public OrderItemIconAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    /**
     * viewType is ignored; every row uses item_my_order_goods_ic.
     */
    public BaseViewHolder3 createItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_my_order_goods_ic, null);
        return new OrderIconHolder(view);
    }

    @Override
    public void bindViewHolder(BaseViewHolder3 holder, int position) {
        // items comes from the base adapter and each element is cast to GoodsInfoListBean, so only
        // such objects may be placed in it.
        super.bindViewHolder(holder, position);
        ((OrderIconHolder) holder).bindGoodsIcon((MyOrderBean.GoodsInfoListBean) items.get(position));
    }

    /**
     * Static because it needs nothing from the adapter instance.
     */
    static class OrderIconHolder extends BaseViewHolder3 {
        @BindView(R.id.iv_goods_ic)
        ImageView ivGoodsIc;

        @BindView(R.id.iv_tag)
        ImageView ivTag;

        public OrderIconHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        /**
         * ic_default serves both as placeholder and as error image, and asBitmap loads the image
         * as a still bitmap.
         */
        public void bindGoodsIcon(MyOrderBean.GoodsInfoListBean bean) {
            String avatarUrl = bean.getGoodsImage();
            Glide.with(itemView.getContext())
                    .load(avatarUrl)
                    .asBitmap()
                    .placeholder(R.drawable.ic_default)
                    .error(R.drawable.ic_default)
                    .into(ivGoodsIc);

            // The tag is hidden first so a recycled row never keeps an old badge. isGift 1 shows
            // the gift tag, 2 shows the add-price tag, and any other value leaves it hidden.
            ivTag.setVisibility(View.GONE);
            if (bean.getIsGift() == 1) {//赠品
                ivTag.setImageResource(R.drawable.ic_cart_tag_gift);
                ivTag.setVisibility(View.VISIBLE);
            } else if (bean.getIsGift() == 2) {//加价购
                ivTag.setImageResource(R.drawable.ic_addprice_goods_tag);
                ivTag.setVisibility(View.VISIBLE);
            }
        }

    }
}
