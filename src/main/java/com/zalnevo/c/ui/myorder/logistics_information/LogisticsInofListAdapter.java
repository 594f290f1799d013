/*
 * Adapter for the list of shipments in one order: each row shows one deliver region's logo, name,
 * latest logistics text and time, plus a nested goods list. Tapping any goods item opens the
 * logistics detail screen for that row's region and delivery number, using the order store id
 * given at construction.
 */
package com.zalnevo.c.ui.myorder.logistics_information;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.OrderQueryLogisticsForRegionInfoOutputListBean;

import java.util.List;

/**
 * The adapter is raw, so items arrive as Object and convert casts them; the data list must hold
 * only OrderQueryLogisticsForRegionInfoOutputListBean.
 */
public class LogisticsInofListAdapter extends BaseQuickAdapter {
    private Context context;
    private String orderStoreId;


    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        convertItem(holder, (OrderQueryLogisticsForRegionInfoOutputListBean) item);
    }

    /**
     * Every row inflates item_logistics_info_list.
     */
    public LogisticsInofListAdapter(Context context, String orderStoreId, @Nullable List<OrderQueryLogisticsForRegionInfoOutputListBean> data) {
        super(R.layout.item_logistics_info_list, data);
        this.context = context;
        this.orderStoreId = orderStoreId;
    }

    protected void convertItem(BaseViewHolder helper, final OrderQueryLogisticsForRegionInfoOutputListBean item) {
        //设置仓库LOGO
        ImageView goodsCover = helper.getView(R.id.iv_warehouse_logo);
        // The same business icon stands in both while the logo loads and when loading fails.
        Glide.with(context).load(item.getDeliverRegionIcon()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_biz_icon)
                .error(R.drawable.ic_biz_icon)
                .into(goodsCover);
        //仓库名称
        helper.setText(R.id.tv_warehouse_name, item.getDeliverRegionName());
        //最新物流信息
        helper.setText(R.id.tv_logistics_info, item.getDeliverInfo());
        //最新时间
        helper.setText(R.id.tv_logistics_time, item.getDeliverTime());
        //物流列表商品列表
        RecyclerView recyclerView = helper.getView(R.id.rv_goods);
        // A new layout manager and goods adapter are set on every bind, so a recycled row always
        // shows the goods of the item now bound to it.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        LogisticsInfoListGoodsAdapter goodsAdapter = new LogisticsInfoListGoodsAdapter(context, item.getGoodsInfoList());
        // Any goods position opens the same target, since position is not used.
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The context is cast to Activity, so the adapter must be built with an Activity
                // context; the region id is turned into a string for the navigator.
                ActivityNavigator.openLogisticsInformation((Activity) context, orderStoreId, String.valueOf(item.getDeliverRegionId()), item.getDeveliyNo());
            }
        });
        recyclerView.setAdapter(goodsAdapter);
    }
}
