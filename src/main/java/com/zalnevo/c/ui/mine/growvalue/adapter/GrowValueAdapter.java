/*
 * Binds each growth value change record to an item_my_score row showing its description, signed
 * amount and operation time.
 */
package com.zalnevo.c.ui.mine.growvalue.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.GrowValueBean;

import java.util.List;

public class GrowValueAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every data item must be a GrowValueBean.ListBean, because this cast is unchecked.
        bindItem(baseViewHolder, (GrowValueBean.ListBean) o);
    }

    /**
     * Accepts null; the activity passes null and fills rows later through setNewData and addData.
     */
    public GrowValueAdapter(@Nullable List data) {
        super(R.layout.item_my_score, data);
    }

    protected void bindItem(BaseViewHolder holder, GrowValueBean.ListBean item) {
        // 变动类型为249时显示任务类型名称
        holder.setText(R.id.tv_desc, item.getChangeType()== 249?item.getTaskTypeName():item.getChangeTypeName());
        // Only positive amounts get a sign added: 5 shows "+5", -3 shows "-3", and 0 shows "0".
        if (item.getChangeValue()> 0){
            holder.setText(R.id.tv_count,"+"+String.valueOf(item.getChangeValue()));
        } else {
            holder.setText(R.id.tv_count,String.valueOf(item.getChangeValue()));
        }
        holder.setText(R.id.tv_time,item.getOperateTime());
    }
}
