/*
 * Builds and fills the header row for a first-level goods category. The factory inflates the
 * layout and wraps it in a holder whose fields are bound by id, and bind then copies state from
 * the shared GoodsCateAdapter onto those views. The category name is written both to the adapter
 * and to the spinner text, and the price-sort icon and filter selection are read back from the
 * adapter. The three clickable areas forward taps to the adapter's item-visibility listener when
 * one is set, so sort and filter state lives in the adapter and the holder only reflects it.
 */
package com.zalnevo.c.ui.goods.remove.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalnevo.c.R;
import com.zalnevo.app.internal.base.adapter.BaseViewBinder;
import com.zalnevo.app.internal.base.adapter.MultiTypeViewHolder;
import com.zalnevo.c.model.data.entity.GoodsCategoryBean;
import com.zalnevo.app.ui.goods.remove.GoodsCateAdapter;

/**
 * Describe:商品分类的一级分类ViewHolder
 */
public class GoodsFirstCateHolderFactory extends BaseViewBinder {

    @Override
    public MultiTypeViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutId) {
        // The view is inflated with the parent for layout params but not attached, since the list
        // attaches item views itself.
        return new ViewHolder(inflater.inflate(layoutId, parent, false));
    }

    static class ViewHolder extends MultiTypeViewHolder<GoodsCateAdapter, GoodsCategoryBean> {
        @BindView(R.id.tv_spinner)
        TextView tvSpinner;
        @BindView(R.id.ll_sales)
        LinearLayout llSales;
        @BindView(R.id.iv_price_sort)
        ImageView ivPriceSort;
        @BindView(R.id.ll_filtrate)
        LinearLayout llFiltrate;
        @BindView(R.id.iv_filter)
        ImageView ivFilter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(final GoodsCateAdapter adapter, final GoodsCategoryBean goodsCategoryBean) {
            // The adapter keeps the current category name, so other code reading it sees the name
            // of the last bound header.
            adapter.setCateName(goodsCategoryBean.getCateName());
            tvSpinner.setText(goodsCategoryBean.getCateName());
            // price sort state: 0 none, 1 ascending, -1 descending
            switch (adapter.getPriceSort()) {
                case 0:
                    Glide.with(adapter.getContext3()).load((Integer) R.drawable.ic_sales_normal).into(ivPriceSort);
                    break;
                case 1:
                    Glide.with(adapter.getContext3()).load((Integer) R.drawable.ic_sales_up).into(ivPriceSort);
                    break;
                case -1:
                    Glide.with(adapter.getContext3()).load((Integer) R.drawable.ic_sales_down).into(ivPriceSort);
                    break;
            }
            // The selected flag lets a state-based drawable on the filter icon show whether
            // filtering is active.
            ivFilter.setSelected(adapter.isFilterSelected());

            // Listeners are set again on each bind and replace the previous ones, so every tap
            // uses the adapter from the latest bind. The null check makes the listener optional.
            tvSpinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.getItemVisibilityListener() != null) {
                        adapter.getItemVisibilityListener().onItemShown(v);
                    }
                }
            });
            llSales.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.getItemVisibilityListener() != null) {
                        adapter.getItemVisibilityListener().onReset();
                    }
                }
            });
            llFiltrate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.getItemVisibilityListener() != null) {
                        adapter.getItemVisibilityListener().onItemHidden(v);
                    }
                }
            });
        }
    }
}
