/*
 * Fills one item_goods_comment row per comment with a 4-column picture grid, the member name, a
 * good or bad badge, the date, optional text, the avatar and a level icon. convert hands each row
 * to convertItem, which builds a fresh picture adapter on every bind. Tapping a picture opens
 * PhotoPicker on the row's URLs, with "middle" swapped for "big", starting at the tapped position.
 * The activity given to the constructor drives the grid layout, the picture adapter and the picker
 * launch.
 */
package com.zalnevo.c.ui.comment;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.LevelIconUtils;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.c.internal.widget.photopicker.PhotoPicker;
import com.zalnevo.c.model.data.entity.CommentsBean;
import com.zalnevo.c.ui.comment.adapter.CommentPicAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentsBean.CommentListListBean ,BaseViewHolder> {

    private Activity activity ;

    @Override
    protected void convert(BaseViewHolder helper, CommentsBean.CommentListListBean item) {
        convertItem(helper,item) ;
    }

    public CommentAdapter(Activity activity ,List<CommentsBean.CommentListListBean> datas ){
        super(R.layout.item_goods_comment,datas );
        this.activity = activity ;
    }
    protected void convertItem(BaseViewHolder holder, CommentsBean.CommentListListBean item) {
        // A new picture adapter and grid manager are set on every bind, so a recycled row never
        // shows another comment's pictures.
        final CommentPicAdapter picAdapter = new CommentPicAdapter(activity);
        RecyclerView rvPics = holder.getView(R.id.rv_pics);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        rvPics.setLayoutManager(layoutManager);
        rvPics.setAdapter(picAdapter);
        // getImageList must return an ArrayList at runtime, or this cast throws
        // ClassCastException.
        final ArrayList<String> images = (ArrayList<String>) item.getImageList();
        // A null or empty list hides the grid completely.
        if (item.getImageList() != null && item.getImageList().size() > 0) {
            rvPics.setVisibility(View.VISIBLE);
            picAdapter.setData(images);
            picAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
                @Override
                public void onItemClick(View view, int position, int pos) {
                    // Example: ".../middle/a.jpg" becomes ".../big/a.jpg"; replace swaps every
                    // occurrence of "middle" in the URL. The first index, position, selects the
                    // start item.
                    ArrayList<String> bigSizeimages = new ArrayList<>();
                    for (String url : images) {
                        bigSizeimages.add(url.replace("middle", "big"));
                    }
                    PhotoPicker.builder().setPhotos(bigSizeimages).setCurrentItem(position).start(activity);
                }
            });
        } else {
            rvPics.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_name, item.getMemberName());
        // Only status 361 gets the good badge and text; every other value falls to the bad branch.
        if (item.getCommentGoodsStatus() == 361) {
            holder.setImageResource(R.id.iv_grade, R.drawable.good_reputation_normal);
            holder.setText(R.id.tv_grade, R.string.comment_good);
        } else {
            holder.setImageResource(R.id.iv_grade, R.drawable.bad_reputation_normal);
            holder.setText(R.id.tv_grade, R.string.comment_bad);
        }
        holder.setText(R.id.tv_time, item.getCreateDate());
        TextView tvCommentContent = holder.getView(R.id.tv_comment_content);
        // Null or empty content hides the text view. VISIBLE is set explicitly because the row may
        // be recycled from one where it was hidden.
        if (TextUtils.isEmpty(item.getContentInfo())) {
            tvCommentContent.setVisibility(View.GONE);
        } else {
            tvCommentContent.setVisibility(View.VISIBLE);
            tvCommentContent.setText(item.getContentInfo());
        }
        //加载头像
        Glide.with(DqgApplication.getAppContext()).load(item.getMemberIcon())
                .placeholder(R.drawable.ic_default)
                .into((ImageView) holder.getView(R.id.iv_user_icon));
        //等级
        holder.setImageResource(R.id.iv_user_level, LevelIconUtils.getLevelIcon(item.getLevel()));
    }
}
