/*
 * Fills one goods row in the category list from a GoodsBean. The factory inflates the row and the
 * holder binds its views by id. bind then loads the cover image, sets the title, a styled price
 * and the unit suffix, and shows a promotion tag and prompt taken from the first promotion only.
 * Taps on the cart icon and on the row body go to the adapter's goods item listener, if set, with
 * the bean of this row.
 */
package com.zalnevo.c.ui.goods.remove.holder;

import android.support.annotation.LayoutRes;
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
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.internal.base.adapter.BaseViewBinder;
import com.zalnevo.app.internal.base.adapter.MultiTypeViewHolder;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.app.ui.goods.remove.GoodsCateAdapter;

import java.util.List;

/**
 * Describe:商品列表ViewHolder
 */
public class GoodsItemHolderFactory extends BaseViewBinder {

    @Override
    public MultiTypeViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutId) {
        // Inflated with the parent for layout params but left unattached, because the list adds
        // the view itself.
        return new ViewHolder(inflater.inflate(layoutId, parent, false));
    }

    static class ViewHolder extends MultiTypeViewHolder<GoodsCateAdapter, GoodsBean> {
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.iv_cart_add)
        ImageView ivCartAdd;
        @BindView(R.id.tv_prompt)
        TextView tvPrompt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(final GoodsCateAdapter adapter, final GoodsBean goodsBean) {
            // The same default drawable serves as placeholder while loading and as fallback on
            // error, and the SOURCE strategy keeps the original download in the disk cache.
            Glide.with(adapter.getContext3())
                    .load(goodsBean.getCoverImage())
                    .asBitmap()
                    .error(R.drawable.ic_default)
                    .placeholder(R.drawable.ic_default)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivCover);
            // The price text is built from the formatted sale price inside the money_head2 string,
            // with money_head as sub text and a size from app_text_lsmall. getDimension returns
            // pixels as a float, which the cast truncates.
            tvTitle.setText(goodsBean.getGoodsName());
            //价格
            SpannableStringBuilder price1 = SpanUtils2.of(adapter.getContext3().getString(R.string.money_head2, PriceFormatter.format(goodsBean.getSalePrice())))
                    .setSubText(adapter.getContext3().getString(R.string.money_head))
                    .setTextSize((int) adapter.getContext3().getResources().getDimension(R.dimen.app_text_lsmall))
                    .build();
            tvPrice.setText(price1);

            // Only the first promotion drives the tag and prompt, so later entries in the list are
            // not shown.
            List<PromotionBean> promotionList = goodsBean.getPromotionList();
            if (promotionList != null
                    && !promotionList.isEmpty()) {
                ivTag.setVisibility(View.VISIBLE);
                Glide.with(adapter.getContext3())
                        .load(promotionList.get(0).getProTag())
                        .into(ivTag);
                // A null or empty promotion info hides the prompt rather than showing an empty
                // line.
                if(TextUtils.isEmpty(promotionList.get(0).getProInfo())){
                    tvPrompt.setVisibility(View.GONE);
                }
                else{
                    tvPrompt.setVisibility(View.VISIBLE);
                    tvPrompt.setText(promotionList.get(0).getProInfo());
                }
            } else {
                // Both views are hidden explicitly, so a recycled row that showed a promotion
                // before does not keep its tag or prompt.
                ivTag.setVisibility(View.GONE);
                tvPrompt.setVisibility(View.GONE);
            }

            // For example a sales unit of "kg" shows as "/kg", and an empty unit clears the text
            // left over from an earlier bind.
            if (!TextUtils.isEmpty(goodsBean.getSalesUnit())) {
                tvUnit.setText("/" + goodsBean.getSalesUnit());
            } else {
                tvUnit.setText("");
            }
            ivCartAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.getGoodsItemListener() != null) {
                        // The cover view is passed together with the bean, so the listener gets
                        // both the tapped goods and the image view of this row.
                        adapter.getGoodsItemListener().onGoodsClick(ivCover, goodsBean);
                    }
                }
            });
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.getGoodsItemListener() != null) {
                        adapter.getGoodsItemListener().onGoodsSelected(goodsBean);
                    }
                }
            });
        }
    }
}
