/*
 * Binds ArticleBean rows in a RecyclerView, choosing one of two row layouts by each item's type:
 * type 1 uses item_most_in and type 2 uses item_recipe. For each visible row the library calls
 * convert, which casts the item and passes it to convertArticle, which then calls the binder for
 * that type. Any other type binds nothing. Both binders load the cover with Glide through the
 * stored Context and fill in the title, the counts and the collected state. The recipe binder also
 * shows the author's avatar, name and first label.
 */
package com.zalnevo.c.ui.find.gastronome.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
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

public class GCAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Context supplied by the constructor; every Glide request and image transformation in this
     * adapter is built from it.
     */
    private Context context;

    public GCAdapter(Context context, List<ArticleBean> data) {
        super(data);
        this.context=context;
        // Registers a layout for each item type. The library picks the layout from each
        // ArticleBean's getItemType(), so these numbers must match the cases in convertArticle.
        addItemType(1, R.layout.item_most_in);
        addItemType(2, R.layout.item_recipe);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast assumes every element is an ArticleBean, which matches the constructor's list
        // type.
        convertArticle(helper, (ArticleBean) item);
    }

    protected void convertArticle(BaseViewHolder helper, ArticleBean item) {
        switch (item.getItemType()) {
            case 1:
                convertMostIn(helper,item);
                break;
            case 2:
                convertRecipe(helper,item);
                break;
            default:
                break;
        }
    }

    private void convertRecipe(BaseViewHolder helper, ArticleBean item) {
        RoundedImageView ivAuthor = helper.getView(R.id.riv_author);
        // The avatar is circle-cropped and falls back to ic_default when loading fails.
        Glide.with(context).load(item.getFoodieImage()).transform(new BitmapTransformation[]{new CircleCropTransformation(context)}).error(R.drawable.ic_default).into(ivAuthor);

        RoundedImageView ivUser = helper.getView(R.id.riv_content_cover);

        ImageView ivCover=helper.getView(R.id.iv_cover);

        AspectRatioUtils.setRatio(ivUser, 1.8F, DensityUtils2.dp2px(32.0F));
        AspectRatioUtils.setRatio(ivCover, 1.8F, DensityUtils2.dp2px(32.0F));

        Glide.with(context).load(item.getImageCover()).transform(new BitmapTransformation[]{new RoundedCornerTransformation(context)}).into(ivUser);
        //标题
        helper.setText(R.id.tv_content_title, item.getTitle());
        //描述
        helper.setText(R.id.tv_content, item.getIntroduce());
        //浏览量
        helper.setText(R.id.tv_content_browse, String.valueOf(item.getReadNumber()));
        //收藏量
        helper.setText(R.id.tv_content_collect, String.valueOf(item.getCollectNumber()));
        //作品量
        helper.setText(R.id.tv_content_works, String.valueOf(item.getWorks()));
        //作者名字
        helper.setText(R.id.tv_author_name, item.getNickName());
        //描述
        if (item.getFoodieLabelList() != null && item.getFoodieLabelList().size() > 0) {
            // Only the first label is shown. The else branch clears the text so a recycled row
            // does not keep the label of the item it showed before.
            helper.setText(R.id.tv_author_desc, item.getFoodieLabelList().get(0).getLabelName());
        } else {
            helper.setText(R.id.tv_author_desc, "");
        }

        //是否收藏
        if (item.getIsCollect() == 1) {
            // An isCollect of 1 means collected; any other value, 0 included, shows the item as
            // not collected.
            helper.setChecked(R.id.tv_content_collect, true);
        } else {
            helper.setChecked(R.id.tv_content_collect, false);
        }
        ((TextView) helper.getView(R.id.tv_content_collect)).setSelected(item.getIsCollect() == 1);

    }


    /**
     * Binds a type 1 row. Unlike the recipe row it has no avatar, puts the author's name in
     * tv_content_author and may show a play icon.
     */
    private void convertMostIn(BaseViewHolder helper, ArticleBean item) {


        RoundedImageView ivUser = helper.getView(R.id.riv_content_cover);

        ImageView ivCover=helper.getView(R.id.iv_cover);

        AspectRatioUtils.setRatio(ivUser, 1.8F, DensityUtils2.dp2px(32.0F));
        AspectRatioUtils.setRatio(ivCover, 1.8F, DensityUtils2.dp2px(32.0F));

        //封面
        Glide.with(context).load(item.getImageCover()).transform(new BitmapTransformation[]{new RoundedCornerTransformation(context)}).into(ivUser);

        //标题
        helper.setText(R.id.tv_content_title, item.getTitle());

        //作者
        helper.setText(R.id.tv_content_author, item.getNickName());

        //浏览量
        helper.setText(R.id.tv_content_browse, String.valueOf(item.getReadNumber()));
        //收藏量
        helper.setText(R.id.tv_content_collect, String.valueOf(item.getCollectNumber()));
        //收藏按钮

        if (item.getIsCollect() == 1) {
            helper.setChecked(R.id.tv_content_collect, true);
        } else {
            helper.setChecked(R.id.tv_content_collect, false);
        }

        // The play icon shows only when the item has a non-empty video value. Both branches set
        // the visibility so a recycled row is always reset.
        if (StringUtils.isEmpty(item.getVideo())) {
            helper.setVisible(R.id.iv_play, false);
        } else {
            helper.setVisible(R.id.iv_play, true);
        }



        ((TextView) helper.getView(R.id.tv_content_collect)).setSelected(item.getIsCollect()==1);
    }
}
