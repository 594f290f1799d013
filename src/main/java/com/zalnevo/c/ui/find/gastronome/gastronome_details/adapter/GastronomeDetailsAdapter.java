/*
 * Binds a list of ArticleBean rows in two layouts. The constructor maps item type 1 to
 * item_most_in and type 2 to item_recipe, and the base multi-item adapter inflates each row by its
 * item's type. convert hands the item to bindItem, which fills the matching layout. Both binders
 * load a rounded cover with Glide, size the two cover views alike and show counts and collected
 * state. The recipe layout adds an author avatar and label, and the other layout shows a play icon
 * when the article has a video.
 */
package com.zalnevo.c.ui.find.gastronome.gastronome_details.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.AspectRatioUtils;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.global.utils.transform.CircleCropTransformation;
import com.zalnevo.app.global.utils.transform.RoundedCornerTransformation;
import com.zalnevo.c.model.data.entity.ArticleBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class GastronomeDetailsAdapter extends BaseMultiItemQuickAdapter{

    /**
     * Glide requests and the image transformations are all made with this context.
     */
    private Context context;


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be an ArticleBean; anything else throws ClassCastException here.
        ArticleBean bean = (ArticleBean) item;
        bindItem(helper, bean);
    }

    public GastronomeDetailsAdapter(Context context, List<ArticleBean> list) {
        super(list);
        this.context = context;
        addItemType(1, R.layout.item_most_in);
        addItemType(2, R.layout.item_recipe);
    }

    protected void bindItem(BaseViewHolder helper, ArticleBean bean) {
        // Types other than 1 and 2 are not filled here.
        switch (bean.getItemType()) {
            case 1:
                bindVideoItem(helper, bean);
                break;
            case 2:
                bindRecipeItem(helper, bean);
                break;
        }
    }

    private void bindRecipeItem(BaseViewHolder helper, ArticleBean bean) {

        RoundedImageView civAuthor = helper.getView(R.id.riv_author);
        // The avatar is circle-cropped and falls back to ic_default when loading fails.
        Glide.with(context).load(bean.getFoodieImage())
                .transform(new CircleCropTransformation(context))
                .error(R.drawable.ic_default)
                .into(civAuthor);
        RoundedImageView ivCover = helper.getView(R.id.riv_content_cover);
        ImageView ivGif = helper.getView(R.id.iv_cover);
        // Both cover views get the same ratio and dp offset so they keep the same size.
        AspectRatioUtils.setAspectRatio(ivCover, 1.8f, DensityUtils2.dp2px(32f));
        AspectRatioUtils.setAspectRatio(ivGif, 1.8f, DensityUtils2.dp2px(32f));
        Glide.with(context).load(bean.getImageCover())
                .transform(new RoundedCornerTransformation(context))
                .into(ivCover);
        helper.setText(R.id.tv_content_title, bean.getTitle());
        // Appending "" makes each count text, so BaseViewHolder uses its CharSequence setText
        // instead of the int overload that reads the value as a string resource id.
        helper.setText(R.id.tv_content_browse, bean.getReadNumber()+"");
        helper.setText(R.id.tv_content_collect, bean.getCollectNumber()+"");
        helper.setText(R.id.tv_content_works, bean.getWorks()+"");
        helper.setText(R.id.tv_author_name, bean.getNickName());
        // Only the first label is shown. With no labels the text is cleared.
        if (bean.getFoodieLabelList()!=null && bean.getFoodieLabelList().size() > 0) {
            helper.setText(R.id.tv_author_desc, bean.getFoodieLabelList().get(0).getLabelName());
        } else {
            helper.setText(R.id.tv_author_desc, "");
        }
        // The collect count view is checked and selected when isCollect is 1 and cleared for any
        // other value; both states are set so a recycled row never keeps a previous item's state.
        if(bean.getIsCollect()==1){
            helper.setChecked(R.id.tv_content_collect, true);
        }else{
            helper.setChecked(R.id.tv_content_collect, false);
        }
        TextView tv = helper.getView(R.id.tv_content_collect);
        tv.setSelected(bean.getIsCollect()==1);
    }

    private void bindVideoItem(BaseViewHolder helper, ArticleBean bean) {
        RoundedImageView ivCover = helper.getView(R.id.riv_content_cover);
        ImageView ivGif = helper.getView(R.id.iv_cover);
        AspectRatioUtils.setAspectRatio(ivCover, 1.8f, DensityUtils2.dp2px(32f));
        AspectRatioUtils.setAspectRatio(ivGif, 1.8f, DensityUtils2.dp2px(32f));
        Glide.with(context).load(bean.getImageCover())
                .transform(new RoundedCornerTransformation(context))
                .into(ivCover);
        helper.setText(R.id.tv_content_title, bean.getTitle());
        helper.setText(R.id.tv_content_author, bean.getNickName());
        helper.setText(R.id.tv_content_browse, bean.getReadNumber()+"");
        helper.setText(R.id.tv_content_collect, bean.getCollectNumber()+"");
        if(bean.getIsCollect()==1){
            helper.setChecked(R.id.tv_content_collect, true);
        }else{
            helper.setChecked(R.id.tv_content_collect, false);
        }

        // The play icon shows only when the video string is non-empty. It is set both ways because
        // rows are recycled.
        if(StringUtils.isEmpty(bean.getVideo())){
            helper.setVisible(R.id.iv_play, false);
        }else{
            helper.setVisible(R.id.iv_play, true);
        }
        TextView tv = helper.getView(R.id.tv_content_collect);
        tv.setSelected(bean.getIsCollect()==1);

    }
}
