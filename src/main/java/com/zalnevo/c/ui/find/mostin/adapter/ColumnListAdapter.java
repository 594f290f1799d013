/*
 * Fills one row for each column: its name in brackets, its introduction, its article and
 * subscriber counts, a subscribe button, a badge for columns already subscribed to, and a rounded
 * cover. Clicks on the subscribe button are registered as child clicks, so the list's item child
 * click listener receives them together with the row position. The activity is used only to read
 * the button texts.
 */
package com.zalnevo.c.ui.find.mostin.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.app.global.utils.AspectRatioUtils;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.transform.RoundedCornerTransformation;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.model.data.entity.ColumnListBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * One column a row.
 */
public class ColumnListAdapter extends BaseQuickAdapter<ColumnListBean, BaseViewHolder> {
    private Activity activity;

    @Override
    protected void convert(BaseViewHolder helper, ColumnListBean item) {
        bindColumn(helper, item);
    }

    public ColumnListAdapter(Activity activity, List<ColumnListBean> datas) {
        super(R.layout.item_column_list, datas);
        this.activity = activity;
    }

    protected void bindColumn(BaseViewHolder helper, ColumnListBean item) {
        // Registering the id sends button taps to the adapter's item child click listener instead
        // of handling them in this class.
        helper.addOnClickListener(R.id.tv_sub_button);
        helper.setText(R.id.tv_content_text,item.getIntroduce());

        helper.setText(R.id.tv_title, "【" + item.getColumnName() + "】");
        helper.setText(R.id.tv_topic_article_count, "文章：" + item.getContentNumber());
        helper.setText(R.id.tv_topic_sub_count, "订阅：" + item.getCollectNumber());

        TextView tvSubButton = helper.getView(R.id.tv_sub_button);
        // Any value other than 0 counts as subscribed here, but the badge below needs exactly 1.
        // For example, a value of 2 selects the button and shows already_sub, but hides the badge.
        if (item.getIsCollect() == 0) {
            // Both branches set text and selected state, because recycled rows keep whatever the
            // previous item left.
            tvSubButton.setSelected(false);
            tvSubButton.setText(activity.getResources().getString(R.string.add_sub));
        } else {
            tvSubButton.setText(activity.getResources().getString(R.string.already_sub));
            tvSubButton.setSelected(true);
        }

        ImageView ivAlreadySUb = helper.getView(R.id.iv_already_sub);
        if (item.getIsCollect() == 1) {

            ivAlreadySUb.setVisibility(View.VISIBLE);
        } else {
            ivAlreadySUb.setVisibility(View.GONE);
        }

        RoundedImageView ivCovers = helper.getView(R.id.riv_content_cover);
        ImageView ivCover = helper.getView(R.id.iv_cover);
        // Both image views get the same 1.8 ratio and 32 dp offset, so the plain view and the
        // rounded cover keep matching sizes.
        AspectRatioUtils.setAspectRatio(ivCovers, 1.8f, DensityUtils2.dpToPx(32));
        AspectRatioUtils.setAspectRatio(ivCover, 1.8f, DensityUtils2.dpToPx(32));
        // The application context ties the load to the app instead of the activity, so it does not
        // depend on the activity's lifecycle.
        Glide.with(DqgApplication.getAppContext()).load(item.getImageCover())
                .transform(new RoundedCornerTransformation(DqgApplication.getAppContext()))
                .into(ivCovers);
    }

}
