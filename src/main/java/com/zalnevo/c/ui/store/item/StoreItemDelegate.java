/*
 * Inflates a store item row from the layout id that the multi-type adapter passes in. It wraps the
 * row in a holder whose bind step does nothing, so each row shows only its layout's own content.
 */
package com.zalnevo.c.ui.store.item;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnevo.app.internal.base.adapter.MultiTypeAdapter;
import com.zalnevo.app.internal.base.adapter.MultiTypeViewHolder;
import com.zalnevo.app.internal.base.adapter.ViewHolderFactory;

public class StoreItemDelegate implements ViewHolderFactory {

    @Override
    public MultiTypeViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutId) {
        // attachToRoot is false, so the parent supplies only the layout params and the
        // RecyclerView adds the view itself.
        return new StoreItemViewHolder(inflater.inflate(layoutId, parent, false));
    }

    public static class StoreItemViewHolder extends MultiTypeViewHolder {

        public StoreItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(MultiTypeAdapter adapter, Object item) {
        }

    }
}
