/*
 * Binds ShareDialogFragment's RecyclerView field and routes taps on the cancel button and the
 * space view to its onClick, as ButterKnife.bind does for that fragment. unbind clears the field
 * and both listeners and may be called only once.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class ShareDialogFragment_ViewBinding<T extends ShareDialogFragment> implements Unbinder {
    protected T target;

    private View viewTvCancleBtn;

    private View viewSpace;

    @UiThread
    public ShareDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.rvShareMenu = Utils.findRequiredViewAsType(source, R.id.rv_share_menu, "field 'rvShareMenu'", RecyclerView.class);
        // These two views are click targets only and have no fields in the fragment, so this class
        // keeps them solely for unbind.
        view = Utils.findRequiredView(source, R.id.tv_cancle_btn, "method 'onClick'");
        viewTvCancleBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.space, "method 'onClick'");
        viewSpace = view;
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
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvShareMenu = null;

        viewTvCancleBtn.setOnClickListener(null);
        viewTvCancleBtn = null;
        viewSpace.setOnClickListener(null);
        viewSpace = null;

        this.target = null;
    }
}
