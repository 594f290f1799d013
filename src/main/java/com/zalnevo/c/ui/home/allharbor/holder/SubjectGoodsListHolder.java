/*
 * Shows the goods of a home-page topic section as a horizontal list. bindData takes the section's
 * second child, paints the row with that child's background colour and maps its recommend list to
 * goods through AllHarborMapper. The goods go to an inner adapter created once per holder and then
 * reused. Item taps are reported to the outer adapter's item listener together with this row's
 * position and view type.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.app.global.utils.ColorUtils;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.c.ui.home.allharbor.adapter.SubjectGoodsListAdapter;
import com.zalnevo.c.ui.home.allworld.ItemData;
import com.zalnevo.c.ui.home.decoration.FirstItemSpacingDecoration;
import com.zalnevo.c.ui.home.mapper.AllHarborMapper;

import java.util.List;

/**
 * 专题商品列表：专题第二个子模块的商品横向列表，末尾是“更多”
 */
public class SubjectGoodsListHolder extends BaseHolder<ItemData> {

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    public SubjectGoodsListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rvGoods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvGoods.addItemDecoration(new FirstItemSpacingDecoration());
    }

    @Override
    public void bindData(final AllHarborAdapter adapter, final int position, ItemData itemData) {
        super.bindData(adapter, position, itemData);
        // The item data must be a HomeSectionBean with at least two children; get(1) throws on
        // fewer.
        HomeSectionBean goodsSection = ((HomeSectionBean) itemData.getData()).getChildren().get(1);
        // An empty colour string gives 0, a fully transparent colour, so a reused row never keeps
        // an earlier background.
        itemView.setBackgroundColor(TextUtils.isEmpty(goodsSection.getSectionBgcolor())
                ? 0 : ColorUtils.parseColor(goodsSection.getSectionBgcolor()));
        List<GoodsBean> goodsList = AllHarborMapper.toGoodsList(goodsSection.getRecommendList(), "");

        SubjectGoodsListAdapter goodsAdapter = (SubjectGoodsListAdapter) rvGoods.getAdapter();
        if (goodsAdapter == null) {
            goodsAdapter = new SubjectGoodsListAdapter(adapter, context);
            rvGoods.setAdapter(goodsAdapter);
        }
        goodsAdapter.setItems(goodsList);
        goodsAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int groupPosition, int childPosition) {
                if (adapter.getItemListener() != null) {
                    // The inner RecyclerView is passed as the parent, the outer row position as
                    // position, and the tapped goods index as groupPosition, with childPosition
                    // passed through.
                    adapter.getItemListener().onItemChildClick(rvGoods, view, position, groupPosition,
                            adapter.getItemViewType(position), childPosition);
                }
            }
        });
    }
}
