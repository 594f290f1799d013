/*
 * Shows a horizontal strip of imported goods inside one row of the all-harbor list. bindData turns
 * the row's HomeRecommendBean list into GoodsBean items and reuses or creates the inner
 * ImportGoodsListAdapter on the nested RecyclerView. It then registers a listener that passes
 * inner clicks, with this row's position, to the outer adapter's item listener.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.c.ui.home.allharbor.adapter.ImportGoodsListAdapter;
import com.zalnevo.c.ui.home.allworld.ItemData;
import com.zalnevo.c.ui.home.decoration.FirstItemSpacingDecoration;
import com.zalnevo.c.ui.home.mapper.AllHarborMapper;

import java.util.List;

/**
 * 进口商品列表
 */
public class ImportGoodsListHolder extends BaseHolder<ItemData> {

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    public ImportGoodsListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The layout manager and decoration are set once per holder, not in bindData, so rebinding
        // a recycled holder never adds the decoration twice.
        rvGoods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvGoods.addItemDecoration(new FirstItemSpacingDecoration());
    }

    @Override
    public void bindData(final AllHarborAdapter adapter, final int position, ItemData itemData) {
        // Null or non-List data returns early, so the strip keeps showing the items from the
        // previous bind.
        if (itemData.getData() == null || !(itemData.getData() instanceof List)) {
            return;
        }

        List<GoodsBean> goodsBeanList = AllHarborMapper.toGoodsList((List<HomeRecommendBean>) itemData.getData(), "");

        // The inner adapter is created on the first bind with the outer adapter and the context,
        // and it is kept across later binds.
        ImportGoodsListAdapter goodsAdapter = (ImportGoodsListAdapter) rvGoods.getAdapter();
        if (goodsAdapter == null) {
            goodsAdapter = new ImportGoodsListAdapter(adapter, this.context);
            rvGoods.setAdapter(goodsAdapter);
        }


        goodsAdapter.setItems(goodsBeanList);
        bindItemClick(adapter, position, goodsBeanList, goodsAdapter);
    }

    private void bindItemClick(final AllHarborAdapter adapter, final int position, final List<GoodsBean> goodsList, ImportGoodsListAdapter goodsAdapter) {
        goodsAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int groupPosition, int childPosition) {
                if (adapter.getItemListener() != null) {
                    // The outer row position is the one captured at bind time. The inner
                    // groupPosition and childPosition pass through unchanged, together with the
                    // row's view type.
                    adapter.getItemListener().onItemChildClick(rvGoods, view, position, groupPosition, adapter.getItemViewType(position), childPosition);
                }
            }
        });
    }
}
