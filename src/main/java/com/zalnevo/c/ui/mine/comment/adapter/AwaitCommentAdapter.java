/*
 * Binds one row per MyOrderBean. Each row shows the store name and logo, a horizontal strip of
 * goods icons, the goods count, the creation time and a styled pay amount. It also registers child
 * clicks for two buttons and the store area.
 */
package com.zalnevo.c.ui.mine.comment.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.c.model.data.entity.MyOrderBean;
import com.zalnevo.c.ui.myorder.adapter.OrderItemIconAdapter;

import java.util.List;

public class AwaitCommentAdapter extends BaseQuickAdapter<MyOrderBean, BaseViewHolder>
{
    private Activity activity;

    public AwaitCommentAdapter( Activity activity, List<MyOrderBean> data )
    {
        super( R.layout.item_my_wait_comment, data );
        this.activity = activity;
    }

    @Override
    protected void convert( BaseViewHolder helper, MyOrderBean o )
    {
        bindOrder( helper,o );
    }

    protected void bindOrder( BaseViewHolder holder, MyOrderBean order )
    {
        // These clicks reach the host through BaseQuickAdapter's item-child click listener, and
        // the adapter itself handles none of them.
        holder.addOnClickListener(R.id.tv_btn_right)
                .addOnClickListener(R.id.tv_btn_left)
                .addOnClickListener(R.id.rl_store);

        TextView goodsNameView = holder.getView(R.id.tv_order_info);
        // The goods list must be non-null. Exactly one item shows its SKU name as text, while zero
        // or several items hide that text and leave only the icon strip.
        final List<MyOrderBean.GoodsInfoListBean> goodsList = order.getGoodsInfoList();
        if(goodsList.size()==1){
            MyOrderBean.GoodsInfoListBean goods = goodsList.get(0);
            goodsNameView.setVisibility(View.VISIBLE);
            goodsNameView.setText(goods.getGoodsSkuName());
        }else{
            goodsNameView.setVisibility(View.GONE);
        }

        RecyclerView rvOrders = holder.getView( R.id.rv_orders_ic );
        // A new layout manager and OrderItemIconAdapter are set on each bind, so the strip never
        // keeps a recycled row's goods.
        LinearLayoutManager manager = new LinearLayoutManager( activity );
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOrders.setLayoutManager(manager);
        OrderItemIconAdapter adapter = new OrderItemIconAdapter( activity );
        rvOrders.setAdapter(adapter);
        adapter.setItems(goodsList);
        holder.setText(R.id.tv_shop_name,order.getStoreName());
        // DiskCacheStrategy.SOURCE caches the downloaded original, and ic_biz_icon stands in while
        // loading and on failure.
        Glide.with(activity)
                .load(order.getStoreIcon())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_biz_icon)
                .error(R.drawable.ic_biz_icon)
                .into((ImageView) holder.getView(R.id.iv_shop_logo));
        setGoodsNum(holder, order);
        holder.setText(R.id.tv_order_time, order.getCreateTimeStr());
        setPayMoney(holder, order);

    }

    private void setPayMoney( BaseViewHolder holder, MyOrderBean order)
    {
        // An empty amount is written back to the bean as "0", so later reads of the bean also see
        // "0".
        if(StringUtils.isEmpty((CharSequence) order.getPayAmountStr())){
            order.setPayAmountStr("0");
        }
        String goodsPrice = PriceFormatter.format(order.getPayAmountStr());
        // The full text uses the raw amount in my_goods_money, and the formatted price is passed
        // as the bold sub-text.
        holder.setText(R.id.tv_order_money, SpanUtils2
                .of(activity.getString(R.string.my_goods_money, ""+order.getPayAmountStr()))
                .setSubText(goodsPrice).bold().build());

    }

    private void setGoodsNum( BaseViewHolder holder, MyOrderBean order)
    {
        // The count is converted once and used both as the format argument and as the
        // category_gray sub-text, so a count of 3 gives "3" in both places.
        String goodsCountStr = String.valueOf(order.getGoodsCount());
        holder.setText(R.id.tv_order_num, SpanUtils2.of(activity.getString(R.string.my_goods_num, goodsCountStr))
                .setSubText(goodsCountStr)
                .setForegroundColor(ContextCompat.getColor(activity, R.color.category_gray))
                .build());
    }

}
