/*
 * Connects a CitySelectorPopupWindow to the views of its inflated layout. The constructor writes
 * the two wheel fields and sends taps on the cancel and confirm views to the target's onClick, and
 * unbind undoes every step. The two click views are kept in fields so unbind can detach their
 * listeners.
 */
package com.zalnevo.c.internal.widget.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.WheelView;

public class CitySelectorPopupWindow_ViewBinding<T extends CitySelectorPopupWindow> implements Unbinder {
    protected T target;

    private View cancelView;
    private View ensureView;

    @UiThread
    public CitySelectorPopupWindow_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.wvProvince = Utils.findRequiredViewAsType(source, R.id.wv_province, "field 'wvProvince'", WheelView.class);
        target.wvCity = Utils.findRequiredViewAsType(source, R.id.wv_city, "field 'wvCity'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onClick'");
        ensureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind leaves target null, so a second call throws here; unbind may run only
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wvProvince = null;
        target.wvCity = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        ensureView.setOnClickListener(null);
        ensureView = null;

        this.target = null;
    }
}
