/*
 * Shows logistics refund details as rows in a list, using one of three layouts per row (types 1, 2
 * and 3). Rows of type 1 and 2 fill a name and a value. A row named "商家修改" is painted red. Type 3
 * rows show their layout with nothing bound.
 */
package com.zalnevo.c.ui.order_reverse.refund_full_details.refund_info.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.c.model.data.entity.RefundInfoBean;

import java.util.List;

/**
 *  物流退款信息
 */


public class LogisticsRefundInfoAdapter extends BaseMultiItemQuickAdapter<RefundInfoBean,BaseViewHolder> {

    Context mContext;
    public LogisticsRefundInfoAdapter(Context context, List<RefundInfoBean> data) {

        super(data);
        this.mContext = context;
        // The numbers here must match what RefundInfoBean.getItemType returns, or the row gets no
        // registered layout.
        addItemType(1, R.layout.item_logistics_info);
        addItemType(2,R.layout.item_logistics_person_info);
        addItemType(3,R.layout.item_logistics_money_tips);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundInfoBean item) {
        bindInfoItem(helper, item);
    }


    protected void bindInfoItem(BaseViewHolder helper,RefundInfoBean item){

        // Type 3 matches no case, so its layout stays as inflated.
        switch (item.getItemType()){
            case 1:
            case 2:
                helper.setText(R.id.tv_name,item.getName());
                // An empty value leaves tv_value as it was, so the layout's own text or a recycled
                // row's text stays.
                if(!StringUtils.isEmpty((CharSequence) item.getValue())){
                    helper.setText(R.id.tv_value,item.getValue());
                }
                // Only the red color is set here; a row with any other name keeps whatever color
                // its view already has.
                if(item.getName().equals("商家修改")){
                    helper.setTextColor(R.id.tv_name,ContextCompat.getColor(mContext, R.color.primary_red));
                    helper.setTextColor(R.id.tv_value,ContextCompat.getColor(mContext, R.color.primary_red));
                }
                break;

        }
    }


}
