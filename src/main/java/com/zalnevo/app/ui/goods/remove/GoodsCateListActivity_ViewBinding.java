/*
 * Binds the activity's view fields to views found by id in the given root view. The constructor
 * assigns five required views, title bar, list, pull-to-refresh frame, error page and empty page,
 * onto the target. unbind nulls the same fields and drops the target, and it must be called only
 * once.
 */
package com.zalnevo.app.ui.goods.remove;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GoodsCateListActivity_ViewBinding<T extends GoodsCateListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public GoodsCateListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, so
        // a layout change fails here at bind time.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
        target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
        target.empryPage = Utils.findRequiredViewAsType(source, R.id.empty_page, "field 'empryPage'", ErrorPage.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.rvList = null;
        target.ptrFrame = null;
        target.errorPage = null;
        target.empryPage = null;

        this.target = null;
    }
}
