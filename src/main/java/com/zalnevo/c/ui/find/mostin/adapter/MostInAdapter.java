/*
 * Renders a mixed recommendation feed. Each item's JSON payload is parsed with Gson into an
 * article or a recipe, depending on the row type, and that parsed bean fills the matching layout.
 * Articles show their title, author, counts, a cover at a fixed ratio, and a play icon when a
 * video is present. Recipes show a cover, a round author photo, the first column name and first
 * label, and a works count. In both, the collect count view is selected when the item is
 * collected.
 */
package com.zalnevo.c.ui.find.mostin.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.app.global.utils.AspectRatioUtils;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.transform.CircleCropTransformation;
import com.zalnevo.app.global.utils.transform.RoundedCornerTransformation;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.model.data.entity.ArticleBean;
import com.zalnevo.c.model.data.entity.CookBookBean;
import com.zalnevo.c.model.data.entity.MostInBean;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * The row layout is picked from each MostInBean.RecommendListBean's item type. bindItem fills only types 674 and
 * 673.
 */
public class MostInAdapter extends BaseMultiItemQuickAdapter<MostInBean.RecommendListBean, BaseViewHolder> {

    private Context context;


    public MostInAdapter(Activity activity, List<MostInBean.RecommendListBean> datas) {
        // The base adapter keeps this list and reads each item's type to choose the registered
        // layout.
        super(datas);
        // 674: article item, 673: recipe item
        addItemType(674, R.layout.item_most_in);
        // These numbers must equal the item types the beans report, because the switch in bindItem
        // uses the same values.
        addItemType(673, R.layout.item_recipe);
        this.context = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MostInBean.RecommendListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MostInBean.RecommendListBean item) {
        // A new Gson is created and the JSON is parsed again on every bind, so the row keeps no
        // parsed state between binds.
        Gson gson = new Gson();
        // The holder's view type is the item type that chose the layout, so each case only looks
        // up views from its own layout.
        switch (helper.getItemViewType()) {
            case 674:
                // extendJson must hold a JSON object with ArticleBean's fields; unknown keys are
                // ignored and missing ones keep their defaults.
                ArticleBean articleBean = gson.fromJson(item.getExtendJson(), ArticleBean.class);
                helper.setText(R.id.tv_content_title, articleBean.getTitle());
                helper.setText(R.id.tv_content_author, articleBean.getFoodieName());
                // Appending "" turns the count into text; passing a bare int to setText would be
                // read as a string resource id.
                helper.setText(R.id.tv_content_collect, articleBean.getCollectNumber() + "");
                helper.setText(R.id.tv_content_browse, articleBean.getReadNumber() + "");
                RoundedImageView mivCover = helper.getView(R.id.riv_content_cover);
                ImageView ivCover = helper.getView(R.id.iv_cover);
                // The rounded cover and the plain image view share a 1.8 ratio and a 32 dp offset,
                // so they stay the same size.
                AspectRatioUtils.setAspectRatio(mivCover, 1.8f, DensityUtils2.dpToPx(32));
                AspectRatioUtils.setAspectRatio(ivCover, 1.8f, DensityUtils2.dpToPx(32));
                Glide.with(DqgApplication.getAppContext()).load(articleBean.getImageCover())
                        .transform(new RoundedCornerTransformation(DqgApplication.getAppContext()))
                        .into(mivCover);
                ImageView ivPlay = helper.getView(R.id.iv_play);
                // A null or empty video string hides the play icon, and any other value shows it.
                if (!TextUtils.isEmpty(articleBean.getVideo())) {
                    ivPlay.setVisibility(View.VISIBLE);
                } else {
                    ivPlay.setVisibility(View.GONE);
                }
                TextView tvContentCollect = helper.getView(R.id.tv_content_collect);
                // 0 means not collected; any other value selects the view. Both branches are set
                // because rows are recycled.
                if (articleBean.getIsCollect() == 0) {
                    tvContentCollect.setSelected(false);
                } else {
                    tvContentCollect.setSelected(true);
                }
                break;
            case 673:
                // The same extendJson field is parsed as a recipe when the row type is 673.
                CookBookBean cookBookBean = gson.fromJson(item.getExtendJson(), CookBookBean.class);
                RoundedImageView ivCover2 = helper.getView(R.id.riv_content_cover);
                AspectRatioUtils.setAspectRatio(ivCover2, 1.8f, DensityUtils2.dpToPx(32));
                Glide.with(DqgApplication.getAppContext()).load(cookBookBean.getImageCover())
                        .transform(new RoundedCornerTransformation(DqgApplication.getAppContext()))
                        .into(ivCover2);
                RoundedImageView ivAuthor = helper.getView(R.id.riv_author);
                // The author photo is cropped to a circle, while the cover above has rounded
                // corners.
                Glide.with(DqgApplication.getAppContext()).load(cookBookBean.getPhoto())
                        .transform(new CircleCropTransformation(DqgApplication.getAppContext()))
                        .into(ivAuthor);
                helper.setText(R.id.tv_author_name, cookBookBean.getFoodieName());
                // Only the first column name and the first label are shown. A null or empty list
                // clears the text.
                if (cookBookBean.getColumnList() != null && cookBookBean.getColumnList().size() > 0) {
                    helper.setText(R.id.tv_content, cookBookBean.getColumnList().get(0));
                } else {
                    helper.setText(R.id.tv_content, "");
                }
                helper.setText(R.id.tv_content_title, cookBookBean.getTitle());
                if (cookBookBean.getFoodieLabelList() != null && cookBookBean.getFoodieLabelList().size() > 0) {
                    helper.setText(R.id.tv_author_desc, cookBookBean.getFoodieLabelList().get(0).getLabelName());
                } else {
                    helper.setText(R.id.tv_author_desc, "");
                }
                // Works, collect and read counts are turned into text with "" so they are not read
                // as resource ids.
                helper.setText(R.id.tv_content_works, cookBookBean.getWorks() + "");
                helper.setText(R.id.tv_content_collect, cookBookBean.getCollectNumber() + "");
                helper.setText(R.id.tv_content_browse, cookBookBean.getReadNumber() + "");
                TextView tvCollect2 = helper.getView(R.id.tv_content_collect);
                // 0 clears the selection and any other value sets it, so a recycled row always
                // shows this item's state.
                if (cookBookBean.getIsCollect() == 0) {
                    tvCollect2.setSelected(false);
                } else {
                    tvCollect2.setSelected(true);
                }
                break;
        }
    }
}
