/*
 * Binds a two-type list: goods rows and a trailing "more" row that opens its section. Goods rows
 * show an optional tag image, a cover, and a price; for promo types 998 and 999 the promo price
 * replaces the sale price and the sale price is shown struck through. Clicks are forwarded to the
 * listener held by the owning AllWorldAdapter. Each click also logs a BiTracker action whose id is
 * chosen by the goods' parent section id.
 */
package com.zalnevo.c.ui.home.allworld.adapter;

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
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.home.allworld.ItemEntity;
import com.orhanobut.logger.Logger;

public class WorldGoodsAdapter extends BaseMultiItemQuickAdapter<ItemEntity, BaseViewHolder> {

    public static final int TYPE_GOODS = 1;
    public static final int TYPE_MORE = 2;
    private Context context;
    private AllWorldAdapter allWorldAdapter;

    public WorldGoodsAdapter(Context context, AllWorldAdapter allWorldAdapter) {
        // The adapter starts with no data; items are supplied later through the base adapter.
        super(null);
        addItemType(TYPE_GOODS, R.layout.item_world_goods);
        addItemType(TYPE_MORE, R.layout.item_home_goods_more);
        this.context = context;
        this.allWorldAdapter = allWorldAdapter;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ItemEntity item) {
        if (item.getItemType() == TYPE_GOODS) {
            // Items of TYPE_GOODS must carry a GoodsBean, and all other items a HomeSectionBean,
            // or these casts fail.
            final GoodsBean goods = (GoodsBean) item.getData();
            ImageView tagImage = (ImageView) holder.getView(R.id.iv_left_tag);
            String tagUrl = goods.getProTag();
            // The tag is shown only for a non-empty URL. It is hidden with GONE on every other
            // bind, so a recycled row does not keep an old tag.
            if (!TextUtils.isEmpty(tagUrl)) {
                tagImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(tagUrl).into(tagImage);
            } else {
                tagImage.setVisibility(View.GONE);
            }
            holder.setText(R.id.tv_title, goods.getGoodsName());

            final ImageView coverView = (ImageView) holder.getView(R.id.iv_cover);
            setupCoverImage(coverView);
            String cover = goods.getCoverImage();
            // DiskCacheStrategy.SOURCE caches the downloaded original image data on disk.
            Glide.with(context)
                    .load(cover)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_default)
                    .into(coverView);


            //原价
            String price = context.getString(R.string.money_head2, PriceFormatter.format(goods.getSalePrice()));
            // The sale price is set first and is overwritten below when the goods are on
            // promotion.
            holder.setText(R.id.tv_price, SpanUtils2.of(price)
                    .setSubText(context.getString(R.string.money_head))
                    .setTextSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall))
                    .build());
            //是否有优惠活动
            TextView tv_origin_price = (TextView) holder.getView(R.id.tv_origin_price);
            // For these two promo types the formatted promo price becomes the main price.
            if (goods.getProType() == 998 || goods.getProType() == 999) {
                price = context.getString(R.string.money_head2, PriceFormatter.format(goods.getProPrice()));
                holder.setText(R.id.tv_price, SpanUtils2.of(price)
                        .setSubText(context.getString(R.string.money_head))
                        .setTextSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall))
                        .build());
                tv_origin_price.setVisibility(View.VISIBLE);
                // The struck-through text joins the money head with the raw sale price, without
                // PriceFormatter.
                tv_origin_price.setText(context.getString(R.string.money_head) + goods.getSalePrice());
                tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
            } else {
                // INVISIBLE keeps the view's space, so rows without a promotion keep the same
                // layout.
                tv_origin_price.setVisibility(View.INVISIBLE);
            }
            ((ImageView) holder.getView(R.id.iv_cart_add)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without an owning adapter or listener, the click does nothing and is not
                    // tracked.
                    if (allWorldAdapter != null && allWorldAdapter.getListener() != null) {
                        allWorldAdapter.getListener().onCartAddClick(coverView, goods);

                        // Cart adds log 197, 199, 201 or 203 for parent sections "48", "51", "54"
                        // and "57"; any other section logs nothing. Tracking happens after the
                        // listener call.
                        if (goods.getParentSectionId().equals("48")) {
                            BiTracker.trackAction("197", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        } else if (goods.getParentSectionId().equals("51")) {
                            BiTracker.trackAction("199", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        } else if (goods.getParentSectionId().equals("54")) {
                            BiTracker.trackAction("201", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        } else if (goods.getParentSectionId().equals("57")) {
                            BiTracker.trackAction("203", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        }
                    }
                }
            });
            holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (allWorldAdapter != null && allWorldAdapter.getListener() != null) {

                        // Logs the promo type at error level on every content click.
                        Logger.e(String.valueOf(goods.getProType()));

                        // Content clicks log 196, 198, 200 or 202 for the same four sections,
                        // before onGoodsClick is called.
                        if (goods.getParentSectionId().equals("48")) {
                            BiTracker.trackAction("196", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        } else if (goods.getParentSectionId().equals("51")) {
                            BiTracker.trackAction("198", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        } else if (goods.getParentSectionId().equals("54")) {
                            BiTracker.trackAction("200", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        } else if (goods.getParentSectionId().equals("57")) {
                            BiTracker.trackAction("202", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        }
                        allWorldAdapter.getListener().onGoodsClick(goods);
                    }
                }
            });
        } else {
            // A "more" row carries its section, which is passed to onSectionClick.
            final HomeSectionBean section = (HomeSectionBean) item.getData();
            holder.getView(R.id.rl_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (allWorldAdapter != null && allWorldAdapter.getListener() != null) {
                        allWorldAdapter.getListener().onSectionClick(section);
                    }
                }
            });
        }
    }

    private void setupCoverImage(ImageView coverView) {
    }
}
