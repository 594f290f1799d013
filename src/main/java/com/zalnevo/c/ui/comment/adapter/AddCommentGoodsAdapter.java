/*
 * Renders each goods item to rate with a good button and a bad button. A tap writes the choice
 * into the item itself and then asks AddCommentActivity to recheck its commit state. Because the
 * choice lives in the item and not in the view, rebinding a recycled row restores the right
 * selection.
 */
package com.zalnevo.c.ui.comment.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.CommentOrderInfoBean;
import com.zalnevo.c.ui.comment.AddCommentActivity;

import java.util.List;

/**
 * 待评价商品：每个商品选择好评或差评（comment 1 好评，2 差评，0 未评）
 */
public class AddCommentGoodsAdapter extends BaseQuickAdapter<CommentOrderInfoBean.GoodsListBean, BaseViewHolder> {

    /**
     * Held so each tap can call updateCommitState on the screen that owns this list.
     */
    private AddCommentActivity activity;

    public AddCommentGoodsAdapter(AddCommentActivity activity, @Nullable List<CommentOrderInfoBean.GoodsListBean> data) {
        super(R.layout.item_add_comment_goods, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentOrderInfoBean.GoodsListBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        final View good = helper.getView(R.id.tv_good);
        final View bad = helper.getView(R.id.tv_bad);
        // With a comment of 0 neither button is selected; only 1 or 2 selects one of them.
        good.setSelected(item.getComment() == 1);
        bad.setSelected(item.getComment() == 2);
        // Listeners are set on every bind, so a recycled row's buttons always act on the item it
        // now shows.
        good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setComment(1);
                good.setSelected(true);
                bad.setSelected(false);
                // Called after the item is updated, so the activity sees the new value when it
                // rechecks.
                activity.updateCommitState();
            }
        });
        bad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setComment(2);
                good.setSelected(false);
                bad.setSelected(true);
                activity.updateCommitState();
            }
        });
    }
}
