/*
 * Binds each WorksListBean into the item_recipe_show_cook row. Each row gets a cover image loaded
 * with rounded corners, plus the title, the nickname and a formatted creation time, and convert
 * hands each row to bindItem.
 */
package com.zalnevo.c.ui.find.recipe.adapter;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.DateUtils;
import com.zalnevo.app.global.utils.transform.RoundedCornerTransformation;
import com.zalnevo.c.model.data.entity.WorksListBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Binds WorksListBean rows into item_recipe_show_cook.
 */
public class WorksListAdapter extends BaseQuickAdapter<WorksListBean, BaseViewHolder> {
    private Activity activity;

    @Override
    protected void convert(BaseViewHolder helper, WorksListBean item) {
        bindItem(helper, item);
    }

    public WorksListAdapter(Activity activity, List<WorksListBean> data) {
        // Every row inflates this single layout, and data is the list the adapter shows.
        super(R.layout.item_recipe_show_cook, data);
        this.activity = activity;
    }

    protected void bindItem(BaseViewHolder helper, WorksListBean item) {
        // The image loads through the application context rather than the stored activity, so the
        // Glide request follows the app's lifecycle instead of the activity's.
        Glide.with(DqgApplication.getAppContext()).load(item.getWorksImages())
                .transform(new BitmapTransformation[]{new RoundedCornerTransformation(DqgApplication.getAppContext())}).into((RoundedImageView) helper.getView(R.id.riv_recipe_show_cover));
        // setText returns the holder, so the three text bindings chain, and createTime is passed
        // through DateUtils.formatDate before it is shown.
        helper.setText(R.id.tv_recipe_show_title, item.getTitle())
                .setText(R.id.tv_recipe_show_user, item.getNickName())
                .setText(R.id.tv_recipe_show_time, DateUtils.formatDate(item.getCreateTime()));
    }
}
