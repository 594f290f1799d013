/*
 * Binds each FindCommentBean into an item_recipe_comment row: the avatar through Glide, then name,
 * text, time and like count, then the first entry of its reply list if there is one. The like
 * state comes from isNice. Like taps are only registered as child clicks, so the screen's item
 * child click listener does the actual liking.
 */
package com.zalnevo.c.ui.find.recipe.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.FindCommentBean;

import java.util.List;

/**
 * Comments on a recipe or an article, each with the first reply under it; the like buttons
 * (tv_comment_praise, tv_comment_reply_praise) go to the item child click listener.
 */
public class RecipeCommentAdapter extends BaseQuickAdapter<FindCommentBean, BaseViewHolder> {

    private Context context;

    public RecipeCommentAdapter(Context context, List<FindCommentBean> data) {
        super(R.layout.item_recipe_comment, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindCommentBean item) {
        // Falls back to the default avatar when the photo fails to load.
        Glide.with(context).load(item.getPhoto()).error(R.drawable.avatar_mine_default)
                .into((ImageView) helper.getView(R.id.iv_comment_head));
        helper.setText(R.id.tv_comment_name, item.getNickName());
        helper.setText(R.id.tv_comment_content, item.getComment());
        helper.setText(R.id.tv_comment_time, item.getCreateTime());
        helper.setText(R.id.tv_comment_praise, String.valueOf(item.getNiceNumber()));
        // An isNice of 1 marks the like as selected, and any other value clears it, so a recycled
        // row never keeps an old state.
        helper.getView(R.id.tv_comment_praise).setSelected(item.getIsNice() == 1);
        helper.addOnClickListener(R.id.tv_comment_praise);
        boolean hasReply = item.getReplyList() != null && !item.getReplyList().isEmpty();
        // This is set on every bind because rows are recycled, so a row that held a reply loses it
        // when it shows a comment without one.
        helper.setVisible(R.id.ll_comment_reply, hasReply);
        if (hasReply) {
            // Only the first reply is bound; later entries in the list are not shown.
            FindCommentBean reply = item.getReplyList().get(0);
            helper.setText(R.id.tv_comment_reply, reply.getComment());
            helper.setText(R.id.tv_comment_reply_praise, String.valueOf(reply.getNiceNumber()));
            helper.getView(R.id.tv_comment_reply_praise).setSelected(reply.getIsNice() == 1);
            helper.addOnClickListener(R.id.tv_comment_reply_praise);
        }
    }
}
