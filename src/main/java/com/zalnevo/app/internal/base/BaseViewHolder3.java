/*
 * RecyclerView holder that adds nothing to the base class; MultiTypeViewHolder builds on it.
 */
package com.zalnevo.app.internal.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView BaseViewHolder3
 *
 */
public class BaseViewHolder3 extends RecyclerView.ViewHolder {

    public BaseViewHolder3(View view) {
        super(view);
    }

}
