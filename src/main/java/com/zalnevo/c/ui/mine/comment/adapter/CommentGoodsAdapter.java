/*
 * Lists the rated goods of one shop comment, and each row shows a goods name and an icon picked by
 * that item's comment status. createGoodsViewHolder creates the rows and bindViewHolder fills
 * them. bindViewHolder casts both the holder and the stored item, so the items must be
 * CommentGoodsInputListBean.
 */
package com.zalnevo.c.ui.mine.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevo.c.R;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.app.internal.base.BaseViewHolder3;
import com.zalnevo.c.model.data.entity.ShopCommentsBean;

public class CommentGoodsAdapter extends BaseRecyclerAdapter
{
    LayoutInflater inflater8;

    public CommentGoodsAdapter( Context mContext )
    {
        super( mContext );
        // The inflater is taken once from the constructor's context and reused for every row.
        inflater8 = LayoutInflater.from( mContext );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {
        return createGoodsViewHolder( parent, viewType );
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position )
    {
        bindViewHolder( (BaseViewHolder3) holder, position );
    }

    public BaseViewHolder3 createGoodsViewHolder( ViewGroup parent, int viewType )
    {
        // The view is inflated with no parent, and RecyclerView attaches the returned view itself.
        View view = inflater8.inflate( R.layout.item_already_comment_goods, null );
        return new CommentGoodsViewHolder( view );
    }

    @Override
    public void bindViewHolder( BaseViewHolder3 bcHolder, int position )
    {
        // The superclass bind runs first, before this row's name and icon are set.
        super.bindViewHolder( bcHolder, position );
        CommentGoodsViewHolder commentGoodsViewHolder = (CommentGoodsViewHolder) bcHolder;

        ShopCommentsBean.CommentGoodsInputListBean shopCommentsBean = (ShopCommentsBean.CommentGoodsInputListBean) items.get( position );
        commentGoodsViewHolder.bind( shopCommentsBean );
    }

    static class CommentGoodsViewHolder extends BaseViewHolder3
    {
        TextView nameView;
        ImageView gradeView;

        public CommentGoodsViewHolder( View itemView )
        {
            super( itemView );
            // Views are looked up once per holder and reused on every bind.
            nameView = (TextView) itemView.findViewById( R.id.tv_goods_name );
            gradeView = (ImageView) itemView.findViewById( R.id.iv_grade );
        }

        public void bind( ShopCommentsBean.CommentGoodsInputListBean bean )
        {
            nameView.setText( bean.getGoodsName() );
            // Only status 361 shows icon_zan, and every other value, including 0, shows icon_low.
            if (bean.getCommentGoodsStatus() == 361)
            {
                gradeView.setImageResource( R.drawable.icon_zan );
            }
            else
            {
                gradeView.setImageResource( R.drawable.icon_low  );
            }
        }
    }

}
