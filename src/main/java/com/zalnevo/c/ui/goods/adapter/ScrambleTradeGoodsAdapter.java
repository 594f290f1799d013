/*
 * Binds trade flash-sale goods rows: convert passes each bean to bindScrambleTradeItem, which
 * loads the cover, sets the short title, a shipping or tax label, a struck-through original price,
 * a styled price and a unit suffix from GoodsUtils. The mode fixed at construction chooses the
 * lower part. Mode "0" shows a sale-status text and a 0–100 progress bar driven by the bean's
 * ratio. Mode "1" hides the bar and relabels the button. The sold-out state and the bar use the
 * ratio, while the nearly-sold-out line still comes from the stock strings.
 */
package com.zalnevo.c.ui.goods.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.SpanUtils;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;

public class ScrambleTradeGoodsAdapter extends BaseQuickAdapter<PanicBuyGoodsBean, BaseViewHolder> {
    private Context        context;
    /**
     * Compared as a string: "0" is flash-sale display and "1" is browse display. Other values
     * leave the lower part untouched.
     */
    private String         mode;

    public ScrambleTradeGoodsAdapter(Context context, String mode) {
        // The adapter starts empty and receives its list later.
        super(R.layout.item_scramble_trade_goods, null);
        this.context = context;
        this.mode = mode;
    }
    @Override
    protected void convert(BaseViewHolder helper, PanicBuyGoodsBean item) {
        bindScrambleTradeItem(helper, item);
    }
    /**
     *  交易抢购
     */
    protected void bindScrambleTradeItem(final BaseViewHolder holder, final PanicBuyGoodsBean bean) {
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        Glide.with(context)
                .load(bean.getCoverImage())
                .placeholder(R.drawable.ic_default)
                .error(R.drawable.ic_default)
                .crossFade()
                .into(iv_icon);
        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(bean.getShortTitle());
        boolean isFreeFreight = bean.getIsFreeFreight();
        boolean isFreeTax = bean.getIsFreeTax();
        // Each case sets the label's visibility itself, so a reused holder never shows the
        // previous row's label.
        if (isFreeFreight && isFreeTax) {
            holder.setVisible(R.id.tv_promotion, true);
            holder.setText(R.id.tv_promotion,  "包邮包税");
        } else if (isFreeFreight) {
            holder.setVisible(R.id.tv_promotion, true);
            holder.setText(R.id.tv_promotion, "包邮");
        } else if (isFreeTax) {
            holder.setVisible(R.id.tv_promotion, true);
            holder.setText(R.id.tv_promotion, "包税");

        } else {
            holder.setVisible(R.id.tv_promotion, false);
        }
        // The struck-through original price goes into the view with id tv_spec. The anti-alias
        // call after it is needed because setFlags cleared every other paint flag.
        TextView tv_old_price = holder.getView(R.id.tv_spec);
        tv_old_price.setText(context.getString(R.string.money_head2, bean.getGoodsPrimePrice()));
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //增加中间的划线
        tv_old_price.getPaint().setAntiAlias(true); //去除锯齿
        holder.setText(R.id.tv_tag, bean.getGoodsTag());
        CharSequence priceStr = new SpanUtils()
                .append((CharSequence) (context.getString(R.string.money_head1) + " ")).setFontSize(DensityUtils2.sp2px(16.0F))
                .append((CharSequence) bean.getGoodsPrice()).setFontSize(DensityUtils2.sp2px(21.0F))
                .create();
        holder.setText(R.id.tv_price, priceStr);

        // The unit suffix text comes entirely from GoodsUtils for this bean.
        holder.setText(R.id.tv_unit, GoodsUtils.getPanicSalesUnitSuffix(bean));
        if ("0".equals(mode)) {
            /*0代表抢购*/
            holder.setVisible(R.id.ll_seek_bar, true);
            String buyStock = bean.getBuyStock();
            String totalStock = bean.getTotalStock();
            /*热卖阀值*/
            String gatherVal = "0";
            if (!TextUtils.isEmpty(totalStock)) {
                // The line is 85% of total stock, for example 170 of 200.
                gatherVal = DecimalUtils.multiplyStrings("0.85", totalStock);
            }
            // Sold out is decided by a ratio of 100 or more, not by stock counts. For example, a
            // ratio of 90 with 180 of 200 bought shows nearly sold out, since 180 is above 170,
            // and a ratio of 40 with 0 bought shows the hot-selling text.
            if (bean.getRatio() >= 100) {
                holder.setText(R.id.tv_sale_count, "已售罄");
                holder.setText(R.id.tv_buy, "已抢光");
                TextView view =  holder.getView(R.id.tv_buy);
                view.setEnabled(false);
            } else {
                if(DecimalUtils.toDouble(buyStock) > DecimalUtils.toDouble(gatherVal)){
                    holder.setText(R.id.tv_sale_count, "即将售罄");
                    holder.setText(R.id.tv_buy, "立即抢");
                    TextView view =  holder.getView(R.id.tv_buy);
                    view.setEnabled(true);
                } else {
                    // buyStock is read through DecimalUtils, so empty or decimal values are handled.
                    if (DecimalUtils.toDouble(buyStock) == 0) {
                        holder.setText(R.id.tv_sale_count, "热卖中");
                    } else {
                        holder.setText(R.id.tv_sale_count, "已抢" + buyStock + "件");
                    }
                    holder.setText(R.id.tv_buy, "立即抢");
                    TextView view =  holder.getView(R.id.tv_buy);
                    view.setEnabled(true);
                }
            }
            SeekBar seekBar = holder.getView(R.id.seekbar);
            // The bar is a fixed 0–100 scale, so the ratio is used directly as progress.
            seekBar.setMax(100);/*设置最大值*/
            seekBar.setProgress(bean.getRatio());
        } else if ("1".equals(mode)) {
            // Hiding with INVISIBLE keeps the bar's space, so rows keep one height.
            holder.getView(R.id.ll_seek_bar).setVisibility(View.INVISIBLE);
            holder.setText(R.id.tv_buy, "去看看");
        }
    }

}
