/*
 * Binds cookbook entries to one of two card layouts in a multi-type list adapter. convert hands
 * each item to convertByItemType, which picks bindMostInItem for item type 1 or bindRecipeItem for
 * item type 2. The presenter in this package sets that item type before the list reaches the
 * adapter. Both binders size their cover views to the same ratio, load the cover with rounded
 * corners, fill the title and counters, and copy the collect flag into the collect view's checked
 * and selected state.
 */
package com.zalnevo.c.ui.find.subscibe.subscibe_details;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.app.global.utils.AspectRatioUtils;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.global.utils.transform.CircleCropTransformation;
import com.zalnevo.app.global.utils.transform.RoundedCornerTransformation;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.CookBookBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * The adapter keeps no selection or paging state of its own; every bind reads only from the
 * CookBookBean passed in.
 */
public class SubscibeDetailsAdpater extends BaseMultiItemQuickAdapter<CookBookBean,BaseViewHolder>{
    /**
     * Used as the Glide request context and for the image transformations in both binders.
     */
    private Context context;
    public SubscibeDetailsAdpater(Context context, List<CookBookBean> data) {
        super(data);
        this.context = context;
        // These ids must match the values the presenter writes with setItemType: 1 selects
        // item_most_in and 2 selects item_recipe.
        addItemType(1,R.layout.item_most_in);
        addItemType(2,R.layout.item_recipe);
    }

    @Override
    protected void convert(BaseViewHolder helper, CookBookBean item) {
        convertByItemType(helper, item);
    }

    /**
     * There is no default branch, so an item whose type is neither 1 nor 2 gets no binding here.
     */
    protected void convertByItemType(BaseViewHolder helper, CookBookBean orderItemBean) {
        switch (orderItemBean.getItemType()) {
            case 1:
                bindMostInItem(helper,orderItemBean);
                break;
            case 2:
                bindRecipeItem(helper,orderItemBean);
                break;

        }
    }
    /**
     * Recipe card: author avatar, cover, first column name, counters and first foodie label. The
     * column and label text are cleared when those lists are empty.
     */
    private void bindRecipeItem(BaseViewHolder helper,CookBookBean cookBookBean){
        // The avatar is circle-cropped, and ic_default is shown if the photo fails to load.
        RoundedImageView ivAuthor = helper.getView(R.id.riv_author);
        Glide.with(context).load(cookBookBean.getPhoto()).transform(new BitmapTransformation[]{new CircleCropTransformation(context)}).error(R.drawable.ic_default).into(ivAuthor);
        RoundedImageView ivContentCover = helper.getView(R.id.riv_content_cover);
        ImageView ivCover = helper.getView(R.id.iv_cover);
        // Both cover views get the same 1.8 ratio and 32dp value, so the two images line up inside
        // the card.
        AspectRatioUtils.setRatio(ivContentCover,1.8f, DensityUtils2.dp2px(32.0f));
        AspectRatioUtils.setRatio(ivCover,1.8f, DensityUtils2.dp2px(32.0f));
        Glide.with(context).load(cookBookBean.getImageCover()).transform(new BitmapTransformation[]{new RoundedCornerTransformation(context)}).into(ivContentCover);
        if (cookBookBean.getColumnList()!=null&&cookBookBean.getColumnList().size()>0){
            helper.setText(R.id.tv_content,cookBookBean.getColumnList().get(0));
        }

        helper.setText(R.id.tv_content_title,cookBookBean.getTitle());
        // Only the first column name is shown. A null or empty list clears the text so a recycled
        // view does not keep the previous item's column.
        List<String> columnList = cookBookBean.getColumnList();
        if (columnList != null && !columnList.isEmpty()){
            helper.setText(R.id.tv_content,columnList.get(0));
        } else {
            helper.setText(R.id.tv_content,"");
        }
        // Counters are turned into strings with String.valueOf so setText is given text and not a
        // resource id.
        helper.setText(R.id.tv_content_browse,String.valueOf(cookBookBean.getReadNumber()));
        helper.setText(R.id.tv_content_collect,String.valueOf(cookBookBean.getCollectNumber()));
        helper.setText(R.id.tv_content_works,String.valueOf(cookBookBean.getWorks()));
        helper.setText(R.id.tv_author_name,cookBookBean.getNickName());
        // Only the first foodie label is shown, and the text is blanked when there is none, for
        // the same recycling reason.
        if (cookBookBean.getFoodieLabelList() != null && cookBookBean.getFoodieLabelList().size() > 0){
            helper.setText(R.id.tv_author_desc,cookBookBean.getFoodieLabelList().get(0).getLabelName());
        } else {
            helper.setText(R.id.tv_author_desc,"");
        }

        // Only a collect flag equal to 1 counts as collected; any other value sets the view
        // unchecked.
        if (cookBookBean.getIsCollect() == 1) {
            helper.setChecked(R.id.tv_content_collect, true);
        } else {
            helper.setChecked(R.id.tv_content_collect, false);
        }

        // The selected flag is set as well as checked, so either state can drive the collect icon.
        TextView tvCollect = helper.getView(R.id.tv_content_collect);
        tvCollect.setSelected(cookBookBean.getIsCollect() == 1);

    }

    /**
     * Compact card with no avatar or label: the author appears only as a nickname, and a play icon
     * marks items that have a video.
     */
    private void bindMostInItem(BaseViewHolder helper, CookBookBean cookBookBean){
        RoundedImageView ivContentCover = helper.getView(R.id.riv_content_cover);
        ImageView ivCover = helper.getView(R.id.iv_cover);
        AspectRatioUtils.setRatio(ivContentCover,1.8f, DensityUtils2.dp2px(32.0f));
        AspectRatioUtils.setRatio(ivCover,1.8f, DensityUtils2.dp2px(32.0f));
        Glide.with(context).load(cookBookBean.getImageCover()).transform(new BitmapTransformation[]{new RoundedCornerTransformation(context)}).into(ivContentCover);

        helper.setText(R.id.tv_content_title,cookBookBean.getTitle());
        helper.setText(R.id.tv_content_author,cookBookBean.getNickName());
        helper.setText(R.id.tv_content_browse,String.valueOf(cookBookBean.getReadNumber()));
        helper.setText(R.id.tv_content_collect,String.valueOf(cookBookBean.getCollectNumber()));

        if (cookBookBean.getIsCollect() == 1) {
            helper.setChecked(R.id.tv_content_collect, true);
        } else {
            helper.setChecked(R.id.tv_content_collect, false);
        }

        // Both branches set visibility explicitly, so a recycled row never keeps a play icon from
        // an earlier video item.
        if (StringUtils.isEmpty(cookBookBean.getVideo())){
            helper.setVisible(R.id.iv_play,false);
        }else {
            helper.setVisible(R.id.iv_play,true);
        }

        TextView tvCollect = helper.getView(R.id.tv_content_collect);
        tvCollect.setSelected(cookBookBean.getIsCollect() == 1);
    }
}
