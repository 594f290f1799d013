/*
 * Shows a horizontal list of recipes inside one row of the all-harbor list and logs how long
 * creating and binding the row take. bindData maps the row's HomeRecommendBean list to
 * HomeCookBookBean items and reuses or creates a KitchenRecipeListAdapter on the nested
 * RecyclerView. It then registers a listener that sends inner clicks to the outer adapter's item
 * listener with this row's position and view type.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.HomeCookBookBean;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.c.ui.home.allharbor.adapter.KitchenRecipeListAdapter;
import com.zalnevo.c.ui.home.allworld.ItemData;
import com.zalnevo.c.ui.home.decoration.FirstItemEdgeDecoration;
import com.zalnevo.c.ui.home.mapper.AllHarborMapper;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 菜谱类型 --  美味厨房列表
 */
public class KitchenRecipeListHolder extends BaseHolder<ItemData> {

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    public KitchenRecipeListHolder(View itemView) {
        super(itemView);
        // The millisecond timestamp is taken before binding, so the logged cost covers the
        // ButterKnife bind, the layout manager and the decoration.
        long cur = System.currentTimeMillis();
        ButterKnife.bind(this, itemView);
        rvGoods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Added only here, once per holder, so rebinding never stacks decorations.
        rvGoods.addItemDecoration(new FirstItemEdgeDecoration());
        Logger.d((Object) ("KitchenRecipeListHolder create cost time=" + (System.currentTimeMillis() - cur)));
    }

    @Override
    public void bindData(final AllHarborAdapter adapter, final int position, ItemData itemData) {
        long cur = System.currentTimeMillis();
        // Data that is null or not a List skips the update and keeps the previous items, but the
        // bind time is still logged.
        if (itemData.getData() != null && itemData.getData() instanceof List) {
            List<HomeCookBookBean> cookBookList = AllHarborMapper.toCookBookList((List<HomeRecommendBean>) itemData.getData());


            KitchenRecipeListAdapter recipeAdapter = (KitchenRecipeListAdapter) rvGoods.getAdapter();
            if (recipeAdapter == null) {
                // Unlike the import strip, this inner adapter gets only the context and not the
                // outer adapter.
                recipeAdapter = new KitchenRecipeListAdapter(this.context);
                rvGoods.setAdapter(recipeAdapter);
            }

            recipeAdapter.setItems(cookBookList);
            bindItemClick(adapter, position, cookBookList, recipeAdapter);
        }

        Logger.d((Object) ("KitchenRecipeListHolder onbind cost time=" + (System.currentTimeMillis() - cur)));
    }

    private void bindItemClick(final AllHarborAdapter adapter, final int position, final List<HomeCookBookBean> cookBookList, KitchenRecipeListAdapter recipeAdapter) {
        recipeAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int groupPosition, int childPosition) {
                if (adapter.getItemListener() != null) {
                    // The position is the outer row's position captured at bind time, which is why
                    // each bind installs a fresh listener.
                    adapter.getItemListener().onItemChildClick(rvGoods, view, position, groupPosition, adapter.getItemViewType(position), childPosition);
                }
            }
        });
    }
}
