/*
 * Shows a list of after-sale return records, each row holding its own nested vertical list of
 * label/value pairs. convert passes each OrderReturnListBean to bindReturnInfo. That method builds
 * OrderDetailInfoBean rows for the id, application time, status, an optional amount and the
 * reason. It then hands them to the nested CustomerServiceItemAdapter, which writes each name and
 * value into two text views.
 */
package com.zalnevo.c.ui.myorder.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.c.model.data.entity.OrderDetailInfoBean;
import com.zalnevo.c.model.data.entity.OrderReturnListBean;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceAdapter extends BaseQuickAdapter<OrderReturnListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, OrderReturnListBean item) {
        bindReturnInfo(helper, item);
    }

    public CustomerServiceAdapter(@Nullable List<OrderReturnListBean> data) {
        super(R.layout.item_customer_service, data);
    }

    /**
     * Runs on every bind, including binds of recycled rows, and creates a fresh layout manager and
     * adapter each time, so the nested list never keeps rows from a previously bound item.
     */
    protected void bindReturnInfo(BaseViewHolder helper, OrderReturnListBean orderReturnListBean) {
        RecyclerView rv = helper.getView(R.id.rv_customer_service_content);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        ArrayList<OrderDetailInfoBean> list = new ArrayList<>();
        list.add(new OrderDetailInfoBean("售后单号", String.valueOf(orderReturnListBean.getReturnId())));
        list.add(new OrderDetailInfoBean("申请时间", orderReturnListBean.getReturnTimeStr()));
        // The numeric return status is mapped to display text once and reused both as the status
        // row's value and in the check for the amount row.
        String returnStatus = OrderConfig.getReturnOrderStatsStr(orderReturnListBean.getReturnStatus());
        list.add(new OrderDetailInfoBean("退款状态", returnStatus));
        if (returnStatus != "审核不通过") {
            list.add(new OrderDetailInfoBean("退款金额", mContext
                    .getString(R.string.money_head2, PriceFormatter.formatPrice(orderReturnListBean.getReturnAmountStr()))));
        }
        list.add(new OrderDetailInfoBean("退款原因", orderReturnListBean.getReturnReason()));
        rv.setAdapter(new CustomerServiceItemAdapter(list));
    }

    public static class CustomerServiceItemAdapter extends BaseQuickAdapter<OrderDetailInfoBean, BaseViewHolder> {
        @Override
        protected void convert(BaseViewHolder helper, OrderDetailInfoBean item) {
            bindDetailItem(helper, item);
        }

        public CustomerServiceItemAdapter(@Nullable List<OrderDetailInfoBean> data) {
            super(R.layout.item_myorder_detail_other_info, data);
        }

        protected void bindDetailItem(BaseViewHolder helper, OrderDetailInfoBean item) {
            helper.setText(R.id.tv_entry_name, item.getName());
            // Values may be plain Strings or SpannableStringBuilders, such as the red discount
            // text built by OrderDataFactory, so casting to CharSequence keeps any spans.
            helper.setText(R.id.tv_entry_value, (CharSequence) item.getValue());
        }
    }
}
