/*
 * Binds views with ButterKnife on the item view; the holder itself declares no bound fields.
 */
package com.zalnevo.c.ui.mine.collect;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class CollectViewHolder extends RecyclerView.ViewHolder {
    public CollectViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
