/*
 * Lists the foodies the member follows: photo, nickname and introduction, plus an unfollow button
 * whose taps go to the adapter's child-click listener.
 */
package com.zalnevo.c.ui.mine.attention.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.GastronomePBean;

import java.util.List;

/**
 * The foodies the member follows, each with a button (tv_attention) to stop following.
 */
public class FoodieAttentionAdapter extends BaseQuickAdapter<GastronomePBean, BaseViewHolder> {

    private Context context;

    public FoodieAttentionAdapter(Context context, List<GastronomePBean> data) {
        super(R.layout.item_foodie_attention, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GastronomePBean item) {
        // Glide loads the photo into the head portrait and shows ic_default when loading fails.
        Glide.with(context).load(item.getPhoto()).error(R.drawable.ic_default)
                .into((ImageView) helper.getView(R.id.iv_head_portrait));
        helper.setText(R.id.tv_title, item.getNickName());
        helper.setText(R.id.tv_introduce, item.getIntroduce());
        // Only registers tv_attention for child clicks. Whoever sets the adapter's item-child
        // click listener does the unfollowing.
        helper.addOnClickListener(R.id.tv_attention);
    }
}
