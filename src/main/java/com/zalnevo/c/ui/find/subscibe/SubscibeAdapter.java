/*
 * Feeds a mixed list of SubscibeBean rows into three layouts. Type 1 is a column card with a
 * subscribe button, type 2 is an article card with a play marker for videos, and type 3 is a
 * recipe card with author details. The constructor registers type-to-layout pairs, and the base
 * adapter inflates a layout by each bean's item type. convert then casts the row and routes it
 * through bindItem's switch to one binder. The subscribe button is registered as a child click, so
 * the hosting list's child-click listener handles it.
 */
package com.zalnevo.c.ui.find.subscibe;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.AspectRatioUtils;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.global.utils.transform.CircleCropTransformation;
import com.zalnevo.app.global.utils.transform.RoundedCornerTransformation;
import com.zalnevo.c.model.data.entity.ColumnListBean;
import com.zalnevo.c.model.data.entity.CookBookBean;
import com.zalnevo.c.model.data.entity.SubscibeBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SubscibeAdapter extends BaseMultiItemQuickAdapter {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast assumes every row is a SubscibeBean, and any other object throws
        // ClassCastException.
        bindItem(helper, (SubscibeBean) item);
    }

    public SubscibeAdapter(Context context, List<SubscibeBean> data) {
        // The fragment passes null here and fills rows later through setNewData and addData.
        super(data);
        this.context = context;
        // These type numbers must match what SubscibeBean.getItemType returns and the cases in
        // bindItem, because a type with no layout registered here has no view to inflate.
        addItemType(1, R.layout.item_column_list);
        addItemType(2, R.layout.item_most_in);
        addItemType(3, R.layout.item_recipe);
    }

    protected void bindItem(BaseViewHolder helper, SubscibeBean item){
        // A type other than 1, 2 or 3 matches no case, and the row is left as it was inflated.
        switch (item.getItemType()){
            case 1:
                bindColumnItem(helper, item);
                break;
            case 2:
                bindMostInItem(helper, item);
                break;
            case 3:
                bindContentItem(helper, item);
                break;
        }
    }

    /**
     * Type 3 card: everything is read from the bean's CookBookBean, so a null one fails on the
     * first getter.
     */
    private void bindContentItem(final BaseViewHolder helper, final SubscibeBean item) {
        CookBookBean cookBookBean = item.getCookBookBean();
        RoundedImageView authorView = helper.getView(R.id.riv_author);
        RoundedImageView cover = helper.getView(R.id.riv_content_cover);
        ImageView holderCover = helper.getView(R.id.iv_cover);
        // The rounded cover and the image view under it get the same ratio of 1.8 and the same
        // 32dp argument, so the two stay the same size.
        AspectRatioUtils.setAspectRatio(cover, 1.8f, DensityUtils2.dpToPx(32));
        AspectRatioUtils.setAspectRatio(holderCover, 1.8f, DensityUtils2.dpToPx(32));
        Glide.with(context)
                .load(cookBookBean.getImageCover())
                .transform(new BitmapTransformation[]{new RoundedCornerTransformation(context)})
                .into(cover);
        // The author photo is circle-cropped, and ic_default shows when loading fails.
        Glide.with(context)
                .load(cookBookBean.getPhoto())
                .transform(new BitmapTransformation[]{new CircleCropTransformation(context)})
                .error(R.drawable.ic_default)
                .into(authorView);
        helper.setText(R.id.tv_content_title, cookBookBean.getTitle());
        List<String> colId = cookBookBean.getColumnList();
        // Only the first column name is shown. A null or empty list clears the text.
        if (colId != null && !colId.isEmpty()) {
            helper.setText(R.id.tv_content, colId.get(0));
        } else {
            helper.setText(R.id.tv_content, "");
        }
        // The counts are ints turned into text with String.valueOf, so zero shows as "0".
        helper.setText(R.id.tv_content_browse, String.valueOf(cookBookBean.getReadNumber()));
        helper.setText(R.id.tv_content_collect, String.valueOf(cookBookBean.getCollectNumber()));
        helper.setText(R.id.tv_content_works, String.valueOf(cookBookBean.getWorks()));
        helper.setText(R.id.tv_author_name, cookBookBean.getNickName());
        // Only the first foodie label is shown. With no labels the description text is cleared.
        if (cookBookBean.getFoodieLabelList() != null && cookBookBean.getFoodieLabelList().size() > 0) {
            helper.setText(R.id.tv_author_desc, cookBookBean.getFoodieLabelList().get(0).getLabelName());
        } else {
            helper.setText(R.id.tv_author_desc, "");
        }
        // tv_content_collect is both checked and selected only when isCollect is 1, and any other
        // value, including 0, clears both.
        if (cookBookBean.getIsCollect() == 1) {
            helper.setChecked(R.id.tv_content_collect, true);
        } else {
            helper.setChecked(R.id.tv_content_collect, false);
        }
        (( TextView) helper.getView(R.id.tv_content_collect)).setSelected(cookBookBean.getIsCollect() == 1);

    }

    /**
     * Type 2 card: it handles the cover like type 3 and shows the author nickname, but has no
     * author photo, column name or labels.
     */
    private void bindMostInItem(final BaseViewHolder helper, final SubscibeBean item) {
        CookBookBean cookBookBean = item.getCookBookBean();
        RoundedImageView cover = helper.getView(R.id.riv_content_cover);
        ImageView holderCover = helper.getView(R.id.iv_cover);
        AspectRatioUtils.setAspectRatio(cover, 1.8f, DensityUtils2.dpToPx(32));
        AspectRatioUtils.setAspectRatio(holderCover, 1.8f, DensityUtils2.dpToPx(32));
        Glide.with(context)
                .load(cookBookBean.getImageCover())
                .transform(new BitmapTransformation[]{new RoundedCornerTransformation(context)})
                .into(cover);
        helper.setText(R.id.tv_content_title, cookBookBean.getTitle());
        helper.setText(R.id.tv_content_author, cookBookBean.getNickName());
        helper.setText(R.id.tv_content_browse, String.valueOf(cookBookBean.getReadNumber()));
        helper.setText(R.id.tv_content_collect, String.valueOf(cookBookBean.getCollectNumber()));
        if (cookBookBean.getIsCollect() == 1) {
            helper.setChecked(R.id.tv_content_collect, true);
        } else {
            helper.setChecked(R.id.tv_content_collect, false);
        }
        // The play icon is shown only when StringUtils.isEmpty reports a video string.
        if(StringUtils.isEmpty(cookBookBean.getVideo())){
            helper.setVisible(R.id.iv_play,false);
        }else {
            helper.setVisible(R.id.iv_play,true);
        }
        (( TextView) helper.getView(R.id.tv_content_collect)).setSelected(cookBookBean.getIsCollect() == 1);

    }

    /**
     * Type 1 card: column introduction, name, article and subscriber counts, a subscribe button, a
     * subscribed marker and a cover.
     */
    private void bindColumnItem(final BaseViewHolder helper, final SubscibeBean item) {
        ColumnListBean columnListBeen = item.getColumnListBeen();
        helper.setText(R.id.tv_content_text, columnListBeen.getIntroduce());
        helper.setText(R.id.tv_title, columnListBeen.getColumnName());
        // Each count is appended to fixed label text, e.g. a content number of 12 yields the label
        // followed by "12".
        helper.setText(R.id.tv_topic_article_count, "文章： " + columnListBeen.getContentNumber());
        helper.setText(R.id.tv_topic_sub_count, "订阅： " + columnListBeen.getCollectNumber());
        // The subscribe button is registered for child clicks, and SubscibeFragment's
        // onItemChildClick picks it out by id.
        helper.addOnClickListener(R.id.tv_sub_button);
        ImageView v = helper.getView(R.id.iv_already_sub);
        // iv_already_sub shows when isCollect is 1 and is set to GONE otherwise, so it takes no
        // space.
        if (columnListBeen.getIsCollect() == 1) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
        RoundedImageView cover = helper.getView(R.id.riv_content_cover);
        ImageView holderCover = helper.getView(R.id.iv_cover);
        AspectRatioUtils.setAspectRatio(cover, 1.8f, DensityUtils2.dpToPx(32));
        AspectRatioUtils.setAspectRatio(holderCover, 1.8f, DensityUtils2.dpToPx(32));
        // Unlike the other two binders, this one loads its cover through the application context.
        Glide.with(DqgApplication.getAppContext())
                .load(columnListBeen.getImageCover())
                .transform(new BitmapTransformation[]{new RoundedCornerTransformation(DqgApplication.getAppContext())})
                .into(cover);

    }

    /**
     * Stores the column callback in the public listener field.
     */
    public void setListener(OnColumnClickListener listener) {
        this.listener = listener;
    }

    public OnColumnClickListener listener;

    public interface OnColumnClickListener {
        void onColumnClick(ColumnListBean columnListBeen);
    }
    /**
     * Every child except adapter position 0 gets a 10dp left offset, and position 0 gets none.
     */
    RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) != 0)
                outRect.set(DensityUtils2.dpToPx(10), 0, 0, 0);
            else
                outRect.set(0, 0, 0, 0);
        }

    };

}
