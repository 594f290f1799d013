/*
 * Renders one cart goods row: the factory inflates a layout and wraps it in ViewHolder, whose bind
 * maps a CartGoodsBean plus state read from the CartAdapter onto the row's views. That adapter
 * state includes the all-checked edit flag, the delivery and display modes, and the full item
 * list. bind first restores every view to a default look, then branches on add-price status and
 * the canBuy code, then sets selection, promotion prompts and tax text, and finally installs click
 * listeners. The listeners change no data themselves: each one hands the bean to a listener
 * fetched from the adapter, and does nothing when that listener is null. The prompt decisions scan
 * adapter.getItems(), so their result depends on where the bean sits relative to earlier rows of
 * item type 1.
 */
package com.zalnevo.c.ui.cart.holder;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.global.utils.NumberUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.adapter.BaseViewBinder;
import com.zalnevo.app.internal.base.adapter.MultiTypeItem;
import com.zalnevo.app.internal.base.adapter.MultiTypeViewHolder;
import com.zalnevo.c.internal.widget.ShopAddButton;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.app.ui.cart.state.CartAdapter;
import com.orhanobut.logger.Logger;

import java.util.List;

public class CartGoodsHolderFactory extends BaseViewBinder {
    /**
     * The inflated view becomes the holder's itemView, and its child views are attached to the
     * holder's fields in the ViewHolder constructor.
     */
    @Override
    public MultiTypeViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutId) {
        return new ViewHolder(inflate(parent, inflater, layoutId));
    }

    /**
     * Parameterised with CartAdapter and CartGoodsBean, so bind receives the owning adapter along
     * with the bean for this row.
     */
    public static class ViewHolder extends MultiTypeViewHolder<CartAdapter, CartGoodsBean> {
        @BindView(R.id.btn_shop)
        ShopAddButton btnShop;
        @BindView(R.id.tv_explain)
        TextView tvExplain;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_cover_mask)
        TextView tvCoverMask;
        @BindView(R.id.iv_panic_tag)
        ImageView ivPanicTag;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_unit)
        TextView tvPriceUnit;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_prompt_type)
        TextView tvPromptType;
        @BindView(R.id.tv_prompt_content)
        TextView tvPromptContent;
        @BindView(R.id.tv_prompt_desc)
        TextView tvPromptDesc;
        @BindView(R.id.ll_prompt)
        LinearLayout llPrompt;
        @BindView(R.id.tv_expired_tag)
        TextView tvExpiredTag;
        @BindView(R.id.tv_prompt_bottom_type)
        TextView tvPromptBottomType;
        @BindView(R.id.tv_prompt_bottom_content)
        TextView tvPromptBottomContent;
        @BindView(R.id.tv_prompt_option)
        TextView tvPromptOption;
        @BindView(R.id.ll_prompt_modify)
        LinearLayout llPromptModify;
        @BindView(R.id.top_divider)
        View topDivider;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_similiar_goods)
        TextView tvSimiliarGoods;
        @BindView(R.id.tv_origin_price)
        TextView tvOriginPrice;
        @BindView(R.id.tv_goods_taxPrice)
        TextView tvGoodsTaxPrice;
        @BindView(R.id.tv_stock_less_tips)
        TextView tvStockLessTips;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must complete before bind is called, because bind dereferences every view field
            // without null checks.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Branches set visibility only for the views they need, and later blocks can override
         * earlier ones; for example, the edit-mode block below can make ivSelect visible again
         * after the add-price branch hid it.
         */
        @Override
        public void bind(final CartAdapter adapter, final CartGoodsBean bean) {
            // Runs first because a holder may be bound to one bean after another; without it,
            // views shown, colours changed or tags set for an earlier bean would carry over into
            // this row.
            resetItemStyle();

            // Loads the cover with a placeholder while loading; DiskCacheStrategy.SOURCE keeps the
            // original downloaded data in Glide's disk cache.
            Glide.with(itemView.getContext())
                    .load(bean.getGoodsCover())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_default)
                    .into(ivCover);
            // Shows the regular goods price first; for add-price goods the branch below overwrites
            // it with the add price.
            bindPrice(adapter, bean.getGoodsPrice());
            //检查商品原价是否有变化
            bindOriginPrice(bean);

            //设置售卖单位
            tvPriceUnit.setText(GoodsUtils.getSaleUnitSuffix(bean));
            // A spec description takes priority; pricing method 391 with no spec gets visible
            // empty text so that only the hint icon from bindUnitHint shows; otherwise INVISIBLE
            // keeps the row's layout space.
            if (!TextUtils.isEmpty(bean.getSpecDesc())) {
                tvUnit.setVisibility(View.VISIBLE);
                tvUnit.setText("规格：" + bean.getSpecDesc());
            } else if (bean.getPricingMethod() == 391) {
                tvUnit.setVisibility(View.VISIBLE);
                tvUnit.setText("");
            } else {
                tvUnit.setVisibility(View.INVISIBLE);
            }
            bindUnitHint(bean, tvUnit, adapter);
            tvName.setText(bean.getGoodsName());
            btnShop.setStock(bean.getGoodsStock());
            // Weight is cleared on every bind so that a weight left over from an earlier bean is
            // not kept; only the buyable case with pricing method 391 sets a real weight.
            btnShop.setWeightValue(0);

            if (!bean.isAddPriceGoods()) {
                //非加价购商品
                switch (bean.getCanBuy()) {
                    case 0:
                        ivSelect.setVisibility(View.VISIBLE);
                        // Rows that cannot be bought are selectable only while adapter.isAllChecked()
                        // is true.
                        ivSelect.setEnabled(adapter.isAllChecked());
                        tvExplain.setVisibility(View.VISIBLE);
                        // For code 0 the reason depends on stock: positive stock gives the
                        // off-shelf text, and zero or less gives the sold-out text.
                        tvExplain.setText(getUnavailableReason(adapter, bean));
                        applyUnavailableStyle();
                        break;
                    case 1:
                        ivSelect.setVisibility(View.VISIBLE);
                        ivSelect.setEnabled(true);
                        btnShop.setVisibility(View.VISIBLE);
                        btnShop.setMinNum(1);
                        // Weight is applied before setNum, so the button has the weight for this
                        // bean when the quantity is set.
                        if (bean.getPricingMethod() == 391) {
                            btnShop.setWeightValue(bean.getWeightValue());
                        }
                        btnShop.setNum(bean.getBuyNum());
                        if (bean.isShowStockLessTips()) {
                            tvStockLessTips.setVisibility(View.VISIBLE);
                            tvStockLessTips.setText(buildStockLeftTip(bean));
                        }
                        if (bean.isDeliveryLighting()) {
                            ivTag.setVisibility(View.VISIBLE);
                            ivTag.setImageResource(R.drawable.ic_flash_reach);
                        }
                        break;
                    // Code 2 shows the not-supported reason but does not call
                    // applyUnavailableStyle, so the text colours stay at the reset defaults.
                    case 2:
                        ivSelect.setEnabled(adapter.isAllChecked());
                        ivSelect.setVisibility(View.VISIBLE);
                        tvExplain.setVisibility(View.VISIBLE);
                        tvExplain.setText(getNotSupportReason(adapter, bean));
                        break;
                    // Code 3 greys the row but sets no explanation text, so tvExplain stays hidden
                    // from the reset.
                    case 3:
                        ivSelect.setVisibility(View.VISIBLE);
                        ivSelect.setEnabled(adapter.isAllChecked());
                        applyUnavailableStyle();
                        break;
                    // Example: with stock 0 the cover shows the fully-given-away mask and the
                    // quantity is hidden; with buyNum 3 and stock 2 the mask reads the remaining
                    // stock of 2 and the x3 quantity stays visible.
                    case 203:
                        //赠品
                        ivSelect.setVisibility(View.INVISIBLE);
                        ivTag.setVisibility(View.VISIBLE);
                        ivTag.setImageResource(R.drawable.ic_cart_tag_gift);
                        tvExplain.setVisibility(View.VISIBLE);
                        tvExplain.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_dark));
                        tvExplain.setText("x" + bean.getBuyNum());
                        if (bean.getGoodsStock() == 0) {
                            tvCoverMask.setVisibility(View.VISIBLE);
                            tvCoverMask.setText("已赠完");
                            tvExplain.setVisibility(View.GONE);
                        } else if (bean.getBuyNum() >= bean.getGoodsStock()) {
                            tvCoverMask.setVisibility(View.VISIBLE);
                            tvCoverMask.setText("还剩" + bean.getGoodsStock() + "件");
                        }
                        break;
                    // Code 206 fixes the quantity at 1 and disables the button, so its quantity
                    // cannot be changed from this row.
                    case 206:
                        btnShop.setNum(1);
                        btnShop.setEnabled(false);
                        btnShop.setVisibility(View.VISIBLE);
                        if (bean.isShowStockLessTips()) {
                            tvStockLessTips.setVisibility(View.VISIBLE);
                            tvStockLessTips.setText(buildStockLeftTip(bean));
                        }
                        ivSelect.setVisibility(View.VISIBLE);
                        ivSelect.setEnabled(adapter.isAllChecked());
                        break;
                }
            } else { //加价购商品
                // Add-price goods always get this tag, and bindPrice overwrites the price set at
                // the start of bind with the add price.
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(R.drawable.ic_addprice_goods_tag);
                bindPrice(adapter, bean.getAddPrice());
                bindAddPriceOrigin(bean);
                //加价购商品的可购买性
                if (bean.getCanBuy() == 1) {
                    // Buyable add-price goods show only a quantity label; in both branches the
                    // selection icon is invisible, which also means it stays unselected outside
                    // edit mode.
                    ivSelect.setVisibility(View.INVISIBLE);
                    tvExplain.setVisibility(View.VISIBLE);
                    tvExplain.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_dark));
                    tvExplain.setText("x" + bean.getBuyNum());
                } else {
                    ivSelect.setVisibility(View.INVISIBLE);
                    ivSelect.setEnabled(adapter.isAllChecked());
                    tvExplain.setVisibility(View.VISIBLE);
                    tvExplain.setText(getUnavailableReason(adapter, bean));
                    applyUnavailableStyle();
                }

            }
            //VIP价格标记
            if (bean.isMember()) {
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(R.drawable.ic_vip_price);
            }

            //是否可购买状态
            boolean canBuy = bean.getCanBuy() == 1;
            // In edit mode every row except gifts (code 203) and add-price goods shows the edit
            // selection; outside edit mode only buyable rows show their selected flag, and all
            // others are unselected.
            if (adapter.isAllChecked()) {
                //加价购商品要求不能选中
                if (bean.getCanBuy() != 203 && !bean.isAddPriceGoods()) {
                    ivSelect.setVisibility(View.VISIBLE);
                    ivSelect.setSelected(bean.isEditSelected());
                } else {
                    ivSelect.setSelected(false);
                }
            } else {
                if (bean.getCanBuy() == 1) {
                    ivSelect.setSelected(bean.isSelected());
                } else {
                    ivSelect.setSelected(false);
                }
            }

            // Three outcomes: the prompt and divider are shown; the prompt is hidden but the
            // divider kept, for unbuyable rows or rows without promotions; or both are hidden when
            // needShowTopPrompt declined a buyable row that has promotions.
            if (needShowTopPrompt(adapter, bean)) {
                llPrompt.setVisibility(View.VISIBLE);
                topDivider.setVisibility(View.VISIBLE);
                PromotionBean promotionBean = bean.getSelectedPromotionBean();
                tvPromptType.setText(promotionBean.getProInfo());
                // The prompt text is the same in both branches; only the action label differs, and
                // only the second branch forces tvPromptDesc visible.
                if (hasSameProGoods(adapter, promotionBean.getProId())) {
                    tvPromptContent.setText(promotionBean.getProTips());
                    tvPromptDesc.setText("去选购");
                } else {
                    //满减促销去凑单
                    tvPromptContent.setText(promotionBean.getProTips());
                    tvPromptDesc.setVisibility(View.VISIBLE);
                    tvPromptDesc.setText("去凑单");
                }
            } else if (!canBuy || !hasPromotions(bean)) {
                llPrompt.setVisibility(View.GONE);
                topDivider.setVisibility(View.VISIBLE);
            } else {
                //当前商品促销不显示（并不是不显示促销），购物车里同一个促销只展示一个促销文案
                llPrompt.setVisibility(View.GONE);
                topDivider.setVisibility(View.GONE);
            }

            // The reset hides ivPanicTag, so it appears only while the bean reports that a
            // promotion is in use.
            if (isUsingPro(bean)) {
                ivPanicTag.setVisibility(View.VISIBLE);
            }

            // The row for changing the promotion appears only for buyable goods with more than one
            // promotion, and it shows the selected promotion's description.
            if (canBuy && bean.getPromotionList() != null && bean.getPromotionList().size() > 1) {
                llPromptModify.setVisibility(View.VISIBLE);
                PromotionBean promotionBean = bean.getSelectedPromotionBean();
                tvPromptBottomContent.setText(promotionBean.getProDesc());
            } else {
                llPromptModify.setVisibility(View.GONE);
            }

            //有免税商品的情况下
            if (bean.getGoodsTax() == 0 && bean.getCanBuy() == 1 && !bean.isAddPriceGoods()) {
                tvGoodsTaxPrice.setVisibility(View.VISIBLE);
                tvGoodsTaxPrice.setText("税费商家承担");
            } else if (bean.getGoodsTax() > 0) {
                tvGoodsTaxPrice.setVisibility(View.VISIBLE);
                tvGoodsTaxPrice.setText("税费：" + "¥" + PriceFormatter.format(bean.getGoodsTax()));
            } else {
                tvGoodsTaxPrice.setVisibility(View.GONE);
            }

            // Listeners are installed on every bind and replace the previous ones, so clicks
            // always carry the bean for the current bind.
            bindClickListeners(adapter, bean);
        }

        /**
         * 绑定重量范围说明提示图标
         */
        private void bindUnitHint(final CartGoodsBean bean, TextView txvUnit, final CartAdapter adapter) {
            // Pricing method 391 adds a trailing hint icon that forwards clicks to
            // getItemClickListener2; every other method clears both the icon and the click
            // listener so a reused row does not keep them.
            if (bean.getPricingMethod() == 391) {
                Drawable drawable = ContextCompat.getDrawable(txvUnit.getContext(), R.drawable.ic_tips_exclamation);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds
                // are set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txvUnit.setCompoundDrawablePadding(DensityUtils2.dp2px(5.0F));
                txvUnit.setCompoundDrawables(null, null, drawable, null);
                txvUnit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter.getItemClickListener2() != null) {
                            adapter.getItemClickListener2().onClick(bean);
                        }
                    }
                });
            } else {
                txvUnit.setOnClickListener(null);
                txvUnit.setCompoundDrawables(null, null, null, null);
            }
        }

        /**
         * 检查商品原价是否有变化
         */
        private void bindOriginPrice(CartGoodsBean bean) {
            // Example: prime price 12.5 with goods price "9.9" shows a struck-through "¥" plus the
            // formatted 12.5; when the two match, or the prime price is 0, the view stays
            // INVISIBLE from the reset.
            if (bean.getGoodsPrimePrice() != NumberUtils.toFloat(bean.getGoodsPrice())
                    && bean.getGoodsPrimePrice() != 0) {
                tvOriginPrice.setVisibility(View.VISIBLE);
                tvOriginPrice.setText("¥" + PriceFormatter.format(bean.getGoodsPrimePrice()));
                tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        /**
         * 加价购商品绑定原价并检查商品是否有变化（加价价格和原价是否一致）
         */
        private void bindAddPriceOrigin(CartGoodsBean bean) {
            // Both prices are parsed with NumberUtils.toFloat; example: add price "5" with goods
            // price "20" shows "20" struck through, while equal prices or a goods price of 0 leave
            // it hidden.
            float addPrice = NumberUtils.toFloat(bean.getAddPrice());
            float originPrice = NumberUtils.toFloat(bean.getGoodsPrice());
            if (addPrice != originPrice && originPrice != 0) {
                tvOriginPrice.setVisibility(View.VISIBLE);
                tvOriginPrice.setText("¥" + PriceFormatter.format(bean.getGoodsPrice()));
                tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        /**
         * 当前商品是否正在使用促销
         */
        private boolean isUsingPro(CartGoodsBean bean) {
            return bean.isUsePro();
        }

        /**
         * Puts every view that bind changes conditionally back to its default visibility and
         * colour; any new conditionally shown view needs a reset here too.
         */
        private void resetItemStyle() {
            llContent.setEnabled(true);
            btnShop.setEnabled(true);
            btnShop.setVisibility(View.GONE);
            tvStockLessTips.setVisibility(View.GONE);
            tvExplain.setVisibility(View.GONE);
            // The blue default applies to explanation text in case 2; the unavailable, gift and
            // buyable add-price paths recolour it.
            tvExplain.setTextColor(Color.parseColor("#419FED"));
            ivSelect.setVisibility(View.INVISIBLE);
            tvExpiredTag.setVisibility(View.GONE);
            tvSimiliarGoods.setVisibility(View.GONE);
            topDivider.setVisibility(View.VISIBLE);
            ivPanicTag.setVisibility(View.GONE);
            ivTag.setVisibility(View.GONE);
            tvTag.setVisibility(View.GONE);
            tvCoverMask.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the original-price view keeps its layout space even
            // when no original price is shown.
            tvOriginPrice.setVisibility(View.INVISIBLE);
            tvName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_dark));
            tvUnit.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_light));
            tvPriceUnit.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_light));
            tvPrice.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.primary_red));
            tvOriginPrice.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_light));
        }

        /**
         * Greys the name, unit and price texts and turns the explanation text orange;
         * resetItemStyle undoes all of this on the next bind.
         */
        private void applyUnavailableStyle() {
            int unavailableColor = ContextCompat.getColor(itemView.getContext(), R.color.gray_hint);
            tvExplain.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.orange_light));
            tvName.setTextColor(unavailableColor);
            tvUnit.setTextColor(unavailableColor);
            tvPriceUnit.setTextColor(unavailableColor);
            tvPrice.setTextColor(unavailableColor);
            tvOriginPrice.setTextColor(unavailableColor);
        }

        private void bindPrice(CartAdapter adapter, String price) {
            // Formats the price into the money_head2 string, passes money_head as the sub text and
            // app_text_xxlsmall as the size to SpanUtils2, reading all resources through
            // adapter.getContext3().
            SpannableStringBuilder ssbPrice2 =
                    SpanUtils2.of(adapter.getContext3().getString(R.string.money_head2,
                            PriceFormatter.format(price)))
                            .setSubText(adapter.getContext3().getString(R.string.money_head))
                            .setTextSize((int) adapter.getContext3().getResources().getDimension(R.dimen.app_text_xxlsmall))
                            .build();
            tvPrice.setText(ssbPrice2);
        }

        /**
         * Returns a stock-based text for code 0 and the not-supported text for code 2; any other
         * code yields an empty string, for example add-price goods with canBuy 3.
         */
        private String getUnavailableReason(CartAdapter adapter, CartGoodsBean data) {
            String reason = "";
            switch (data.getCanBuy()) {
                case 0:
                    reason = (data.getGoodsStock() > 0 ? "商品已下架" : "商品已售罄");
                    break;
                case 2:
                    reason = getNotSupportReason(adapter, data);
                    break;
            }
            return reason;
        }

        private String getNotSupportReason(CartAdapter adapter, CartGoodsBean data) {
            // Store type 63 picks the text by delivery mode (0, 1, or anything else); other stores
            // pick it by display mode, where 1 gives the pickup text and any other value gives the
            // delivery text.
            if (data.getStoreType() == 63) {
                if (adapter.getDeliveryMode() == 0) {
                    return "不支持外卖";
                } else if (adapter.getDeliveryMode() == 1) {
                    return "不支持堂食";
                } else {
                    return "不支持自提";
                }
            }
            if (adapter.getDisplayMode() == 1) {
                return "不支持自提";
            } else {
                return "不支持送货";
            }
        }

        private boolean hasPromotions(CartGoodsBean data) {
            // A null list and an empty list both count as having no promotions.
            return data.getPromotionList() != null && !data.getPromotionList().isEmpty();
        }

        /**
         * Linear scan over goods rows (item type 2) that returns true on the first whose proId
         * equals the given id; an id of 0 never matches, and the bean being bound is included in
         * the scan.
         */
        private boolean hasSameProGoods(CartAdapter adapter, int proId) {
            boolean isProduct = false;
            List<MultiTypeItem> list = adapter.getItems();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType() == 2) {
                    CartGoodsBean data = (CartGoodsBean) list.get(i).getData();
                    if (proId != 0 && proId == data.getProId()) {
                        isProduct = true;
                        break;
                    }
                }
            }
            return isProduct;
        }

        /**
         * 这里的意思是同一个促销只显示一行
         */
        private boolean needShowTopPrompt(CartAdapter adapter, CartGoodsBean data) {
            boolean canBuy = data.getCanBuy() == 1;
            if (hasPromotions(data) && canBuy && data.getSelectedPromotionBean() != null) {
                if (data.getSelectedPromotionBean().getProType() == 1178 ||
                        data.getSelectedPromotionBean().getProType() == 289) {
                    return false;
                }
                List<MultiTypeItem> list = adapter.getItems();
                // storePosition stays -1 when no type-1 row precedes the bean, so the backward
                // scan then runs all the way to index 0.
                int position = -1, storePosition = -1;
                for (int i = 0; i < list.size(); i++) {
                    //确保CartGoodsBean重写equals
                    if (data.equals(list.get(i).getData())) {
                        //跳过相同的加价购商品
                        if (((CartGoodsBean) list.get(i).getData()).isAddPriceGoods() == data.isAddPriceGoods()) {
                            position = i;
                            break;
                        }
                    }
                }
                // Throws when no equal item of the same add-price kind exists in adapter.getItems(), so bind
                // must only receive beans held by this adapter.
                if (position == -1) {
                    throw new IllegalArgumentException("can not find CartGoodsBean,or you may need override equals method");
                }
                //获得门店索引位置
                for (int i = position - 1; i >= 0; i--) {
                    if (list.get(i).getType() == 1) {
                        storePosition = i;
                        break;
                    }
                }

                Logger.d("needShowTopPromptView curPos=" + position + "，storePos=" + storePosition);
                //向前遍历同一门店内的商品
                for (int i = position - 1; i > storePosition; i--) {
                    if (list.get(i).getData() instanceof CartGoodsBean) {
                        CartGoodsBean innerData = (CartGoodsBean) list.get(i).getData();
                        if (data.getSelectedPromotionBean().equals(innerData.getSelectedPromotionBean()
                        )) {
                            return false;
                        }
                    }
                }
                return true;
            } else {
                return false;
            }
        }

        /**
         * 设置各个按钮监听
         */
        private void bindClickListeners(final CartAdapter adapter, final CartGoodsBean data) {
            //选中按钮
            ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.getSelectionListener() != null) {
                        // Passes the opposite of the icon's current selected state; the icon
                        // itself is not toggled here.
                        adapter.getSelectionListener().onGoodsSelectionChanged(data, !ivSelect.isSelected());
                    }
                }
            });
            btnShop.setOnNumChangedListener(new ShopAddButton.OnNumChangedListener() {
                @Override
                public void onNumChanged(int num) {

                    // Nothing is checked or clamped when no quantity listener is set. Example:
                    // stock 5 and num 6 shows the out-of-stock toast and sets the button to 5; a
                    // num of 0 shows a toast and resets it to 1; only values from 1 up to the
                    // stock are forwarded.
                    if (adapter.getQuantityListener() != null) {
                        if (num > data.getGoodsStock()) {
                            ToastUtils.show(R.string.toast_goods_out_of_stock);
                            int stock = data.getGoodsStock();
                            btnShop.setNum(stock);
                        } else if (num <= 0) {
                            ToastUtils.show(R.string.toast_goods_out_of_zero);
                            btnShop.setNum(1);
                        } else {
                            adapter.getQuantityListener().onQuantityChanged(data, num);
                        }
                    }
                }
            });

            //去凑单
            llPrompt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.getGoodsListener() != null) {
                        adapter.getGoodsListener().onGoodsChecked(data);
                    }
                }
            });

            //修改优惠文案
            llPromptModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.getGoodsListener() != null) {
                        adapter.getGoodsListener().onGoodsEdited(data);
                    }
                }
            });

            //点击商品
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.getGoodsActionListener() != null) {
                        adapter.getGoodsActionListener().onGoodsSelected(data);
                    }
                }
            });

            //长按操作
            llContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (adapter.getDeleteListener() != null) {
                        adapter.getDeleteListener().onGoodsDelete(data);
                    }
                    // Returning true consumes the long press, so the normal click on llContent
                    // does not also fire.
                    return true;
                }
            });
        }
    }

    /**
     * Static helper shared by the buyable and code 206 branches; example: stock 3 gives "商品仅剩3件".
     */
    @NonNull
    private static String buildStockLeftTip(CartGoodsBean data) {
        return "商品仅剩" + data.getGoodsStock() + "件";
    }
}
