/*
 * Shows flash-sale goods (PanicBuyGoodsBean) in a RecyclerView with one row type,
 * item_scramble_buy_goods. The two RecyclerView callbacks forward to createItemHolder and
 * bindViewHolder. The holder's fillData turns one bean into images, title, promotion tag, old and
 * new price, and a stock state that drives the sale text, the buy button and the progress bar.
 */
package com.zalnevo.c.ui.home.allharbor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.SpanUtils;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.app.internal.base.BaseViewHolder3;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;
import com.zalnevo.c.ui.home.allharbor.holder.BaseHolder;

public class ScrambleTradeGoodsListAdapter extends BaseRecyclerAdapter {

    private Context context;
    private LayoutInflater inflater;

    private AllHarborAdapter allHarborAdapter;

    public ScrambleTradeGoodsListAdapter(AllHarborAdapter allHarborAdapter, Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.allHarborAdapter = allHarborAdapter;
    }

    /**
     * viewType is ignored: every row uses the same layout and holder.
     */
    public BaseViewHolder3 createItemHolder(ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.item_scramble_buy_goods, parent, false);
        return new ScrambleTradeItemHolder(item, context);
    }

    @Override
    public void bindViewHolder(BaseViewHolder3 holder, int position) {
        super.bindViewHolder(holder, position);
        // items comes from the base adapter and is cast at each position, so it must contain only
        // PanicBuyGoodsBean objects.
        if (holder instanceof ScrambleTradeItemHolder) {
            ((ScrambleTradeItemHolder) holder).fillData((PanicBuyGoodsBean) items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder3) holder, position);
    }

    /**
     * Row holder built on BaseHolder. Its view fields are set by ButterKnife.bind in the
     * constructor and stay null until then.
     */
    static class ScrambleTradeItemHolder extends BaseHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.iv_country)
        ImageView ivCountry;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_promotion)
        TextView tvPromotion;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_sale_count)
        TextView tvSaleCount;
        @BindView(R.id.seekbar)
        SeekBar seekbar;
        @BindView(R.id.tv_buy)
        TextView tvBuy;
        @BindView(R.id.ll_bottmo)
        LinearLayout llBottmo;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R.id.iv_cover)
        ImageView ivCover;

        private Context context;
        public ScrambleTradeItemHolder(View itemView, Context context) {
            super(itemView);
            this.context=context;
            ButterKnife.bind(this, itemView);
        }

        public void fillData(final PanicBuyGoodsBean bean) {

            // The cover falls back to ic_default, and the origin icon to shape_circle_cover, when
            // loading fails.
            Glide.with(context).load(bean.getCoverImage()).crossFade().error(R.drawable.ic_default).into(ivIcon);
            Glide.with(context).load(bean.getProduceIcon()).error(R.drawable.shape_circle_cover).into(ivCountry);
            tvTitle.setText(new SpanUtils()
                    .append((CharSequence) bean.getGoodsName())
                    .setLeadingMargin(DensityUtils2.dp(20), 0)
                    .build());
            boolean freeFreight = bean.getIsFreeFreight();
            boolean freeTax = bean.getIsFreeTax();
            // Both flags give 包邮包税 (free shipping and tax), and one flag gives its single tag.
            // With neither, the tag is set to GONE so it takes no space.
            if (freeFreight && freeTax) {
                tvPromotion.setVisibility(View.VISIBLE);
                tvPromotion.setText("包邮包税");
            } else if (freeFreight) {
                tvPromotion.setVisibility(View.VISIBLE);
                tvPromotion.setText("包邮");
            } else if (freeTax) {
                tvPromotion.setVisibility(View.VISIBLE);
                tvPromotion.setText("包税");
            } else {
                tvPromotion.setVisibility(View.GONE);
            }
            tvOldPrice.setText(context.getString(R.string.money_head2, bean.getGoodsPrimePrice()));
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // setFlags replaced every paint flag with strike-through, so anti-aliasing is turned
            // back on here.
            tvOldPrice.getPaint().setAntiAlias(true);
            // Builds one spannable with the currency sign at 16 sp and the price at 21 sp, both
            // converted to pixels.
            SpannableStringBuilder spannableString = new SpanUtils()
                    .append((CharSequence) (context.getString(R.string.money_head1) + " "))
                    .setFontSize(DensityUtils2.sp2px(16))
                    .append((CharSequence) bean.getGoodsPrice())
                    .setFontSize(DensityUtils2.sp2px(21))
                    .build();

            tvPrice.setText(spannableString);
            llBottmo.setVisibility(View.VISIBLE);
            String buyStock = bean.getBuyStock();//已经购买的数量
            String totalStock = bean.getTotalStock();
            // The nearly-sold-out threshold stays 0 when the total stock string is empty.
            String buyStocksafe = "0";
            //85%安全库存
            if (!TextUtils.isEmpty(totalStock)) {
                String s = "0.85";
                // The threshold is 85 percent of total stock: with a total of 200 it is 170.
                buyStocksafe = DecimalUtils.multiplyStrings(s, totalStock);
            }
            // Order matters: sold out is tested before nearly sold out. With a total of 200 and a
            // threshold of 170, 200 bought is sold out and disables the button, 180 shows 即将售罄
            // (nearly sold out), and 100 shows 已抢100件.
            if (DecimalUtils.toDouble(buyStock) >= DecimalUtils.toDouble(totalStock)) {//已售罄
                tvSaleCount.setText("已售罄");
                tvBuy.setText("已抢光");
                tvBuy.setEnabled(false);
                // ivCover ends up hidden whichever branch runs.
                ivCover.setVisibility(View.GONE);
            } else if (DecimalUtils.toDouble(buyStock) > DecimalUtils.toDouble(buyStocksafe)) {//即将售罄
                tvSaleCount.setText("即将售罄");
                tvBuy.setText("马上抢");
                tvBuy.setEnabled(true);
                ivCover.setVisibility(View.GONE);
            } else {//已抢数量
                tvSaleCount.setText("已抢" + buyStock + "件");
                tvBuy.setText("马上抢");
                tvBuy.setEnabled(true);
                ivCover.setVisibility(View.GONE);
            }
            // Max is set before progress because a progress above the current max is clamped. The
            // bar then shows bought out of total, for example 170 of 200.
            seekbar.setMax(DecimalUtils.toInt(totalStock));
            seekbar.setProgress(DecimalUtils.toInt(buyStock));
        }
    }

}
