/*
 * Shows each HealthReportAdapterBean as an item_health_report row with a coloured round marker,
 * the health situation text and the date; HealthReportPresenter builds these beans from the
 * member's records.
 */
package com.zalnevo.c.ui.health.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.c.model.data.entity.HealthReportAdapterBean;

import java.util.List;

public class HealthReportAdapter extends BaseQuickAdapter<HealthReportAdapterBean, BaseViewHolder> {

    public HealthReportAdapter(@Nullable List data) {
        super(R.layout.item_health_report, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthReportAdapterBean item) {
        bindView(helper, item);
    }

    protected void bindView(BaseViewHolder helper, HealthReportAdapterBean item) {
        // -1 is the int value of Color.WHITE, which HealthReportPresenter assigns when a record
        // has no colour, so white items get their background cleared; clearing it also stops a
        // recycled row from keeping an earlier item's circle.
        if (item.getColor() != -1) {
            GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
            // A 90dp corner radius is more than half the side of a small square icon, so the fill
            // is drawn as a circle.
            gradientDrawable.setCornerRadius(DensityUtils2.dpToPx(90.0F));
            gradientDrawable.setColor(item.getColor());
            ((ImageView)helper.getView(R.id.iv_round_icon)).setBackgroundDrawable(gradientDrawable);
        } else {
            ((ImageView)helper.getView(R.id.iv_round_icon)).setBackgroundDrawable(null);
        }
        helper.setText(R.id.tv_health_situation, item.getHealthSituation());
        helper.setText(R.id.tv_date, item.getDate());
    }
}
