/*
 * Creates the holder for the store section title, a fixed layout whose bind ignores its data;
 * ClassifyItemBuilder sets that data to null.
 */
package com.zalnevo.c.ui.classify.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnevo.c.ui.classify.adapter.ClassifyAdapter;

public class EmptyHolderFactory implements ClassifyAdapter.HolderFactory {
    @Override
    public ClassifyAdapter.BaseHolder createHolder(LayoutInflater inflater, @LayoutRes int layoutResId) {
        return new EmptyHolder(inflater.inflate(layoutResId, null));
    }

    public static class EmptyHolder extends ClassifyAdapter.BaseHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Object data) {

        }
    }
}
