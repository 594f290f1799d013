/*
 * Fragment base that delays a subclass's data load until its view exists and the user-visible hint
 * is true, and that turns hide and resume events into shown and hidden callbacks. onViewCreated
 * and setUserVisibleHint each call tryLoadData, so whichever of the two arrives last triggers
 * onLazyLoad.
 */
package com.zalnevo.app.internal.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * 延迟加载Fragment
 */

public abstract class BaseLazyFragment extends BaseStatisticsFragment {
    /**
     * Mirrors the latest user-visible hint and starts false, so a fragment never given a true hint
     * never lazy-loads.
     */
    protected boolean userVisible;
    private boolean viewCreated;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        tryLoadData();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    private void onVisible() {
        tryLoadData();
    }

    private void onInvisible() {
    }

    /**
     * Fires on every true hint once the view exists, not only the first time, so subclasses must
     * guard against repeated loads themselves.
     */
    private void tryLoadData() {
        if (viewCreated && userVisible) {
            onLazyLoad();
        }
    }

    protected void onLazyLoad() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onFragmentHidden();
        } else {
            onFragmentShown();
        }
    }

    /**
     * onHiddenChanged is not called on resume, so the current hidden state is reported again here
     * through the same two callbacks.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onFragmentShown();
        } else {
            onFragmentHidden();
        }
    }

    public void onFragmentShown() {

    }

    public void onFragmentHidden() {

    }

    public void onExtraData(Object data) {

    }
}
