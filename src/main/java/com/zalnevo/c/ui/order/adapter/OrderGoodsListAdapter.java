/*
 * Fills each goods row of an order from a CartGoodsBean: cover image, name, spec line, quantity or
 * weight, unit price with an optional struck-through prime price, total, tag icon and a
 * return-policy note. BaseQuickAdapter calls convert for each row, and convert passes the item to
 * bindGoods. bindGoods sets or resets every view on each call because rows are reused. The
 * displayMode, fixed at construction, combines with pricing method 391 to decide whether weighed
 * goods get a tip icon on the spec line. A tap on that icon reaches the OnGoodsTipClickListener.
 */
package com.zalnevo.c.ui.order.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.global.utils.NumberUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.c.model.data.entity.CartGoodsBean;

import java.util.List;

/**
 * 订单商品列表适配器
 */
public class OrderGoodsListAdapter extends BaseQuickAdapter {

    private OnGoodsTipClickListener listener; // 称重商品提示点击监听器
    /**
     * Only the value 0 is tested; combined with pricing method 391, it turns on the weighed-goods
     * tip.
     */
    private int displayMode; // 展示模式

    public interface OnGoodsTipClickListener {
        void onClick(CartGoodsBean goodsBean);
    }

    public OrderGoodsListAdapter(@Nullable List<CartGoodsBean> list, int displayMode) {
        super(R.layout.item_order_input_goods, list);
        this.displayMode = displayMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw, so items arrive as Object, and any item that is not a CartGoodsBean
        // makes this cast throw.
        bindGoods(helper, (CartGoodsBean) item);
    }

    protected void bindGoods(BaseViewHolder helper, final CartGoodsBean bean) {
        // 商品图片
        ImageView ivCover = helper.getView(R.id.iv_cover);
        Glide.with(ivCover.getContext()).load(bean.getGoodsCover()).placeholder(R.drawable.ic_default).into(ivCover);

        // 商品名称
        helper.setText(R.id.tv_name, bean.getGoodsName());

        // 商品规格
        if (!TextUtils.isEmpty(bean.getSpecDesc())) {
            // Spec text takes priority. Weighed goods in mode 0 that have no spec still show the
            // line, left empty, so the tip icon has a view to sit in; every other case hides it.
            helper.setVisible(R.id.tv_unit, true);
            helper.setText(R.id.tv_unit, "规格：" + bean.getSpecDesc());
        } else if (isWeightGoodsFree(bean)) {
            helper.setText(R.id.tv_unit, "");
            helper.setVisible(R.id.tv_unit, true);
        } else {
            helper.setVisible(R.id.tv_unit, false);
        }

        // Runs after the line's visibility is settled and always sets or clears both drawable and
        // click listener.
        bindTipIcon(bean, (TextView) helper.getView(R.id.tv_unit));

        // 商品数量
        helper.setText(R.id.tv_num, "数量：" + bean.getBuyNum());
        // Pricing method 391 replaces the quantity text that was just set with the formatted
        // weight.
        if (bean.getPricingMethod() == 391) {
            helper.setText(R.id.tv_num, "重量：" + DensityUtils2.formatWeight(bean.getWeightValue()));
        }
        // 价格
        TextView tvTotalPrice = helper.getView(R.id.tv_amount);
        helper.setTextColor(R.id.tv_amount, ContextCompat.getColor(mContext, R.color.text_color_ind_normal));

        // 显示划线价
        TextView tvTotalOriginPrice = helper.getView(R.id.tv_origin_amount);
        ImageView ivTag = helper.getView(R.id.iv_tag);
        // The tag starts hidden, and only the gift branch or the add-price branch below shows it
        // again.
        helper.setVisible(R.id.iv_tag, false);
        // 原价
        TextView tvGoodsOriginPrice = helper.getView(R.id.tv_origin_price);
        helper.setVisible(R.id.tv_price, true);
        helper.setText(R.id.tv_price, "单价：¥" + PriceFormatter.format(bean.getGoodsPrice()) + GoodsUtils.getSaleUnitSuffix(bean));
        // Hidden first so that showPrimePrice, which only ever makes it visible, does not inherit
        // a recycled row's state.
        tvGoodsOriginPrice.setVisibility(View.GONE);

        // 商品原价
        showPrimePrice(bean, tvGoodsOriginPrice);
        // Any canBuy value other than 203 shows the total and hides the tag and mask. With 203,
        // the gift tag shows, and the cover mask appears only when stock is 0.
        if (bean.getCanBuy() != 203) {
            helper.setVisible(R.id.iv_tag, false);
            tvTotalPrice.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.tv_cover_mask, false);
        } else {
            if (bean.getGoodsStock() == 0) {
                helper.setVisible(R.id.tv_cover_mask, true);
            } else {
                helper.setVisible(R.id.tv_cover_mask, false);
            }
            helper.setVisible(R.id.iv_tag, true);
            ivTag.setImageResource(R.drawable.ic_cart_tag_gift);
        }

        // 加价购商品
        if (bean.isAddPriceGoods()) {
            // Runs after the canBuy check, so an add-price item shows this tag image even where
            // the gift image was just set.
            helper.setVisible(R.id.iv_tag, true);
            ivTag.setImageResource(R.drawable.ic_addprice_goods_tag);
        }

        // The total shows the source total unless the item is add-price goods, which use
        // goodsTotalPrice. For example, source 20.0 with total "15.00" displays the "15.00" string
        // for add-price goods.
        String totalPriceText = String.valueOf(bean.getGoodsTotalSrcPrice());
        if (bean.isAddPriceGoods()) {
            totalPriceText = bean.getGoodsTotalPrice();
        }
        helper.setText(R.id.tv_amount, "¥" + PriceFormatter.format(totalPriceText));

        // 折扣价格
        if (bean.getGoodsTotalSrcPrice() > 0 && bean.getGoodsTotalSrcPrice() != NumberUtils.toFloat(bean.getGoodsTotalPrice())) {
            tvTotalOriginPrice.setVisibility(View.INVISIBLE);
            // Reached only when the source total is positive and differs from goodsTotalPrice
            // parsed by NumberUtils.toFloat.
            helper.setText(R.id.tv_origin_amount, "¥" + PriceFormatter.format(bean.getGoodsTotalSrcPrice()));
            tvTotalOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // setFlags replaces every paint flag, so anti-aliasing has to be turned back on right
            // after.
            tvTotalOriginPrice.getPaint().setAntiAlias(true);
        } else {
            tvTotalOriginPrice.setVisibility(View.INVISIBLE);
        }

        // Only store type 1037 shows the seven-day return note, choosing the supported or
        // unsupported text by isNoReasonReturn.
        if (bean.getStoreType() == 1037) {
            helper.setVisible(R.id.tv_goods_tips, true);
            if (bean.isNoReasonReturn()) {
                helper.setText(R.id.tv_goods_tips, R.string.support_7_days_no_reason_to_return);
            } else {
                helper.setText(R.id.tv_goods_tips, R.string.not_support_7_days_no_reason_to_return);
            }
        } else {
            helper.setVisible(R.id.tv_goods_tips, false);
        }
    }

    /**
     * 商品原价
     */
    private void showPrimePrice(CartGoodsBean bean, TextView tvGoodsOriginPrice) {
        // Shown only when the prime price is nonzero and differs from the parsed unit price. For
        // example, prime 12.5 against "10.00" appears struck through, while prime 10 against
        // "10.00" stays hidden.
        if (bean.getGoodsPrimePrice() != 0 && bean.getGoodsPrimePrice() != NumberUtils.toFloat(bean.getGoodsPrice())) {
            tvGoodsOriginPrice.setVisibility(View.VISIBLE);
            tvGoodsOriginPrice.setText("¥" + PriceFormatter.format(bean.getGoodsPrimePrice()));
            tvGoodsOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvGoodsOriginPrice.getPaint().setAntiAlias(true);
        }
    }

    /**
     * 称重商品显示提示图标，点击时回调监听器
     */
    private void bindTipIcon(CartGoodsBean bean, TextView tvSuffix) {
        if (isWeightGoodsFree(bean)) {
            Drawable rightDrawable = ContextCompat.getDrawable(tvSuffix.getContext(), R.drawable.ic_tips_exclamation);
            // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized
            // to its minimum dimensions first.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            tvSuffix.setCompoundDrawablePadding(DensityUtils2.dp2px(5.0F));
            tvSuffix.setCompoundDrawables(null, null, rightDrawable, null);

            tvSuffix.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener field is read at tap time, so a listener set after binding
                        // still receives the tap.
                        listener.onClick(bean);
                    }
                }
            });
        } else {
            // Clearing both keeps a recycled row from keeping an earlier weighed item's icon or
            // tap handler.
            tvSuffix.setOnClickListener(null);
            tvSuffix.setCompoundDrawables(null, null, null, null);
        }
    }

    private boolean isWeightGoodsFree(CartGoodsBean bean) {
        return bean.getPricingMethod() == 391 && displayMode == 0;
    }

    public OnGoodsTipClickListener getListener() {
        return listener;
    }

    public void setListener(OnGoodsTipClickListener listener) {
        this.listener = listener;
    }

}
