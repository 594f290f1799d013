/*
 * View holder for the growth value header; the constructor binds its description text, score text
 * and VIP level step view from the given item view.
 */
package com.zalnevo.c.ui.mine.growvalue.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.stepview.VipLevelStepView;

public class GrowValueHeadHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_use_desc)
    TextView tvUseDesc;
    @BindView(R.id.tv_score_count)
    TextView tvScoreCount;
    @BindView(R.id.vip_level_step_view)
    VipLevelStepView vipLevelStepView;

    public GrowValueHeadHolder(View itemView) {
        super(itemView);
        // Fills the three annotated fields from itemView; they are set only after this call.
        ButterKnife.bind(this,itemView);
    }
}
