/*
 * Shows a home-page section of flash-sale goods as a title image, a "more" link and a horizontal
 * list. bindData reads the section from the item, loads its title image and forwards "more" taps
 * to the outer adapter's header listener. It then parses the section's JSON text into goods and
 * hands them to a list adapter created once per holder. Taps on a goods item go to the outer
 * adapter's panic-buy listener together with the matching parsed goods object.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;
import com.zalnevo.c.network.gson.GsonProvider;
import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.c.ui.home.allharbor.adapter.ScrambleTradeGoodsListAdapter;
import com.zalnevo.c.ui.home.allworld.ItemData;
import com.zalnevo.c.ui.home.decoration.FirstItemSpacingDecoration;

import java.util.List;

/**
 * 抢购商品横向列表，商品来自模块的 contentJson
 */
public class ScrambleTradeGoodsListHolder extends BaseHolder<ItemData> {

    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    public ScrambleTradeGoodsListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Layout manager and spacing are set once per holder, because bindData runs again every
        // time the holder is reused.
        rvGoods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvGoods.addItemDecoration(new FirstItemSpacingDecoration());
    }

    @Override
    public void bindData(final AllHarborAdapter adapter, int position, ItemData itemData) {
        super.bindData(adapter, position, itemData);
        // An item without data leaves the title, link and list untouched.
        if (itemData.getData() == null) {
            return;
        }
        HomeSectionBean section = (HomeSectionBean) itemData.getData();
        Glide.with(context).load(section.getSectionTitleimg()).into(ivTitle);
        // The header listener is read at tap time, so one set on the outer adapter after binding
        // is still used.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getHeaderClickListener() != null) {
                    adapter.getHeaderClickListener().onClick(v);
                }
            }
        });
        // Without content JSON, binding stops before the inner list is touched.
        if (TextUtils.isEmpty(section.getContentJson())) {
            return;
        }
        // The TypeToken is needed for Gson to produce List<PanicBuyGoodsBean> rather than a list
        // of generic maps.
        final List<PanicBuyGoodsBean> goodsList = GsonProvider.createGson()
                .fromJson(section.getContentJson(), new TypeToken<List<PanicBuyGoodsBean>>() {
                }.getType());
        // On rebinds the inner adapter is reused; only its items and click listener are replaced.
        ScrambleTradeGoodsListAdapter goodsAdapter = (ScrambleTradeGoodsListAdapter) rvGoods.getAdapter();
        if (goodsAdapter == null) {
            goodsAdapter = new ScrambleTradeGoodsListAdapter(adapter, context);
            rvGoods.setAdapter(goodsAdapter);
        }
        goodsAdapter.setItems(goodsList);
        goodsAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int groupPosition, int childPosition) {
                if (adapter.getPanicBuyListener() != null) {
                    // groupPosition is used as the index into the parsed list, so it must follow
                    // the order setItems received.
                    adapter.getPanicBuyListener().onClick(view, goodsList.get(groupPosition));
                }
            }
        });
    }
}
