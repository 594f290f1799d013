/*
 * Binds the coupon screen's title bar, two RecyclerViews, CoordinatorLayout and error page from a
 * source view into fields of the target activity using ButterKnife's Utils, and unbind nulls those
 * fields again.
 */
package com.zalnevo.c.ui.mine.coupons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;

public class CouponsActivity_ViewBinding<T extends CouponsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CouponsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: findRequiredViewAsType throws if the id is missing or the view
        // has another type, and the quoted field name goes into that message.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.rvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'rvCoupons'", RecyclerView.class);
        target.rvCouponsOverdue = Utils.findRequiredViewAsType(source, R.id.rv_coupons_overdue, "field 'rvCouponsOverdue'", RecyclerView.class);
        target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", CoordinatorLayout.class);
        target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once; a second call throws because target was cleared at the end of
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titlebar = null;
        target.rvCoupons = null;
        target.rvCouponsOverdue = null;
        target.clContent = null;
        target.errorPage = null;

        this.target = null;
    }
}
