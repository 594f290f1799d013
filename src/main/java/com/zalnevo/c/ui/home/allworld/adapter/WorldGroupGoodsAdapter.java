/*
 * Binds limit-group goods rows: a cover, a title with a country flag loaded asynchronously, the
 * single-buy and group prices, the group size, sales, and a button whose text and background
 * depend on ownership and stock. The title tag records which bean the row was last bound to, so a
 * flag that loads after the row has been recycled is dropped. Row and button clicks are forwarded
 * to the listener held by the owning AllWorldAdapter.
 */
package com.zalnevo.c.ui.home.allworld.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.c.internal.widget.CenteredImageSpan;
import com.zalnevo.c.model.data.entity.LimitGroupGoodsBean;

public class WorldGroupGoodsAdapter extends BaseQuickAdapter<LimitGroupGoodsBean, BaseViewHolder> {
    private Activity activity;
    private AllWorldAdapter allWorldAdapter;

    public WorldGroupGoodsAdapter(Activity activity, AllWorldAdapter allWorldAdapter) {
        super(R.layout.item_world_group_goods, null);
        this.activity = activity;
        this.allWorldAdapter = allWorldAdapter;

    }

    @Override
    protected void convert(BaseViewHolder helper, LimitGroupGoodsBean item) {
        bindGroupGoods(helper, item);
    }

    protected void bindGroupGoods(final BaseViewHolder holder, final LimitGroupGoodsBean goods) {
        // Registers these children with the base adapter's child-click handling.
        holder.addOnClickListener(R.id.tv_build_group);
        holder.addOnClickListener(R.id.tv_join_group);
        View view = holder.getView(R.id.v_gap);
        // The gap view is hidden above the first row only.
        if (holder.getPosition() == 0) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        Glide.with(activity)
                .load(goods.getCoverImage())
                .error(R.drawable.ic_default_details_big)
                .into((ImageView) holder.getView(R.id.iv_icon));
        holder.setText(R.id.tv_title, goods.getSkuName());
        // The bean stored here lets the flag callback check that the row still shows the same
        // goods.
        holder.getView(R.id.tv_title).setTag(R.id.tv_title, goods);
        //标题国旗
        Glide.with(activity)
                .load(goods.getProduceIcon())
                .into(new SimpleTarget<GlideDrawable>(DensityUtils2.dp2px(15.0F), DensityUtils2.dp2px(15.0F)) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> animation) {
                        TextView title = holder.getView(R.id.tv_title);
                        // A recycled holder now bound to other goods keeps its own title.
                        if (title.getTag(R.id.tv_title) != goods) {
                            return;
                        }
                        // The image span covers the first two characters of the formatted
                        // goods_country string, and the flag is drawn in their place.
                        String goodsName = activity.getString(R.string.goods_country, goods.getSkuName());
                        if (drawable != null) {
                            drawable.setBounds(0, 0, DensityUtils2.dp2px(15.0F), DensityUtils2.dp2px(15.0F));
                            SpannableString sb = new SpannableString(goodsName);
                            // The 0 passed here is ImageSpan.ALIGN_BOTTOM.
                            CenteredImageSpan imageSpan = new CenteredImageSpan(activity, 0/*ImageSpan.ALIGN_BOTTOM*/);
                            imageSpan.setDrawable(drawable);
                            sb.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            title.setText(sb);
                        } else {
                            // Without a drawable the title falls back to the plain sku name.
                            title.setText(goods.getSkuName());
                        }
                    }
                });

        //单价
        TextView tv_old_price = holder.getView(R.id.tv_old_price);
        // setFlags replaces all paint flags with strike-through only.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tv_old_price.setText("单买价¥" + goods.getGoodsPrimePrice());
        holder.setText(R.id.tv_group_count, goods.getNeedJoinCount() + "人成团");
        holder.setText(R.id.tv_already_sale, "已销售" + goods.getSalesVolume() + "个");

        //团购价
        holder.setText(R.id.tv_price, "¥" + goods.getGoodsPrice());
        holder.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allWorldAdapter != null && allWorldAdapter.getListener() != null) {
                    allWorldAdapter.getListener().onLimitGroupGoodsClick(goods);
                }
            }
        });
        TextView tv_build_group = holder.getView(R.id.tv_build_group);
        // Own groups show check_my_group and others show go_build_group, but with no stock left
        // both switch to sale_over on the grey background.
        if (goods.getIsMyGroup() == 1) {//我的团
            if (goods.getSurplusStock() > 0) {//有库存
                tv_build_group.setText(activity.getString(R.string.check_my_group));
                tv_build_group.setBackgroundResource(R.drawable.bg_radius_red);
            } else {
                tv_build_group.setText(activity.getString(R.string.sale_over));
                tv_build_group.setBackgroundResource(R.drawable.bg_radius_over);
            }
        } else {
            if (goods.getSurplusStock() > 0) {//有库存
                tv_build_group.setText(activity.getString(R.string.go_build_group));
                tv_build_group.setBackgroundResource(R.drawable.bg_radius_red);
            } else {
                tv_build_group.setText(activity.getString(R.string.sale_over));
                tv_build_group.setBackgroundResource(R.drawable.bg_radius_over);
            }
        }
        // The click is forwarded whatever the stock state, so the listener decides what a sold-out
        // click does.
        holder.getView(R.id.tv_build_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allWorldAdapter != null && allWorldAdapter.getListener() != null) {
                    allWorldAdapter.getListener().onLimitGroupMoreClick(goods);

                }
            }
        });

    }

}
