/*
 * Shows second-level categories as a row of tabs inside one list item. The holder builds a
 * CommonNavigator with a GoodsCateTabAdapter once, in its constructor. Each bind then swaps in the
 * new category list, routes tab taps to the outer adapter's category-selected listener, and moves
 * the indicator to the first category flagged as selected.
 */
package com.zalnevo.c.ui.goods.remove.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.app.internal.base.adapter.BaseViewBinder;
import com.zalnevo.app.internal.base.adapter.MultiTypeViewHolder;
import com.zalnevo.c.model.data.entity.GoodsCategoryBean;
import com.zalnevo.app.ui.goods.remove.GoodsCateAdapter;
import com.zalnevo.app.ui.goods.remove.GoodsCateTabAdapter;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class GoodsSecondCateHolderFactory extends BaseViewBinder {

    @Override
    public MultiTypeViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutId) {
        return new ViewHolder(inflater.inflate(layoutId, parent, false));
    }

    static class ViewHolder extends MultiTypeViewHolder<GoodsCateAdapter, List<GoodsCategoryBean>> {

        @BindView(R.id.magic_indicator)
        MagicIndicator magicIndicator;

        /**
         * Created once per holder and reused on every bind, so only its data and click listener
         * change between rows.
         */
        GoodsCateTabAdapter cateAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            CommonNavigator commonNavigator = new CommonNavigator(itemView.getContext());
            // With adjust mode off, the navigator does not stretch the tabs to fill the width.
            commonNavigator.setAdjustMode(false);
            cateAdapter = new GoodsCateTabAdapter(itemView.getContext(), magicIndicator);
            commonNavigator.setAdapter(cateAdapter);
            magicIndicator.setNavigator(commonNavigator);
        }

        @Override
        public void bind(final GoodsCateAdapter adapter, List<GoodsCategoryBean> data) {
            cateAdapter.setCategories(data);
            // The listener is replaced on each bind so that taps reach the listener of the adapter
            // passed in most recently. With no listener set, a tap does nothing.
            cateAdapter.setOnCateTabClickListener(new GoodsCateTabAdapter.OnCateTabClickListener() {
                @Override
                public void onCateTabClick(int index, GoodsCategoryBean data) {
                    if (adapter.getCategorySelectedListener() != null) {
                        adapter.getCategorySelectedListener().onCategorySelected(index, data);
                    }
                }
            });
            // A null or empty list leaves the indicator where it was. For selected flags false,
            // true, true the loop stops at index 1 and selects that tab.
            if(data != null && data.size() > 0){
                // select the first selected category, or the first tab if none is selected
                int selectIndex = 0;
                for(int i = 0; i < data.size(); i++){
                    if(data.get(i).isSelected()){
                        selectIndex = i;
                        break;
                    }
                }
                // The indicator is told of the page change directly, since no pager drives it
                // here.
                magicIndicator.onPageSelected(selectIndex);
            }
        }
    }
}
