/*
 * Shows the goods of the import goods section: one cell per goods item, plus one extra "more" cell
 * after them when there is at least one item. Each goods cell loads the cover image, title,
 * formatted effective price and unit. Its cart button looks up the goods listener on the parent
 * AllHarborAdapter when clicked and calls it with the image view and that item.
 */
package com.zalnevo.c.ui.home.allharbor.adapter;

import android.content.Context;
import com.bumptech.glide.Glide;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.app.internal.base.BaseViewHolder3;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.GoodsBean;

public class ImportGoodsListAdapter extends BaseRecyclerAdapter {

    /**
     * TYPE_ITEM is used for positions inside the item list, TYPE_MORE for the one extra last
     * position.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_MORE = 2;

    /**
     * The parent adapter is kept so that cart clicks read its goods listener at click time, which
     * lets a listener set after this adapter was built still take effect.
     */
    public ImportGoodsListAdapter(AllHarborAdapter allHarborAdapter, Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.harborAdapter = allHarborAdapter;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public BaseViewHolder3 createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder3 holder = null;
        switch (viewType) {
            case TYPE_ITEM:
                View itemView = inflater.inflate(R.layout.item_home_import_goods, parent, false);
                holder = new ImportGoodsItemHolder(itemView, context);
                break;
            case TYPE_MORE:
                View moreView = inflater.inflate(R.layout.item_home_goods_more, parent, false);
                // The "more" cell gets a plain white background, set in code on the inflated view.
                moreView.setBackgroundColor(Color.WHITE);
                holder = new ImportGoodsMoreHolder(moreView);
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((BaseViewHolder3) viewHolder, position);
    }

    @Override
    public void bindViewHolder(BaseViewHolder3 holder, int position) {
        super.bindViewHolder(holder, position);
        // The "more" holder sits one position past the end of items, so it is skipped here;
        // items.get would fail for it.
        if (holder instanceof ImportGoodsItemHolder) {
            final ImportGoodsItemHolder itemHolder = (ImportGoodsItemHolder) holder;
            final GoodsBean bean = (GoodsBean) items.get(position);
            itemHolder.bind(bean);
            // The click listener is set again on every bind because holders are reused. It closes
            // over the bean for the current position, not one bound earlier.
            itemHolder.ivCartAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (harborAdapter.getGoodsListener() != null) {
                        // The image view is passed rather than the clicked cart button.
                        harborAdapter.getGoodsListener().onGoodsClick(itemHolder.ivIcon, bean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0, so no lone "more" cell appears. Five goods give 6 positions.
        return super.getItemCount() == 0 ? super.getItemCount() : super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items, positions 0 to 4 are goods and position 5 is the "more" cell.
        return position < items.size() ? TYPE_ITEM : TYPE_MORE;
    }

    static class ImportGoodsMoreHolder extends BaseViewHolder3 {

        public ImportGoodsMoreHolder(View view) {
            super(view);
        }
    }

    /**
     * ButterKnife.bind fills the annotated view fields below through the generated
     * ImportGoodsItemHolder binding.
     */
    static class ImportGoodsItemHolder extends BaseViewHolder3 {

        public ImportGoodsItemHolder(View view, Context ctx) {
            super(view);
            ButterKnife.bind(this, view);
            context = ctx;

        }

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.iv_cart_add)
        ImageView ivCartAdd;

        /**
         * This context is used only by bindPrice, for string and dimension resources. Glide takes
         * its context from itemView instead.
         */
        private Context context;

        public void bind(GoodsBean bean) {

            // The divider colour fills the image while it loads and if loading fails.
            // dontTransform keeps Glide from applying any transformation to the image.
            Glide.with(itemView.getContext()).load(bean.getCoverImage())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.color.gray_divider)
                    .placeholder(R.color.gray_divider)
                    .dontTransform()
                    .into(ivIcon);
            tvTitle.setText(bean.getGoodsName());
            bindPrice(bean);

            //单位
            String salesUnitSuffix = GoodsUtils.getSalesUnitSuffix(bean);
            tvUnit.setText(salesUnitSuffix);

        }

        private void bindPrice(GoodsBean bean) {
            // The effective price comes from GoodsUtils and is formatted into the money_head2
            // string. The money_head string goes to SpanUtils2 as sub text, along with the normal
            // text size in pixels cut down to an int.
            float effectivePrice = GoodsUtils.getEffectivePrice(bean);
            SpannableStringBuilder spannable = SpanUtils2.of(context.getString(R.string.money_head2, PriceFormatter.format(effectivePrice)))
                    .setSubText(context.getString(R.string.money_head))
                    .setTextSize((int) context.getResources().getDimension(R.dimen.app_text_normal))
                    .build();

            tvPrice.setText(spannable);
        }
    }

    private LayoutInflater inflater;

    private AllHarborAdapter harborAdapter;

    private Context context;

}
