/*
 * Connects InvoiceDetailActivity's six view fields to an inflated layout and routes clicks on the
 * send and save buttons to its onClick. The two button views are kept in their own fields, so
 * unbind can remove their click listeners after clearing the activity fields. unbind may run only
 * once; a second call throws because target is null by then.
 */
package com.zalnevo.app.ui.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

public class InvoiceDetailActivity_ViewBinding<T extends InvoiceDetailActivity> implements Unbinder {
    protected T target;

    /**
     * The btn_send view, kept so unbind can detach its listener.
     */
    private View view2131755618;

    /**
     * The btn_save view, kept for the same reason.
     */
    private View view2131755619;

    @UiThread
    public InvoiceDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.rvInvoice = Utils.findRequiredViewAsType(source, R.id.rv_invoice, "field 'rvInvoice'", RecyclerView.class);
        target.tvCancellationHint = Utils.findRequiredViewAsType(source, R.id.tv_cancellation_hint, "field 'tvCancellationHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        view2131755618 = view;
        // The debouncing listener filters rapid repeated clicks before calling onClick, which
        // picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        view2131755619 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivCancellation = Utils.findRequiredViewAsType(source, R.id.iv_cancellation, "field 'ivCancellation'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleBar = null;
        target.rvInvoice = null;
        target.tvCancellationHint = null;
        target.btnSend = null;
        target.btnSave = null;
        target.ivCancellation = null;

        // Removing the listeners stops the buttons from referencing the activity through the
        // anonymous listener classes.
        view2131755618.setOnClickListener(null);
        view2131755618 = null;
        view2131755619.setOnClickListener(null);
        view2131755619 = null;

        this.target = null;
    }
}
