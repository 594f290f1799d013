/*
 * Renders one label-value row of an order detail's extra info list, with an optional tip line, an
 * invoice-tips icon and an arrow. A tip is chosen only when the row's OrderConfig status equals
 * TAKE_MEAL, WAIT_TAKE_BY_SELF or TRANSACTION_COMPLETED, and then by the row's name and value
 * literals. Taps on the invoice-tips icon are reported through BaseQuickAdapter's item-child click
 * mechanism.
 */
package com.zalnevo.c.ui.myorder.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.c.model.data.entity.OrderDetailInfoBean;

import java.util.List;

public class OrderOtherInfoAdapter extends BaseQuickAdapter {

    public OrderOtherInfoAdapter(@Nullable List data) {
        super(R.layout.item_myorder_detail_other_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOtherInfo(helper, (OrderDetailInfoBean) item);
    }

    /**
     * A null OrderConfig skips the tip logic and hides the tip.
     */
    protected void bindOtherInfo(BaseViewHolder holder, OrderDetailInfoBean bean) {
        holder.setText(R.id.tv_entry_name, bean.getName());
        if (bean.getOrderConfig() != null && (
                bean.getOrderConfig().getStatus() == OrderConfig.TAKE_MEAL.getStatus()
                        || bean.getOrderConfig().getStatus() == OrderConfig.WAIT_TAKE_BY_SELF.getStatus()
                        || bean.getOrderConfig().getStatus() == OrderConfig.TRANSACTION_COMPLETED.getStatus()
        )) {
            // The 取餐号 row gets the take-meal-number tip. The 用餐方式 and 配送方式 rows get the shelf
            // pickup tip, but only when their value is 到店自提.
            if ("取餐号".equals(bean.getName())) {
                holder.setText(R.id.tv_tips, mContext.getString(R.string.order_detail_take_meal_number));
                holder.setVisible(R.id.tv_tips, true);
            } else if ("用餐方式".equals(bean.getName()) && "到店自提".equals(bean.getValue())) {
                holder.setText(R.id.tv_tips, mContext.getString(R.string.order_ditail_take_shelf_tips));
                holder.setVisible(R.id.tv_tips, true);
            } else if ("配送方式".equals(bean.getName()) && "到店自提".equals(bean.getValue())) {
                holder.setText(R.id.tv_tips, mContext.getString(R.string.order_ditail_take_shelf_tips));
                holder.setVisible(R.id.tv_tips, true);
            } else if (bean.getOrderInfoBean() == null
                    || bean.getOrderInfoBean().getOfflineOrderType() <= 0
                    || !bean.getOrderInfoBean().getShippingTypes().contains(113)
                    || !"支付方式".equals(bean.getName())) {
                // The tip is hidden unless the row is 支付方式, its order has a positive offline order
                // type, and its shipping types contain 113. When all of these hold, tv_tips keeps
                // whatever text and visibility it already had.
                holder.setVisible(R.id.tv_tips, false);
            }
        } else {
            holder.setVisible(R.id.tv_tips, false);
        }
        // Spannable values are set as-is to keep their styling; any other value is cast to String.
        if (bean.getValue() instanceof SpannableStringBuilder) {
            holder.setText(R.id.tv_entry_value, (SpannableStringBuilder) bean.getValue());
        } else {
            holder.setText(R.id.tv_entry_value, (String) bean.getValue());
        }
        holder.setVisible(R.id.iv_invoice_tips, bean.isShowInvoiceTips());
        holder.setVisible(R.id.iv_arrow, bean.isShowArrow());
        // Registers the invoice-tips icon for child clicks, which BaseQuickAdapter passes to its
        // item-child click listener.
        holder.addOnClickListener(R.id.iv_invoice_tips);
    }

}
