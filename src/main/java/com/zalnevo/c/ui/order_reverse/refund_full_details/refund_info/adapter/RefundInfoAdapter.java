/*
 * Shows refund entries as name/value rows, using layout item_refund_enty_info for type 1 and
 * item_refund_enty_info_location for type 2. Both types bind the same two text views.
 */
package com.zalnevo.c.ui.order_reverse.refund_full_details.refund_info.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.c.model.data.entity.RefundInfoBean;

import java.util.List;

/**
 *  退款信息
 */


public class RefundInfoAdapter extends BaseMultiItemQuickAdapter<RefundInfoBean,BaseViewHolder> {

    public RefundInfoAdapter(List data) {
        super(data);
        // Any other item type has no layout registered here.
        addItemType(1, R.layout.item_refund_enty_info);
        addItemType(2,R.layout.item_refund_enty_info_location);

    }

    @Override
    protected void convert(BaseViewHolder helper, RefundInfoBean item) {
        bindInfo(helper,item);
    }


    protected void bindInfo(BaseViewHolder helper,RefundInfoBean item){
      helper.setText(R.id.tv_entry_name,item.getName());
        // An empty value leaves tv_entry_value as it was.
        if(!StringUtils.isEmpty((CharSequence) item.getValue())){
           helper.setText(R.id.tv_entry_value,item.getValue());
        }
        // Both cases are empty, so the item type only chooses the layout; binding is the same for
        // both.
        switch (item.getItemType()){
            case 1:

                break;
            case 2:

                break;
        }



    }

}
