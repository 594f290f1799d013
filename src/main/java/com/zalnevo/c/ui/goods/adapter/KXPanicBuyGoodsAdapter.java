/*
 * Binds PanicBuyGoodsBean items into item_kexuan_scramble_buy_goods rows. Every row gets the
 * cover, title, struck-through old price, tag and a two-size price; the mode string given at
 * construction decides the rest. Mode "0" shows a sales progress bar and a buy state worked out
 * from the stock strings, and mode "1" hides the bar and shows a browse label.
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

public class KXPanicBuyGoodsAdapter extends BaseQuickAdapter<PanicBuyGoodsBean,BaseViewHolder> {
    private Context context;
    private String mode;

    public KXPanicBuyGoodsAdapter(Context context, String mode) {
        // Starts with a null list; items are supplied to the adapter later.
        super(R.layout.item_kexuan_scramble_buy_goods,null);
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder holder, PanicBuyGoodsBean item) {
        bindItem(holder,item);
    }

    protected void bindItem(BaseViewHolder helper, PanicBuyGoodsBean bean){
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        Glide.with(context)
                .load(bean.getCoverImage())
                .crossFade()
                .error(R.drawable.ic_default)
                .into(iv_icon);
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(bean.getGoodsName());
        TextView tv_old_price = helper.getView(R.id.tv_old_price);
        tv_old_price.setText(context.getString(R.string.money_head2,bean.getGoodsPrimePrice()));
        // setFlags replaces all paint flags, anti-aliasing included, so the next call turns
        // anti-aliasing back on.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_old_price.getPaint().setAntiAlias(true);

        helper.setText(R.id.tv_tag,bean.getGoodsTag());
        // Currency prefix at 16sp, then the price at 21sp, both converted to pixels.
        CharSequence spannedPrice = new SpanUtils()
                .append(context.getString(R.string.money_head1) + " ")
                .setFontSize(DensityUtils2.spToPx(16.0F))
                .append(bean.getGoodsPrice())
                .setFontSize(DensityUtils2.spToPx(21.0F)).create();
        helper.setText(R.id.tv_price, spannedPrice);

        // A mode other than "0" or "1" leaves the stock views and button as the layout or an
        // earlier bind left them.
        if("0".equals(mode)){
            helper.setVisible(R.id.ll_seek_bar,true);
            String buyStock = bean.getBuyStock();
            String totalStock = bean.getTotalStock();

            // shedStock is 85 percent of totalStock, computed by DecimalUtils on the strings; with
            // an empty total it stays "0".
            String shedStock = "0";
            if (!TextUtils.isEmpty(totalStock)) {
                shedStock = DecimalUtils.multiplyStrings("0.85", totalStock);
            }

            // Three states are checked in order. With totalStock 200, shedStock is 170: buyStock
            // of 200 or more is sold out and disables the button, 171 to 199 is almost sold out,
            // and 170 or less is on sale.
            if(DecimalUtils.toDouble(buyStock) >= DecimalUtils.toDouble(totalStock)){//已抢完
                helper.setText(R.id.tv_sale_count, "已售罄");
                helper.setText(R.id.tv_buy, "已抢光");
                ((TextView)helper.getView(R.id.tv_buy)).setEnabled(false);
                helper.setVisible(R.id.iv_cover,false);
            }else if(DecimalUtils.toDouble(buyStock) > DecimalUtils.toDouble(shedStock)){
                helper.setText(R.id.tv_sale_count, "即将售罄");
                helper.setText(R.id.tv_buy, "立即抢");
                ((TextView)helper.getView(R.id.tv_buy)).setEnabled(true);
                helper.setVisible(R.id.iv_cover,false);
            }else{//热卖中
                // buyStock is read through DecimalUtils, so empty or decimal strings are accepted.
                if (DecimalUtils.toDouble(buyStock) == 0) {
                    helper.setText(R.id.tv_sale_count, "热卖中");
                } else {
                    helper.setText(R.id.tv_sale_count, "已抢"+buyStock+"件");
                }
                helper.setText(R.id.tv_buy, "立即抢");
                ((TextView)helper.getView(R.id.tv_buy)).setEnabled(true);
                helper.setVisible(R.id.iv_cover,false);
            }
            SeekBar seekBar = (SeekBar)helper.getView(R.id.seekbar);
            // With both stocks zero the bar is set to 1 of 1, so it shows full rather than empty.
            if (DecimalUtils.toInt(totalStock) == 0 && DecimalUtils.toInt(buyStock) == 0) {
                seekBar.setMax(1);
                seekBar.setProgress(1);
            } else {
                seekBar.setMax(DecimalUtils.toInt(totalStock));
                seekBar.setProgress(DecimalUtils.toInt(buyStock));
            }
        }else if("1".equals(mode)){
            // INVISIBLE keeps the bar's space, so rows in this mode keep their height.
            helper.getView(R.id.ll_seek_bar).setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_buy,"去看看");
        }
    }
}
