/*
 * Binds each ReqVideoItemBean to a row of the given layout by writing its type into the tv_name
 * view.
 */
package com.zalnevo.c.live.ui.videolist.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.live.model.data.ReqVideoItemBean;

public class VideoListAdapter extends BaseQuickAdapter<ReqVideoItemBean, BaseViewHolder> {
    public VideoListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReqVideoItemBean item) {
        // convert only delegates, so a subclass can change the binding by overriding
        // bindVideoItem.
        bindVideoItem(helper, item);
    }


    protected void bindVideoItem(BaseViewHolder helper, ReqVideoItemBean item) {
        helper.setText(R.id.tv_name, item.getType());
    }
}
