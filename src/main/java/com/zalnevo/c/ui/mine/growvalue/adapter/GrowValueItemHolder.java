/*
 * View holder for one growth value row; the constructor binds its description, time and amount
 * text views from the item view.
 */
package com.zalnevo.c.ui.mine.growvalue.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;

public class GrowValueItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_count)
    TextView tvCount;

    public GrowValueItemHolder(View itemView) {
        super(itemView);
        // Fills the three annotated fields from itemView.
        ButterKnife.bind(this,itemView);
    }
}
