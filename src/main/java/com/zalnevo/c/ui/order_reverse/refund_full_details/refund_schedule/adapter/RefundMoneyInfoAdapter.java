/*
 * Shows one row per money-info entry in the refund schedule list. Each row writes the entry's
 * returned name and returned amount into the two text views of the item layout.
 */
package com.zalnevo.c.ui.order_reverse.refund_full_details.refund_schedule.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.RefundDetailsBean;

import java.util.List;

/**
 * desc:   退款金额信息适配器
 */

public class RefundMoneyInfoAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The list is untyped, so each item is cast here. Any item that is not a
        // PathDetailOutputListBean throws ClassCastException.
        bindMoneyInfo(helper, ((RefundDetailsBean.PathDetailOutputListBean) item));
    }

    public RefundMoneyInfoAdapter(@Nullable List data) {
        // Every row inflates the same item layout, and the given list becomes the adapter's data.
        super(R.layout.item_refund_money_info, data);
    }

    protected void bindMoneyInfo(BaseViewHolder helper, RefundDetailsBean.PathDetailOutputListBean item) {

        helper.setText(R.id.tv_entry_name, item.getReturnedName());
        helper.setText(R.id.tv_entry_value, item.getReturnedAmount());

    }
}
