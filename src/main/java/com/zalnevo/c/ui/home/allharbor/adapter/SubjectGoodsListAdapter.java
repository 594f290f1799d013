/*
 * Shows a subject's goods as cards followed by one extra "more" cell, but only when there is at
 * least one good. getItemCount reserves the extra slot, getItemViewType maps every position past
 * the data to TYPE_MORE, and onCreateViewHolder inflates the matching layout. bindViewHolder fills
 * goods cards from items and sends cart-icon taps to the goods listener held by the parent
 * AllHarborAdapter. The "more" cell gets no data or click handling here.
 */
package com.zalnevo.c.ui.home.allharbor.adapter;

import android.content.Context;
import com.bumptech.glide.Glide;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.app.internal.base.BaseViewHolder3;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.c.ui.home.allharbor.holder.BaseHolder;

import java.util.List;

public class SubjectGoodsListAdapter extends BaseRecyclerAdapter {

    private static final int TYPE_GOODS = 1;
    private static final int TYPE_MORE = 2;

    private Context context;
    private LayoutInflater inflater;
    private AllHarborAdapter harborAdapter;

    public SubjectGoodsListAdapter(AllHarborAdapter harborAdapter, Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.harborAdapter = harborAdapter;
    }

    /**
     * Only TYPE_GOODS and TYPE_MORE create a holder; any other view type returns null.
     */
    public BaseViewHolder3 onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder3 holder = null;
        View view;
        switch (viewType) {
            case TYPE_GOODS:
                view = inflater.inflate(R.layout.item_home_subject_goods, parent, false);
                holder = new SubjectGoodsItemHolder(view, context);
                break;
            case TYPE_MORE:
                view = inflater.inflate(R.layout.item_home_goods_more, parent, false);
                holder = new SubjectGoodsListAdapter.GoodsMoreHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void bindViewHolder(BaseViewHolder3 holder, int position) {
        super.bindViewHolder(holder, position);
        if (holder instanceof SubjectGoodsListAdapter.SubjectGoodsItemHolder) {
            final SubjectGoodsItemHolder itemHolder = (SubjectGoodsItemHolder) holder;
            // The cast assumes every entry in items is a GoodsBean; the "more" position never
            // reaches this line because its holder fails the instanceof check.
            final GoodsBean bean = (GoodsBean) items.get(position);
            itemHolder.bind(bean);
            // The listener is replaced on every bind, so a recycled holder always reports the bean
            // it currently shows.
            itemHolder.ivCartAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it may be set or cleared after binding;
                    // while it is null, taps on the cart icon do nothing.
                    if (harborAdapter.getGoodsListener() != null) {
                        harborAdapter.getGoodsListener().onGoodsClick(itemHolder.ivCover, bean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 goods give 4 cells, positions 0 to 2 are goods and 3 is "more"; an empty list
        // gives 0, so no lone "more" cell appears.
        return super.getItemCount() == 0 ? super.getItemCount() : super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position from items.size() onward is the trailing "more" cell.
        return position < items.size() ? TYPE_GOODS : TYPE_MORE;
    }


    /**
     * 商品holder
     */
    static class SubjectGoodsItemHolder extends BaseHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.iv_cart_add)
        ImageView ivCartAdd;
        @BindView(R.id.tv_spec)
        TextView tvSpec;
        @BindView(R.id.iv_left_tag)
        ImageView ivLeftTag;
        @BindView(R.id.iv_right_tag)
        ImageView ivRightTag;
        @BindView(R.id.tv_origin_price)
        TextView tvOriginPrice;
        @BindView(R.id.tv_unit)
        TextView tvUnit;

        /**
         * The adapter's context, used for string and dimension lookups and for loading the
         * promotion tag; the cover image uses the item view's own context instead.
         */
        private Context itemContext;

        public SubjectGoodsItemHolder(View itemView, Context context) {
            super(itemView);
            this.itemContext = context;
            ButterKnife.bind(this, itemView);
        }

        public void bind(GoodsBean bean) {
            // DiskCacheStrategy.SOURCE keeps the downloaded source image in the disk cache, and
            // ic_default shows until the load finishes.
            Glide.with(itemView.getContext()).load(bean.getCoverImage()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.ic_default).into(ivCover);
            tvTitle.setText(bean.getShortTitle());
            tvPrice.setText(itemContext.getString(R.string.money_head2, PriceFormatter.format(bean.getSalePrice())));
            tvUnit.setText(GoodsUtils.getSalesUnitSuffix(bean));
            List<PromotionBean> promos = bean.getPromotionList();
            // Only the first promotion's tag image is shown; a null or empty list hides the left
            // tag.
            if (promos == null || promos.isEmpty()) {
                ivLeftTag.setVisibility(View.GONE);
            } else {
                ivLeftTag.setVisibility(View.VISIBLE);
                Glide.with(itemContext).load(promos.get(0).getProTag()).into(ivLeftTag);
            }
            // The member tag wins over the tax and postage tags. Example: a member item that is
            // also free of postage shows only ic_goods_tag_member_price.
            if (bean.isMember()) {
                ivRightTag.setVisibility(View.VISIBLE);
                ivRightTag.setImageResource(R.drawable.ic_goods_tag_member_price);
            } else if (bean.isFreeTax() || bean.isFreeMail()) {
                ivRightTag.setVisibility(View.VISIBLE);
                // Both flags set selects the combined tag; otherwise the single matching flag
                // picks its own tag.
                if (bean.isFreeTax() && bean.isFreeMail()) {
                    ivRightTag.setImageResource(R.drawable.ic_goods_tag_bybs);
                } else if (bean.isFreeTax()) {
                    ivRightTag.setImageResource(R.drawable.ic_goods_tag_bs);
                } else if (bean.isFreeMail()) {
                    ivRightTag.setImageResource(R.drawable.ic_goods_tag_by);
                }
            } else {
                ivRightTag.setVisibility(View.GONE);
            }
            // bindPrice sets the final text of tvPrice, replacing the plain text set earlier in
            // this method.
            bindPrice(tvPrice, bean);
            bindOriginPrice(tvOriginPrice, bean);
        }

        private void bindOriginPrice(TextView tvOriginPrice, GoodsBean bean) {
            // A value of exactly 0 is taken to mean "no original price to show".
            float price = GoodsUtils.getOriginalPrice(bean);
            if (price != 0) {
                tvOriginPrice.setVisibility(View.VISIBLE);
                tvOriginPrice.setText("¥" + PriceFormatter.format(price));
                // Paint.setFlags replaces the paint's whole flag set with the strike-through flag.
                tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // INVISIBLE rather than GONE keeps the view's space, so the card layout does not
                // shift between items with and without an original price.
                tvOriginPrice.setVisibility(View.INVISIBLE);
            }
        }

        private void bindPrice(TextView textView, GoodsBean bean) {
            float price = GoodsUtils.getEffectivePrice(bean);
            // Formats the effective price with the money_head2 string, then passes the money_head
            // string as sub-text with a size read from app_text_lsmall in pixels and truncated to
            // int.
            textView.setText(SpanUtils2.of(itemContext.getString(R.string.money_head2, PriceFormatter.format(price))).setSubText(itemContext.getString(R.string.money_head)).setTextSize((int) (itemContext.getResources().getDimension(R.dimen.app_text_lsmall))).build());
        }

    }


    /**
     * @desc 商品查看更多
     */
    static class GoodsMoreHolder extends BaseViewHolder3 {

        /**
         * No views are bound; the cell's look comes entirely from item_home_goods_more.
         */
        public GoodsMoreHolder(View itemView) {
            super(itemView);
        }
    }
}
