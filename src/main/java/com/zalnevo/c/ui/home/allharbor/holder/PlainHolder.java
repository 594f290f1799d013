/*
 * Behaves like DefaultHolder: bindData only forwards to the empty base hook, so the row keeps
 * whatever its inflated layout shows.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.view.View;

import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.c.ui.home.allworld.ItemData;

public class PlainHolder extends BaseHolder<ItemData> {

    public PlainHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void bindData(AllHarborAdapter adapter, int position, ItemData item) {
        super.bindData(adapter, position, item);
    }

}
