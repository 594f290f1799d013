/*
 * Supplies a load-more view for the adapter library that uses layout_null, maps both the loading
 * and failed states to more_view, and hides the end state with no end view id.
 */
package com.zalnevo.c.ui.find.gastronome;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zalnevo.c.R;

public class GastronomeLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.layout_null;
    }

    @Override
    public boolean isLoadEndGone() {
        return true;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.more_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.more_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return 0;
    }

}
