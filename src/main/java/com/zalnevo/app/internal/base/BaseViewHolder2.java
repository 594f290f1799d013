/*
 * Row holder base that keeps the row's root view and binds the subclass's ButterKnife-annotated
 * fields against it.
 */
package com.zalnevo.app.internal.base;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 列表子Item ViewHolder
 */

public abstract class BaseViewHolder2 {
    protected View rootView;

    public BaseViewHolder2(@NonNull View root) {
        this.rootView = root;
        // Because binding happens in the base constructor, annotated subclass fields are already
        // set when the subclass constructor body runs.
        ButterKnife.bind(this, root);
    }

    public View getRootView() {
        return rootView;
    }
}
