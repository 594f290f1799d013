/*
 * Binds each GoodsBean from a search result to an item_search_goods row. convert calls bindGoods,
 * which first hides or clears every optional view because rows are reused. It then fills the
 * cover, title, price and tags through bindCommonInfo. A switch on the promotion type then picks
 * the panic-buy, group-buy or normal layout, and each of these toggles buttons and price labels.
 * The title view's tag holds the bean being shown, so an image that loads later can tell whether
 * its row now shows a different item. Cart-button clicks go to the shared listener.
 */
package com.zalnevo.c.ui.search.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.c.internal.widget.CenteredImageSpan;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.shop.ui.goods.listener.OnGoodsClickListener;

import java.util.List;

//搜索结果
public class SearchResultAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * Called from the cart button with the cover view and the bean; while null, clicks do nothing.
     */
    private OnGoodsClickListener listener;
    private Context context;

    public SearchResultAdapter(Context context) {
        super(R.layout.item_search_goods);
        this.context = context;
    }

    public void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        bindGoods(helper, item);
    }


    /**
     * The reset comes first so that no visibility, text or enabled state set for an earlier item
     * on a reused row leaks into this one.
     */
    protected void bindGoods(BaseViewHolder holder, final GoodsBean bean) {
        holder.setVisible(R.id.tv_unit, false);
        holder.setVisible(R.id.iv_left_tag, false);
        holder.setVisible(R.id.iv_right_tag, false);
        holder.setVisible(R.id.tv_sold_out, false);
        holder.setVisible(R.id.seekbar, false);
        holder.setVisible(R.id.tv_origin_price, false);
        holder.setVisible(R.id.iv_cart_add, false);
        holder.setVisible(R.id.tv_buy, false);
        holder.setVisible(R.id.tv_cart_desc, false);
        holder.setVisible(R.id.rl_panic_buy, false);
        holder.setVisible(R.id.rl_group_buy, false);
        holder.setText(R.id.tv_spec, "");
        // The panic-buy branch can disable this button, so it is re-enabled here for every bind.
        holder.getView(R.id.tv_buy).setEnabled(true);

        bindCommonInfo(holder, bean);

        TextView tvTitle = holder.getView(R.id.tv_title);
        // The bean is stored under the title's id as a key and is later compared by reference in
        // the Glide callback of bindNormal.
        tvTitle.setTag(R.id.tv_title, bean);
        tvTitle.setMaxLines(2);
        // Types 998 and 1640 go to panic buy and 999 and 1821 go to group buy, with 1821 passing
        // true as explosion; any other type uses the normal layout and starts at one title line,
        // which bindNormal may raise to two.
        switch (bean.getProType()) {
            case 998:
            case 1640: {
                holder.setVisible(R.id.rl_panic_buy, true);
                holder.setVisible(R.id.rl_group_buy, false);
                bindPanicBuy(holder, bean);
                break;
            }
            case 999:
            case 1821:
                holder.setVisible(R.id.rl_panic_buy, false);
                holder.setVisible(R.id.rl_group_buy, true);
                bindGroupBuy(holder, bean, bean.getProType() == 1821);
                break;
            default:
                tvTitle.setMaxLines(1);
                bindNormal(holder, bean);
                break;
        }
    }

    private void bindPanicBuy(BaseViewHolder holder, GoodsBean bean) {
        holder.setVisible(R.id.seekbar, false);
        holder.setVisible(R.id.tv_sold_out, false);
        holder.setVisible(R.id.tv_buy, true);
        holder.setVisible(R.id.iv_cart_add, false);
        holder.setVisible(R.id.tv_buy, true);
        // This needs a non-null, non-empty promotion list. A positive stock of the first promotion
        // gives an enabled buy label; zero or less gives the sold-out label and disables the
        // button.
        if (bean.getPromotionList().get(0).getProStock() > 0) {
            holder.setText(R.id.tv_buy, "立即抢");
        } else {
            holder.setText(R.id.tv_buy, "已抢光");
            holder.getView(R.id.tv_buy).setEnabled(false);
        }
        ((TextView) holder.getView(R.id.tv_title)).setMaxLines(2);
        // The original price goes into tv_origin_price, which bindGoods hid; showOriginPrice shows
        // it only when the price is nonzero.
        showOriginPrice((TextView) holder.getView(R.id.tv_origin_price), bean);
    }

    private void bindGroupBuy(BaseViewHolder holder, final GoodsBean bean, boolean explosion) {
        if (explosion) {
            // Only the explosion variant gets a head count such as "3人成团"; the view stays hidden
            // unless the promotion status below shows it.
            holder.setText(R.id.tv_group_count, bean.getNeedJoinCount() + "人成团");
        } else {
            holder.setText(R.id.tv_group_count, "");
        }
        holder.setVisible(R.id.tv_group_count, false);
        // With a null or empty promotion list none of these toggles run, so the cart and buy
        // buttons keep the hidden state that bindGoods set.
        if (bean.getPromotionList() != null && !bean.getPromotionList().isEmpty()) {
            // Status 0 shows the add-to-cart icon. Any other status shows the buy button with the
            // group label, plus the head count and the single price.
            if (bean.getPromotionList().get(0).getProStatus() == 0) {
                bindCartAdd(holder, bean);
                holder.setVisible(R.id.iv_cart_add, true);
                holder.setVisible(R.id.tv_buy, false);
                holder.setVisible(R.id.tv_group_count, false);
                holder.setVisible(R.id.tv_single_price, false);
            } else {
                holder.setVisible(R.id.iv_cart_add, false);
                holder.setVisible(R.id.tv_buy, true);
                holder.setText(R.id.tv_buy, "去拼团");
                holder.setVisible(R.id.tv_group_count, true);
                holder.setVisible(R.id.tv_single_price, true);
            }
        }

        ((TextView) holder.getView(R.id.tv_title)).setMaxLines(2);
        TextView tvOldPrice = holder.getView(R.id.tv_single_price);
        tvOldPrice.setText("¥" + bean.getPrimePrice());
        // setFlags replaces every paint flag with strike-through alone, which clears
        // anti-aliasing, so the next line turns it back on.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOldPrice.getPaint().setAntiAlias(true);

        ((TextView) holder.getView(R.id.tv_origin_price)).setText("");
    }

    private void bindNormal(BaseViewHolder holder, final GoodsBean bean) {
        final TextView tvTitle = holder.getView(R.id.tv_title);
        // Type 1037 gets a two-line title with an icon drawn into it. Type 1634 gets the full
        // goods name on two lines. Other types get the short title on one line plus a sales-unit
        // suffix.
        if (bean.getStoreType() == 1037) { //国际商品
            tvTitle.setMaxLines(2);
            Glide.with(context)
                    .load(bean.getProduceIcon())
                    .into(new SimpleTarget<GlideDrawable>(DensityUtils2.dp2px(15f), DensityUtils2.dp2px(15f)) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            // If the row has since been bound to another bean, the result is
                            // dropped so an old icon cannot overwrite the newer title.
                            if (tvTitle.getTag(R.id.tv_title) != bean) {
                                return;
                            }
                            String text = context.getString(R.string.goods_country, bean.getGoodsName());
                            if (resource != null) {
                                resource.setBounds(0, 0, DensityUtils2.dp2px(15f), DensityUtils2.dp2px(15f));
                                SpannableString spannableString = new SpannableString(text);
                                CenteredImageSpan span = new CenteredImageSpan(context, 0);
                                span.setDrawable(resource);
                                // The image span covers characters 0 and 1 of the formatted text,
                                // so the icon is drawn in place of those two characters.
                                spannableString.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvTitle.setText(spannableString);
                            } else {
                                tvTitle.setText(bean.getGoodsName());
                            }
                        }
                    });
        } else if (bean.getStoreType() == 1634) {
            tvTitle.setMaxLines(2);
            tvTitle.setText(bean.getGoodsName());
        } else {
            tvTitle.setMaxLines(1);
            tvTitle.setText(bean.getShortTitle());
            holder.setVisible(R.id.tv_unit, true);
            holder.setText(R.id.tv_unit, GoodsUtils.getSalesUnitSuffix(bean));
        }

        // Goods in stock show the cart icon; with zero or negative stock the cart description is
        // shown and enabled instead.
        if (bean.getGoodsStock() > 0) {    //显示购物车
            holder.setVisible(R.id.tv_cart_desc, false);
            holder.setVisible(R.id.iv_cart_add, true);
        } else {
            holder.setVisible(R.id.tv_cart_desc, true);
            holder.setVisible(R.id.iv_cart_add, false);
            holder.getView(R.id.tv_cart_desc).setEnabled(true);
        }

        // The click listener is attached even when the cart icon was hidden above.
        bindCartAdd(holder, bean);

        // In this branch the struck-through original price is written into tv_spec, which
        // bindGoods cleared, rather than into tv_origin_price.
        showOriginPrice((TextView) holder.getView(R.id.tv_spec), bean);
    }

    /**
     * Each bind replaces the view's click listener, so a click always reports the bean from the
     * latest bind on that row.
     */
    private void bindCartAdd(BaseViewHolder holder, final GoodsBean bean) {
        View cartView = holder.getView(R.id.iv_cart_add);
        final View finalCover = holder.getView(R.id.iv_cover);
        cartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGoodsClick(finalCover, bean);
                }
            }
        });
    }

    private void bindCommonInfo(BaseViewHolder holder, final GoodsBean bean) {
        ImageView ivIcon = holder.getView(R.id.iv_cover);
        // Loads the cover as a bitmap with the default drawable as placeholder and on error;
        // SOURCE caches the source data on disk.
        Glide.with(context)
                .load(bean.getCoverImage())
                .asBitmap()
                .error(R.drawable.ic_default)
                .placeholder(R.drawable.ic_default)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivIcon);
        holder.setText(R.id.tv_title, bean.getGoodsName());
        TextView tvPrice = holder.getView(R.id.tv_price);
        // This sale-price text is overwritten by showPrice at the end of this method, so the row
        // ends up showing the effective price.
        tvPrice.setText(SpanUtils2
                .of(context.getString(R.string.money_head2, PriceFormatter.format(bean.getSalePrice())))
                .setSubText(context.getString(R.string.money_head))
                .setTextSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall)).build());
        holder.setText(R.id.tv_tag, bean.getGoodsTag());

        bindTags(holder, bean);

        showPrice(tvPrice, bean);
    }

    /**
     * A zero original price clears the text but does not change visibility, so a view hidden by
     * bindGoods stays hidden.
     */
    private void showOriginPrice(TextView textView, GoodsBean bean) {
        float originalPrice = GoodsUtils.getOriginalPrice(bean);
        if (originalPrice != 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("¥" + PriceFormatter.format(originalPrice));
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            textView.setText("");
        }
    }

    /**
     * The effective price is the main text and money_head is the sub text, drawn at the
     * app_text_lsmall size.
     */
    private void showPrice(TextView textView, GoodsBean bean) {
        float price = GoodsUtils.getEffectivePrice(bean);
        textView.setText(SpanUtils2
                .of(context.getString(R.string.money_head2, PriceFormatter.format(price)))
                .setSubText(context.getString(R.string.money_head))
                .setTextSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall)).build());
    }

    private void bindTags(BaseViewHolder holder, final GoodsBean bean) {
        List<PromotionBean> proList = bean.getPromotionList();
        // The left tag uses the first promotion's tag image and is shown only for store types
        // other than 1634 and 1037 that have promotions.
        if (bean.getStoreType() != 1634 && bean.getStoreType() != 1037
                && proList != null && !proList.isEmpty()) {
            ImageView ivLeftTag = holder.getView(R.id.iv_left_tag);
            holder.setVisible(R.id.iv_left_tag, true);
            Glide.with(context)
                    .load(proList.get(0).getProTag())
                    .into(ivLeftTag);
        }

        // Nothing here hides the member tag; for non-member goods it stays hidden only because
        // bindGoods hid it.
        if (bean.isMember()) {//显示会员
            ImageView ivRightTag = holder.getView(R.id.iv_right_tag);
            ivRightTag.setVisibility(View.VISIBLE);
            ivRightTag.setImageResource(R.drawable.ic_goods_tag_member_price);
        }
    }
}
