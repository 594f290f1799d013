/*
 * Connects an EventOrderInputActivity to its layout. The constructor finds each required view in
 * source, casts it and writes it into the activity's fields. It also routes clicks on tv_submit
 * and ll_actually_fee to the activity's onClick. The two clicked views are kept here so that
 * unbind can detach their listeners, and after one unbind the activity's bound fields are null.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;

public class EventOrderInputActivity_ViewBinding<T extends EventOrderInputActivity> implements Unbinder {
    protected T target;

    private View viewTvSubmit;
    private View viewLlActuallyFee;

    @UiThread
    public EventOrderInputActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // If a view is missing or has another type, ButterKnife throws, and the quoted text names
        // the field in the message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.tvActuallyFee = Utils.findRequiredViewAsType(source, R.id.tv_actually_fee, "field 'tvActuallyFee'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        viewTvSubmit = view;
        // Debounced, so a quick double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
        target.tvRealPayHead = Utils.findRequiredViewAsType(source, R.id.real_pay_head, "field 'tvRealPayHead'", TextView.class);
        // ll_actually_fee only has a click handler; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.ll_actually_fee, "method 'onClick'");
        viewLlActuallyFee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.tvActuallyFee = null;
        target.tvSubmit = null;
        target.rvList = null;
        target.errorPage = null;
        target.tvRealPayHead = null;

        // Removing the listeners stops the views from holding references to the activity after
        // unbinding.
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
        viewLlActuallyFee.setOnClickListener(null);
        viewLlActuallyFee = null;

        this.target = null;
    }
}
