/*
 * Holds one score record row's description, time and count text views, bound from the row view in
 * the constructor before the holder is used.
 */
package com.zalnevo.c.ui.mine.score;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;

public class MyScoreItemHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_count)
    TextView tvCount;

    public MyScoreItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
