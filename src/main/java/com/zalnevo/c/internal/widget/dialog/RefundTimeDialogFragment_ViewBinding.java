/*
 * Binds RefundTimeDialogFragment's space, title and list views by id and sends clicks on the space
 * view to the fragment's onClick. unbind nulls the three fields and detaches that listener, and it
 * may be called only once.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class RefundTimeDialogFragment_ViewBinding<T extends RefundTimeDialogFragment> implements Unbinder {
    protected T target;

    private View spaceView;

    @UiThread
    public RefundTimeDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The space view is both a field and a click source. It is looked up once, cast to Space
        // with a type check and also kept in spaceView, so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.space, "field 'space' and method 'onClick'");
        target.space = Utils.castView(view, R.id.space, "field 'space'", Space.class);
        spaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvTimeList = Utils.findRequiredViewAsType(source, R.id.rv_time_list, "field 'rvTimeList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.space = null;
        target.tvTitle = null;
        target.rvTimeList = null;

        spaceView.setOnClickListener(null);
        spaceView = null;

        this.target = null;
    }
}
