/*
 * Base for the harbor-list holders: it caches itemView's Context at construction and offers
 * bindData, an empty hook that each subclass overrides to fill its views from one typed item.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.content.Context;
import android.view.View;

import com.zalnevo.app.internal.base.BaseViewHolder3;
import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;

public class BaseHolder<T> extends BaseViewHolder3 {

    protected Context context;

    public BaseHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    public void bindData(AllHarborAdapter adapter, int position, T item){

    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
