/*
 * Shows each column content item as one image in item_sub_type_1_item. The cover loads with
 * ic_default as its placeholder, and the image is registered for child clicks. The layoutType
 * given to the constructor is only stored and returned by getLayoutType.
 */
package com.zalnevo.c.ui.find.subscibe;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.ColumnListBean;

import java.util.List;

public class SubscibeImageAdapter extends BaseQuickAdapter {
    private Context context;
    private int layoutType;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast assumes every row is a ColumnListBean.ContentListBean.
        bindItem(helper, (ColumnListBean.ContentListBean) item);
    }

    public SubscibeImageAdapter(Context context, int layoutType, List<ColumnListBean.ContentListBean> data) {
        super(R.layout.item_sub_type_1_item, data);
        this.context = context;
        this.layoutType = layoutType;
    }

    public int getLayoutType() {
        return layoutType;
    }

    protected void bindItem(BaseViewHolder helper, ColumnListBean.ContentListBean item){
        Glide.with(context).load(item.getImageCover()).placeholder(R.drawable.ic_default).into((ImageView) helper.getView(R.id.iv));
        // Clicks on iv go to the adapter's child-click listener rather than its row click
        // listener.
        helper.addOnClickListener(R.id.iv);
    }
}
