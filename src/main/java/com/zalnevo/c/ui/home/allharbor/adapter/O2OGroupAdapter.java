/*
 * Binds each LimitGroupGoodsBean in the adapter's data to one item_o2o_group row. convert hands
 * the row helper and the bean to bindGroupGoods, which loads the cover into iv_goods and fills in
 * the name, group size, sold count, price and unit.
 */
package com.zalnevo.c.ui.home.allharbor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.LimitGroupGoodsBean;

public class O2OGroupAdapter extends BaseQuickAdapter<LimitGroupGoodsBean, BaseViewHolder> {
    private Context context;

    public O2OGroupAdapter(Context context) {
        super(R.layout.item_o2o_group);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LimitGroupGoodsBean item) {
        // Every item in this adapter must be a LimitGroupGoodsBean, or reading it throws.
        bindGroupGoods(helper,item);

    }

    /**
     * Protected, so a subclass can reuse or override the row filling. Text is built by
     * concatenation: a group size of 3 shows as 3人团, and a sales volume of 12 as 已拼12件.
     */
    protected void bindGroupGoods(BaseViewHolder helper, LimitGroupGoodsBean groupGoods) {
        ImageView ivCover = (ImageView) helper.getView(R.id.iv_goods);
        Glide.with(context).load(groupGoods.getCoverImage()).error(R.drawable.ic_default).crossFade().into(ivCover);
        helper.setText(R.id.tv_name, groupGoods.getShortTitle());
        helper.setText(R.id.tv_number, groupGoods.getNeedJoinCount() + "人团");
        helper.setText(R.id.tv_already_count, "已拼" + groupGoods.getSalesVolume() + "件");
        helper.setText(R.id.tv_price, groupGoods.getGoodsPrice());
        helper.setText(R.id.tv_unit, "/" + groupGoods.getSalesUnit());
    }
}
