/*
 * Holder that binds nothing for its ItemData: bindData only calls BaseHolder's empty hook, so the
 * row shows its inflated layout unchanged.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.view.View;

import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.c.ui.home.allworld.ItemData;

public class DefaultHolder extends BaseHolder<ItemData> {

    public DefaultHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(AllHarborAdapter adapter, int position, ItemData item) {
        super.bindData(adapter, position, item);
    }
}
