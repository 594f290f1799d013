/*
 * Replacement for the BaseRecyclerViewAdapterHelper library (not served on Maven Central):
 * describes a load-more row: its layout and the views of its loading, failed and end states.
 */
package com.chad.library.adapter.base.loadmore;

public abstract class LoadMoreView {

    public abstract int getLayoutId();

    public boolean isLoadEndGone() {
        return false;
    }

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
