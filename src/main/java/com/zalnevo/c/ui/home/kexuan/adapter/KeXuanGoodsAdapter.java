/*
 * Binds a two-kind goods list: goods cells and a "more" cell that opens a section. Goods cells
 * show an optional tag image, the cover, the name and a price, and goods of promotion type 1640
 * show their promotion price next to the struck-through sale price. Clicks go to the listener held
 * by the parent KeXuanAdapter, looked up at click time; nothing happens when the adapter or its
 * listener is null. Cart and cell clicks on goods also send a tracking action picked by the goods'
 * parent section id.
 */
package com.zalnevo.c.ui.home.kexuan.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.home.allworld.ItemEntity;
import com.orhanobut.logger.Logger;

public class KeXuanGoodsAdapter extends BaseMultiItemQuickAdapter<ItemEntity,BaseViewHolder> {

    /**
     * Used only to reach the click listener at click time, so a listener set after binding is
     * still used.
     */
    private KeXuanAdapter kexuanAdapter;
    private Context context;
    public static final int TYPE_GOODS = 1;
    public static final int TYPE_MORE = 2;

    public KeXuanGoodsAdapter(Context context, KeXuanAdapter kexuanAdapter) {
        // Created without data; each item's getItemType must be one of the two types registered
        // below, which pick the layout.
        super(null);
        addItemType(TYPE_GOODS, R.layout.item_kexuan_goods);
        addItemType(TYPE_MORE, R.layout.item_home_goods_more);
        this.context = context;
        this.kexuanAdapter = kexuanAdapter;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ItemEntity item) {
        // Any type other than TYPE_GOODS is bound as the more cell, with its data cast to
        // HomeSectionBean.
        if (item.getItemType() == TYPE_GOODS) {
            final GoodsBean goods = (GoodsBean) item.getData();

            ImageView leftTagView = holder.getView(R.id.iv_left_tag);
            // The tag view is hidden when there is no tag url, so a recycled cell does not keep
            // the previous goods' tag.
            if (!TextUtils.isEmpty(goods.getProTag())) {
                leftTagView.setVisibility(View.VISIBLE);
                Glide.with(context).load(goods.getProTag()).into(leftTagView);
            } else {
                leftTagView.setVisibility(View.GONE);
            }

            holder.setText(R.id.tv_title, goods.getGoodsName());
            final ImageView coverView = holder.getView(R.id.iv_cover);
            Glide.with(context).load(goods.getCoverImage()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_default).into(coverView);

            // Every goods first gets its effective price; type 1640 overwrites this text below
            // with the promotion price.
            holder.setText(R.id.tv_price, SpanUtils2.of(context.getString(R.string.money_head2,
                    PriceFormatter.format(GoodsUtils.getEffectivePrice(goods))))
                    .setSubText(context.getString(R.string.money_head))
                    .setTextSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall))
                    .build()
            );
            TextView originPriceView = holder.getView(R.id.tv_origin_price);
            // Non-promotion goods make the original price INVISIBLE, so it keeps its space in the
            // layout and the cell size does not change.
            if (goods.getProType() == 1640) {
                holder.setText(R.id.tv_price, SpanUtils2.of(context.getString(R.string.money_head2,
                        PriceFormatter.format(goods.getProPrice())))
                        .setSubText(context.getString(R.string.money_head))
                        .setTextSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall))
                        .build()
                );
                originPriceView.setVisibility(View.VISIBLE);
                originPriceView.setText(context.getString(R.string.money_head) + goods.getSalePrice());
                // setFlags replaces the paint's whole flag set with strike-through.
                originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                originPriceView.setVisibility(View.INVISIBLE);
            }

            // The listener is recreated on each bind and captures this goods, so a recycled cell
            // acts on the goods now shown.
            holder.getView(R.id.iv_cart_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (kexuanAdapter != null && kexuanAdapter.getListener() != null) {
                        kexuanAdapter.getListener().onGoodsCartClick(coverView, goods);
                        //可选为你精选列表的商品，所属模块的sectionId
                        if (goods.getParentSectionId().equals("48")){
                            BiTracker.trackAction("197",String.valueOf(goods.getGoodsId()),System.currentTimeMillis());
                        }else if (goods.getParentSectionId().equals("51")){
                            BiTracker.trackAction("199",String.valueOf(goods.getGoodsId()),System.currentTimeMillis());
                        }else if (goods.getParentSectionId().equals("54")){
                            BiTracker.trackAction("201",String.valueOf(goods.getGoodsId()),System.currentTimeMillis());
                        }else if (goods.getParentSectionId().equals("57")){
                            BiTracker.trackAction("203",String.valueOf(goods.getGoodsId()),System.currentTimeMillis());
                        }
                    }
                }
            });
            holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (kexuanAdapter != null && kexuanAdapter.getListener() != null) {
                        Logger.e(String.valueOf(goods.getProType()));
                        if (goods.getParentSectionId().equals("48")){
                            BiTracker.trackAction("196",String.valueOf(goods.getGoodsId()),System.currentTimeMillis());
                        }else if (goods.getParentSectionId().equals("51")){
                            BiTracker.trackAction("198",String.valueOf(goods.getGoodsId()),System.currentTimeMillis());
                        }else if (goods.getParentSectionId().equals("54")){
                            BiTracker.trackAction("200",String.valueOf(goods.getGoodsId()),System.currentTimeMillis());
                        }else if (goods.getParentSectionId().equals("57")){
                            BiTracker.trackAction("202",String.valueOf(goods.getGoodsId()),System.currentTimeMillis());
                        }
                        kexuanAdapter.getListener().onGoodsClick(goods);
                    }
                }
            });
        } else {
            // The more cell's data is a section, passed to onSectionClick when the cell is tapped.
            final HomeSectionBean moreSection = (HomeSectionBean) item.getData();
            holder.getView(R.id.rl_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (kexuanAdapter != null && kexuanAdapter.getListener() != null) {
                        kexuanAdapter.getListener().onSectionClick(moreSection);
                    }
                }
            });
        }
    }

}
