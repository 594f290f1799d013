/*
 * A RecyclerView adapter built on the shared base adapter. Holder creation goes through a public
 * factory method, so a subclass can swap the holder type without touching onCreateViewHolder.
 */
package com.zalnevo.client.ui.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.app.internal.base.BaseViewHolder3;

public class PlaceholderStoreAdapter extends BaseRecyclerAdapter {

    public PlaceholderStoreAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlaceholderHolder(parent, viewType);
    }

    /**
     * Hook that onCreateViewHolder delegates to, with the same parent and viewType arguments, so
     * overriding this one method changes how every row holder is made.
     */
    public PlaceholderViewHolder createPlaceholderHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Holder that only passes its row view up to BaseViewHolder3 and declares no view fields.
     */
    static class PlaceholderViewHolder extends BaseViewHolder3 {

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

}
