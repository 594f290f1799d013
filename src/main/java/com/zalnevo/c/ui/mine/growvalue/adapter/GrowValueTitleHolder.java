/*
 * View holder for a title row; the constructor binds its single title text view from the item
 * view.
 */
package com.zalnevo.c.ui.mine.growvalue.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;

public class GrowValueTitleHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public GrowValueTitleHolder(View itemView) {
        super(itemView);
        // Fills tvTitle from itemView.
        ButterKnife.bind(this,itemView);
    }
}
