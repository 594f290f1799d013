/*
 * Creates the holder for the supermarket section title, a fixed layout whose bind ignores its
 * data; ClassifyItemBuilder passes null for this row.
 */
package com.zalnevo.c.ui.classify.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnevo.c.ui.classify.adapter.ClassifyAdapter;

public class SupermarketTitleHolderFactory implements ClassifyAdapter.HolderFactory {
    @Override
    public ClassifyAdapter.BaseHolder createHolder(LayoutInflater inflater, @LayoutRes int layoutResId) {
        return new SupermarketTitleHolder(inflater.inflate(layoutResId, null));
    }

    public static class SupermarketTitleHolder extends ClassifyAdapter.BaseHolder {

        public SupermarketTitleHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Object data) {

        }
    }
}
