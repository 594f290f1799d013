/*
 * Fills each cell of the mine tab's service grid from item_mine_service, using the item's service
 * name and icon resource.
 */
package com.zalnevo.c.ui.mine;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.MineServiceItemBean;

import java.util.List;

/**
 * The mine tab's service grid: one icon with its name a cell.
 */
public class MineServiceAdapter extends BaseQuickAdapter<MineServiceItemBean, BaseViewHolder> {

    public MineServiceAdapter(Context context, List<MineServiceItemBean> data) {
        super(R.layout.item_mine_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineServiceItemBean item) {
        // The name is already resolved to a string, while the icon is still a drawable resource
        // id.
        helper.setText(R.id.tv_service_name, item.getServiceName());
        helper.setImageResource(R.id.iv_service_icon, item.getIconRes());
    }
}
