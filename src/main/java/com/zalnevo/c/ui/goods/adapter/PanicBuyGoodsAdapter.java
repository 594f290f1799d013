/*
 * Binds flash-sale goods rows: convert passes each bean to bindPanicBuyItem, which loads the cover
 * and origin icons, indents the title, picks a shipping or tax label, and builds the
 * struck-through and styled prices. The mode string given at construction then decides the rest.
 * In mode "0" a stock progress bar and a sale-status text are shown, worked out from the bought
 * and total stock strings through DecimalUtils. In mode "1" the bar is hidden and the button reads
 * as a browse link. Because the mode is fixed per adapter, every row takes the same branch.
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
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;

public class PanicBuyGoodsAdapter extends BaseQuickAdapter<PanicBuyGoodsBean, BaseViewHolder> {
    private Context       context;
    /**
     * Compared as a string: "0" means the flash-sale stock display and "1" the browse display. Any
     * other value leaves the bar and button as the layout or a reused holder left them.
     */
    private String        mode;

    public PanicBuyGoodsAdapter(Context context, String mode) {
        // Starts with no data, so the list is supplied later through the adapter's data methods.
        super(R.layout.item_scramble_buy_goods, null);
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, PanicBuyGoodsBean item) {
        bindPanicBuyItem(helper, item);
    }

    /**
     *  抢购
     */
    protected void bindPanicBuyItem(BaseViewHolder holder, final PanicBuyGoodsBean bean) {
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        Glide.with(context)
                .load(bean.getCoverImage())
                .crossFade()
                .error(R.drawable.ic_default)
                .into(iv_icon);
        ImageView iv_country = holder.getView(R.id.iv_country);
        Glide.with(context).load(bean.getProduceIcon())
                .error(R.drawable.shape_circle_cover)
                .into(iv_country);
        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setMaxLines(2);
        // The first line is indented 20dp and the following lines start at 0, with the title
        // limited to two lines.
        tv_title.setText(new SpanUtils().append((CharSequence) bean.getGoodsName()).setLeadingMargin(DensityUtils2.dp2px(20.0F), 0).create());

        boolean isFreeFreight = bean.getIsFreeFreight();
        boolean isFreeTax = bean.getIsFreeTax();
        // The label shows the combined text when both flags hold, a single text for one flag, and
        // is hidden when neither holds, so a reused row never keeps a stale label.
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
        TextView tv_old_price = holder.getView(R.id.tv_old_price);
        tv_old_price.setText(context.getString(R.string.money_head2, bean.getGoodsPrimePrice()));
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //增加中间的划线
        // setFlags replaced every paint flag with strike-through, so anti-aliasing has to be
        // switched back on after it.
        tv_old_price.getPaint().setAntiAlias(true); //去除锯齿
        holder.setText(R.id.tv_tag, bean.getGoodsTag());
        holder.setText(R.id.tv_spec, bean.getSpecName());
        // The currency head and the amount are built as one text with two font sizes, 16sp and
        // 21sp.
        CharSequence priceStr = new SpanUtils()
                .append((CharSequence) (context.getString(R.string.money_head1) + " ")).setFontSize(DensityUtils2.sp2px(16.0F))
                .append((CharSequence) bean.getGoodsPrice()).setFontSize(DensityUtils2.sp2px(21.0F))
                .create();
        holder.setText(R.id.tv_price, priceStr);
        if ("0".equals(mode)) {
            /*0代表抢购*/
            holder.setVisible(R.id.ll_seek_bar, true);
            String buyStock = bean.getBuyStock();
            String totalStock = bean.getTotalStock();
            /*热卖阀值*/
            String gatherVal = "0";

            if (!TextUtils.isEmpty(totalStock)) {
                // The "nearly sold out" line is 85% of total stock. With a total of 200 it is 170:
                // bought 200 shows sold out and disables the button, bought 171 shows nearly sold
                // out, bought 170 or 50 shows the count, and bought 0 shows the hot-selling text.
                // An empty total leaves the line at "0".
                gatherVal = DecimalUtils.multiplyStrings("0.85", totalStock);
            }
            if (DecimalUtils.toDouble(buyStock) >= DecimalUtils.toDouble(totalStock)) {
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
                    // buyStock is read through DecimalUtils, so empty or decimal strings are accepted.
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
            // When both stocks parse to 0, the bar is set to 1 of 1 and so shows full. Otherwise
            // the maximum is the total and the progress is the bought count, both as integers.
            if ((DecimalUtils.toInt(totalStock) == 0) && (DecimalUtils.toInt(buyStock) == 0)) {
                seekBar.setMax(1);/*设置最大值*/
                seekBar.setProgress(1);
            } else {
                seekBar.setMax(DecimalUtils.toInt(totalStock));
                seekBar.setProgress(DecimalUtils.toInt(buyStock));
            }
        } else if ("1".equals(mode)) {
            // INVISIBLE keeps the bar's space so rows keep the same height across modes.
            holder.getView(R.id.ll_seek_bar).setVisibility(View.INVISIBLE);
            holder.setText(R.id.tv_buy, "去看看");
        }
    }
}
