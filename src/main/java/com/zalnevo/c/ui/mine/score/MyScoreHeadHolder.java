/*
 * Holds the score header row's two text views, the score count and the usage description, bound
 * from the row view when the holder is created.
 */
package com.zalnevo.c.ui.mine.score;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;

public class MyScoreHeadHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_score_count)
    TextView tvScoreCount;
    @BindView(R.id.tv_use_desc)
    TextView tvUseDesc;

    public MyScoreHeadHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
