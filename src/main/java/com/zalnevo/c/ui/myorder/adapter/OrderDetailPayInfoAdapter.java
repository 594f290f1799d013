/*
 * Binds one name-value row of an order's payment info list, using OrderDetailInfoBean items and
 * the item_order_detail_payinfo layout.
 */
package com.zalnevo.c.ui.myorder.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.c.model.data.entity.OrderDetailInfoBean;
import com.orhanobut.logger.Logger;

import java.util.List;

public class OrderDetailPayInfoAdapter extends BaseQuickAdapter {
    public OrderDetailPayInfoAdapter(@Nullable List data) {
        super(R.layout.item_order_detail_payinfo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPayInfo(helper, (OrderDetailInfoBean) item);
    }


    /**
     * A SpannableStringBuilder value is set on tv_value directly so its spans show; any other
     * value is treated as a String. An empty string logs the row's name as an error and leaves
     * tv_value untouched.
     */
    protected void bindPayInfo(BaseViewHolder holder, OrderDetailInfoBean bean) {
        holder.setText(R.id.tv_name, bean.getName());
        if (bean.getValue() instanceof SpannableStringBuilder) {
            TextView tvValue = (TextView) holder.getView(R.id.tv_value);
            tvValue.setText((SpannableStringBuilder) bean.getValue());
        } else {
            if (StringUtils.isEmpty((CharSequence) (String) bean.getValue())) {
                Logger.e(bean.getName());
            } else {
                holder.setText(R.id.tv_value, (String) bean.getValue());
            }
        }
    }

}
