/*
 * Lists arbitrary objects, inflating each row from item_gastronome_live_list. convert binds
 * nothing, so every row shows that layout as inflated.
 */
package com.zalnevo.c.ui.find.gastronome.gastronome_details.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;

import java.util.List;

public class LiveListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public LiveListAdapter(List<Object> data) {
        super(R.layout.item_gastronome_live_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
