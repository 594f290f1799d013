/*
 * RecyclerView holder that binds the image, name, unit and price views of one goods row through
 * ButterKnife in its constructor, so the fields are set as soon as the holder exists.
 */
package com.zalnevo.c.ui.mine.collect;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;

public class GoodsCollectHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    public GoodsCollectHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
