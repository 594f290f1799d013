/*
 * Adapts a list of ReqVideoItemBean rows to views inflated from one layout resource, writing each
 * item's type string into the row's tv_name text view.
 */
package com.zalnevo.c.live.ui.livelist.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.live.model.data.ReqVideoItemBean;

public class LiveListAdapter extends BaseQuickAdapter<ReqVideoItemBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ReqVideoItemBean item) {
        bindItem(helper, item);
    }

    public LiveListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * Protected, so a subclass can replace the row binding by overriding this one method, since
     * convert forwards every row here.
     */
    protected void bindItem(BaseViewHolder holder, ReqVideoItemBean item) {
        holder.setText(R.id.tv_name, item.getType());
    }
}
