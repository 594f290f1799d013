/*
 * Supplies a view holder that inflates the given layout without attaching it to the parent and
 * binds no data, so the row shows the layout just as inflated.
 */
package com.zalnevo.c.ui.cart.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnevo.app.internal.base.adapter.MultiTypeViewHolder;
import com.zalnevo.app.internal.base.adapter.ViewHolderFactory;
import com.zalnevo.app.ui.cart.state.CartAdapter;

public class EmptyHolderFactory implements ViewHolderFactory {

    @Override
    public MultiTypeViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutId) {
        return new EmptyViewHolder(inflater.inflate(layoutId, parent, false));
    }

    public static class EmptyViewHolder extends MultiTypeViewHolder<CartAdapter, Object> {
        public EmptyViewHolder(View itemView) {
            super(itemView);
            // Tags the root view with the Integer 8 once at construction; bind never changes it.
            itemView.setTag(8);
        }

        @Override
        public void bind(CartAdapter adapter, Object item) {

        }
    }
}
