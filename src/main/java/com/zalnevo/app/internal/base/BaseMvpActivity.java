/*
 * An activity base that implements BaseView with ToastUtils and LoadingDialog. In onStart, while
 * isGoMagice is true, the intent's Uri is routed through MLink, or when there is no Uri a checkYYB
 * call is made with empty callbacks. Each resume and pause is reported to BiTracker, and onDestroy
 * hides the loading dialog and releases the subclass's presenter.
 */
package com.zalnevo.app.internal.base;

import android.content.Context;
import android.net.Uri;

import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.mlink.YYBCallback;

import com.zalnevo.app.global.utils.ConstUtils;
import com.zalnevo.app.global.utils.DateUtils;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.c.internal.widget.dialog.LoadingDialog;
import com.zalnevo.c.statistics.tracking.BiTracker;

public abstract class BaseMvpActivity extends BaseActivity implements BaseView {

    private long enterTime;
    private long exitTime;

    private String curActName;
    private String proActName;

    /**
     * Defaults to true; calling setGoMagice(false) before onStart skips the MLink handling.
     */
    private boolean isGoMagice = true;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showToast(int msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoadingView(boolean isShow) {
        if (isShow) {
            LoadingDialog.showLoading(this);
        } else {
            LoadingDialog.hideLoading(this);
        }
    }

    protected abstract Releasable getPresenter();


    @Override
    protected void onStart() {
        super.onStart();
        if (isGoMagice){
            Uri data = getIntent().getData();
            if (data != null) {
                // 带Uri时交给MLink路由处理
                MLinkAPIFactory.createAPI(this).router(data);
            } else {
                // 无Uri时检查应用宝回调
                MLinkAPIFactory.createAPI(this).checkYYB(getContext(), new YYBCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed(Context context) {
                    }

                });
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        curActName = this.getClass().getSimpleName();
        // Marks the start of the visit; onPause measures its length from this value.
        enterTime = System.currentTimeMillis();
        BiTracker.trackPageEnter("",curActName,enterTime,0);


    }

    @Override
    protected void onPause() {
        super.onPause();
        proActName = this.getClass().getSimpleName();
        exitTime = System.currentTimeMillis();
        // The reported span runs from the last onResume to this pause, computed by
        // DateUtils.getTimeSpan in milliseconds.
        BiTracker.trackPageEnter("",proActName,exitTime, DateUtils.getTimeSpan(enterTime, exitTime, ConstUtils.TimeUnit.MSEC));

    }

    @Override
    protected void onDestroy() {
        // The dialog is hidden and the presenter, when present, released before super.onDestroy
        // runs.
        LoadingDialog.hideLoading(this);
        if (getPresenter() != null) {
            getPresenter().release();
        }
        super.onDestroy();
    }

    /**
     * 是否在onStart中处理MLink
     */
    public void setGoMagice(boolean isGoMagice) {
        this.isGoMagice = isGoMagice;
    }
}
