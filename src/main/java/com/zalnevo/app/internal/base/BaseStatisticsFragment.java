/*
 * Fragment base that implements BaseView for presenters with toasts and a loading dialog. On each
 * resume it sends a page-enter event with the subclass name and the time. When the view is
 * destroyed it releases the subclass's presenter, which subclasses supply through getPresenter.
 */
package com.zalnevo.app.internal.base;

import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.c.internal.widget.dialog.LoadingDialog;
import com.zalnevo.c.statistics.tracking.BiTracker;

/**
 * 继承BaseMvpFragment，实现BaseView接口，界面销毁时释放Presenter
 */

public abstract class BaseStatisticsFragment extends BaseMvpFragment implements BaseView {
    private long resumeTime;
    private long pauseTime;
    private String pausePageName = "";
    private String resumePageName = "";

    public static final String FRAGMENT_NAME = BaseStatisticsFragment.class.getSimpleName();

    @Override
    public void showToast(String toast) {
        ToastUtils.showToast(toast);
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.showToast(resId);
    }

    @Override
    public void showLoadingView(boolean isShow) {
        if (isShow) {
            LoadingDialog.showLoading(getContext());
        } else {
            LoadingDialog.hideLoading(getContext());
        }
    }

    @Override
    public void finish() {
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePageName = this.getClass().getSimpleName();
        resumeTime = System.currentTimeMillis();
        // The page name is the runtime class name, so each subclass is tracked separately. The
        // time is wall-clock milliseconds.
        BiTracker.trackPageEnter("",resumePageName,resumeTime,0L);
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePageName = this.getClass().getSimpleName();
        pauseTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, while the views still exist.
        releasePresenter();
        super.onDestroyView();
    }

    /**
     * getPresenter is called twice and may return null, in which case nothing is released.
     */
    private void releasePresenter() {
        if (getPresenter() != null) {
            getPresenter().release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected abstract Releasable getPresenter();
}
