/*
 * Binds RefundReasonDialog's RecyclerView field and sends clicks on the cancel, confirm and space
 * views to its single onClick. That method tells the three views apart by view id. The click views
 * are kept here only so unbind can detach their listeners. unbind then clears the field and this
 * binding's target, and a second unbind throws.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class RefundReasonDialog_ViewBinding<T extends RefundReasonDialog> implements Unbinder {
    protected T target;

    private View cancelView;

    private View sureView;

    private View spaceView;

    @UiThread
    public RefundReasonDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.rvRefundReson = Utils.findRequiredViewAsType(source, R.id.rv_refund_reson, "field 'rvRefundReson'", RecyclerView.class);
        cancelView =
                Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that arrive before the main thread has handled
        // the previous one, so a rapid double tap on confirm normally reaches onClick once.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        sureView =
                Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
        sureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        spaceView =
                Utils.findRequiredView(source, R.id.space, "method 'onClick'");
        spaceView.setOnClickListener(new DebouncingOnClickListener() {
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvRefundReson = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the fragment after unbinding.
        cancelView.setOnClickListener(null);
        cancelView = null;
        sureView.setOnClickListener(null);
        sureView = null;
        spaceView.setOnClickListener(null);
        spaceView = null;

        this.target = null;
    }
}
