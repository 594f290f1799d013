/*
 * Binds balance change log entries into item_consume_record rows, one per MyBalanceLogBean: a
 * signed amount, the change type name and the operate time. Both the sign and the text color come
 * from the first character of the amount string.
 */
package com.zalnevo.c.ui.mine.storagevaluecard.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.MyBalanceLogBean;

import java.util.List;

public class BalanceDetailAdapter extends BaseQuickAdapter<MyBalanceLogBean, BaseViewHolder> {
    private Activity activity;

    public BalanceDetailAdapter(Activity activity, @Nullable List<MyBalanceLogBean> data) {
        super(R.layout.item_consume_record, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBalanceLogBean item) {
        convertBalance(helper, item);
    }

    protected void convertBalance(BaseViewHolder helper, MyBalanceLogBean item) {
        TextView view = (TextView) helper.getView(R.id.tv_count);
        // A leading minus is kept as it is and gets one text color; anything else gets the other
        // color and a plus prefix, so "-20" shows "-20" and "15" shows "+15".
        if (item.getChangeValue().startsWith("-")) {
            view.setTextColor(Color.parseColor("#7DC81D"));
            view.setText(item.getChangeValue());
        } else {
            view.setTextColor(Color.parseColor("#FF5D3D"));
            view.setText("+" + item.getChangeValue());
        }
        helper.setText(R.id.tv_desc, item.getChangeTypeName());
        helper.setText(R.id.tv_time, item.getOperateTime());
    }
}
