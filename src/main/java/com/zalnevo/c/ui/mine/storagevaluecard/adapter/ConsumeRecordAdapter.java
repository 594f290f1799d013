/*
 * Binds value card consumption records into item_consume_record rows, the same layout the balance
 * log uses: a signed amount, the change type name and the operate time.
 */
package com.zalnevo.c.ui.mine.storagevaluecard.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.ValueCardConsumeBean;

import java.util.List;

public class ConsumeRecordAdapter extends BaseQuickAdapter<ValueCardConsumeBean.ListBean, BaseViewHolder> {
    private Activity activity;

    public ConsumeRecordAdapter(Activity activity, @Nullable List<ValueCardConsumeBean.ListBean> data) {
        super(R.layout.item_consume_record, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ValueCardConsumeBean.ListBean item) {
        convertRecord(helper, item);
    }

    protected void convertRecord(BaseViewHolder helper, ValueCardConsumeBean.ListBean item) {
        TextView view = (TextView) helper.getView(R.id.tv_count);
        // The first character of the amount string sets both color and sign. "-8.50" is shown
        // unchanged in one color, while "30" gets the other color and becomes "+30". The amount
        // must be non-null for startsWith.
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
