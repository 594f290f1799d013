/*
 * Binds each HealthDetailAdapterBean into an item_health_detail row: Glide loads the bean's icon
 * into the image view, and the project name and value fill the two text views.
 */
package com.zalnevo.c.ui.health.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.HealthDetailAdapterBean;

import java.util.List;

public class HealthDetailAdapter extends BaseQuickAdapter<HealthDetailAdapterBean, BaseViewHolder> {

    /**
     * The given context is stored in the inherited mContext field so that bindView can hand it to
     * Glide.
     */
    public HealthDetailAdapter(Context mContext, @Nullable List<HealthDetailAdapterBean> data){
        super(R.layout.item_health_detail,data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthDetailAdapterBean item) {
        bindView(helper,item);
    }

    protected void bindView(BaseViewHolder helper,HealthDetailAdapterBean data){
        Glide.with(mContext).load(data.getIcID()).into((ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_project_name,data.getProjectName());
        helper.setText(R.id.tv_project_value,data.getProjectVaule());
    }
}
