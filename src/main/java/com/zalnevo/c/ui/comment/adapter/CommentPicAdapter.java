/*
 * Shows a list of image urls, each loaded with Glide into one item_comment_pic row. setData and
 * setOnItemClickListener pass through to the base adapter's setItems and setItemClickListener. The
 * grid shape comes from whatever layout manager the caller sets on the RecyclerView.
 */
package com.zalnevo.c.ui.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.app.internal.base.BaseViewHolder3;
import com.zalnevo.c.R;

import java.util.List;

/**
 * 评价图片九宫格，点击回调图片位置
 */
public class CommentPicAdapter extends BaseRecyclerAdapter<String, BaseViewHolder3> {

    public CommentPicAdapter(Context context) {
        super(context);
    }

    public void setData(List<String> images) {
        setItems(images);
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        setItemClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflater is the base adapter's field, built from the context passed to the constructor.
        return new BaseViewHolder3(inflater.inflate(R.layout.item_comment_pic, parent, false));
    }

    @Override
    public void bindViewHolder(BaseViewHolder3 holder, int position) {
        // super runs first so the base adapter finishes its own binding before the image load
        // starts.
        super.bindViewHolder(holder, position);
        // Looked up on every bind, since BaseViewHolder3 is used as is and keeps no reference to
        // the image view.
        ImageView ivPic = (ImageView) holder.itemView.findViewById(R.id.iv_pic);
        // Glide shows ic_default until the url loads; context and items are fields of the base
        // adapter.
        Glide.with(context).load(items.get(position)).placeholder(R.drawable.ic_default).into(ivPic);
    }
}
