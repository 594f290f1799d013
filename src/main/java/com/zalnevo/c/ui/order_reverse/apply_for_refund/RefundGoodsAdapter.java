/*
 * Renders each goods line of a refund request in a BaseQuickAdapter list with the item_order_goods
 * layout. convert hands each row to bindGoodsItem, which loads the cover with Glide, fills the
 * amount, spec and count or weight lines, shows a struck-through original price when it differs,
 * and picks a tag by goods type. chooseType and tipsMode are set from outside and read on every
 * bind, so a change affects only rows bound after it; the adapter does not refresh by itself.
 */
package com.zalnevo.c.ui.order_reverse.apply_for_refund;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.c.model.data.entity.OrderInfoGoodsListBean;

import java.util.List;

public class RefundGoodsAdapter extends BaseQuickAdapter<OrderInfoGoodsListBean, BaseViewHolder> {
    private Context context;
    private int tipsMode; //0有提示模式  1无提示模式
    /**
     * Passed to OrderConfig.isGlobaChoose and isDeemedChoose; when either returns true the spec
     * line stays empty.
     */
    private int chooseType;


    @Override
    protected void convert(BaseViewHolder helper, OrderInfoGoodsListBean item) {
        bindGoodsItem(helper, item);
    }

    public RefundGoodsAdapter(Context context, @Nullable List<OrderInfoGoodsListBean> data) {
        super(R.layout.item_order_goods, data);
        this.context = context;
    }

    public void setChooseType(int chooseType) {
        this.chooseType = chooseType;
    }

    protected void bindGoodsItem(final BaseViewHolder helper, OrderInfoGoodsListBean dataBean) {
        ImageView ivGoodsImage = helper.getView(R.id.iv_cover);
        Glide.with(context).load(dataBean.getGoodsImage())
                .placeholder(R.drawable.ic_default).error(R.drawable.ic_default)
                .into(ivGoodsImage);

        //设置金额和规格
        helper.setVisible(R.id.rl_weight_price, true);
        helper.setText(R.id.tv_buy_price, context.getString(R.string.money_head) + PriceFormatter.format(dataBean.getGoodsAmountStr()));

        //计算单价
        boolean isMember = dataBean.getIsMember() == 1;
        // Members see their member price and others the goods price; this value feeds both the
        // unit-price text and the original-price comparison below.
        double price = isMember ? dataBean.getMemberPriceStr() : dataBean.getGoodsPriceStr();
        String spec = "";
        String num = "";
        // Pricing method 391 builds a weight line: the weight label and value, three spaces, then
        // the unit price with an optional /unit; any other method puts the goods count in the same
        // place. Example: for count 2 and unit box, the line reads the num label, 2, three spaces,
        // the unit-price label, the money sign, the formatted price and /box.
        if (dataBean.getPricingMethod() == 391) {
            if (!StringUtils.isEmpty((CharSequence) dataBean.getGoodsSpec()) && !OrderConfig.isGlobaChoose(chooseType) && !OrderConfig.isDeemedChoose(chooseType)) {
                spec = context.getString(R.string.unit_head, dataBean.getGoodsSpec());
            } else {
                spec = "";
            }
            num = context.getString(R.string.weight) + dataBean.getWeightStr() + "   " + context.getString(R.string.the_unit_price) + context.getString(R.string.money_head) +
                    PriceFormatter.format(String.valueOf(price)) + (StringUtils.isEmpty((CharSequence) dataBean.getGoodsUnit()) ? "" : ("/" + dataBean.getGoodsUnit()));
        } else {
            if (!StringUtils.isEmpty((CharSequence) dataBean.getGoodsSpec()) && !OrderConfig.isGlobaChoose(chooseType) && !OrderConfig.isDeemedChoose(chooseType)) {
                spec = context.getString(R.string.unit_head, dataBean.getGoodsSpec());
            } else {
                spec = "";
            }
            num = context.getString(R.string.num) + dataBean.getGoodsNum() + "   " + context.getString(R.string.the_unit_price) + context.getString(R.string.money_head) + PriceFormatter.format(String.valueOf(price));
            if (!StringUtils.isEmpty((CharSequence) dataBean.getGoodsUnit())) {
                num = num + "/" + dataBean.getGoodsUnit();
            }
        }
        helper.setText(R.id.tv_name, dataBean.getGoodsName());
        helper.setText(R.id.tv_unit, spec);
        helper.setText(R.id.tv_num, num);

        TextView tvSpec = helper.getView(R.id.tv_unit);
        tvSpec.setCompoundDrawablePadding(5);
        // Only in tips mode 0 with pricing method 391 does the spec text get the exclamation icon
        // and a child click on tv_unit; otherwise the drawables are cleared, because a recycled
        // row may still carry the icon.
        if (dataBean.getPricingMethod() == 391
                && tipsMode == 0) {
            tvSpec.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_tips_exclamation), null);
            helper.addOnClickListener(R.id.tv_unit);
        } else {
            tvSpec.setCompoundDrawables(null, null, null, null);
        }

        //设置会员还是秒杀标识
        ImageView ivTag = helper.getView(R.id.iv_tag);
        TextView tvTag = helper.getView(R.id.tv_tag);
        TextView tvVipTag = helper.getView(R.id.tv_vip_tag);

        //显示原价
        TextView tvOriPrice = helper.getView(R.id.tv_precio_original);
        // Hidden on each bind because rows are recycled; shown only when the original price string
        // is non-empty and differs, compared as text, from the formatted price.
        tvOriPrice.setVisibility(View.GONE);
        tvOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (!PriceFormatter.format(price).equals(dataBean.getGoodsOriginPriceStr()) && !StringUtils.isEmpty((CharSequence) dataBean.getGoodsOriginPriceStr())) {
            tvOriPrice.setText(context.getString(R.string.money_head2, PriceFormatter.format(dataBean.getGoodsOriginPriceStr())));
            tvOriPrice.setVisibility(View.VISIBLE);
        }

        // Type 1 shows the gift icon, type 2 the ic_cart_huan_gou_tag icon, type 3 hides all tags
        // and type 998 shows the timed_to_rob text tag; other types hide the icon and the member
        // tag.
        if (dataBean.getGoodsType() == 1) {
            tvTag.setVisibility(View.GONE);
            tvVipTag.setVisibility(View.GONE);
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(R.drawable.ic_cart_tag_gift);
        } else if (dataBean.getGoodsType() == 2) {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(R.drawable.ic_cart_huan_gou_tag);
        } else if (dataBean.getGoodsType() == 3) {
            tvTag.setVisibility(View.GONE);
            ivTag.setVisibility(View.GONE);
            tvVipTag.setVisibility(View.GONE);
        } else if (dataBean.getGoodsType() == 998) { //秒杀
            ivTag.setVisibility(View.GONE);
            tvVipTag.setVisibility(View.GONE);
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(context.getString(R.string.timed_to_rob));
        } else {
            ivTag.setVisibility(View.GONE);
            tvVipTag.setVisibility(View.GONE);
        }

    }

    /**
     * Takes effect only on rows bound after this call.
     */
    public void setTipsMode(int tipsMode) {
        this.tipsMode = tipsMode;
    }
}
