/*
 * Binds the left and right text buttons of a FlashCartClearDialogFragment's view so that a click
 * on either one reaches the fragment's single onClick(View), which can tell them apart by id. The
 * constructor sets the listeners and keeps each view so that unbind can detach them later, and
 * unbind must run exactly once.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class FlashCartClearDialogFragment_ViewBinding<T extends FlashCartClearDialogFragment> implements Unbinder {
    protected T target;

    private View view2131755975;

    private View view2131755976;

    @UiThread
    public FlashCartClearDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming "method 'onClick'" when the layout has no
        // tv_left, so a layout mismatch shows up at bind time instead of as a button that does
        // nothing.
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
        view2131755975 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        view2131755976 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        view2131755975.setOnClickListener(null);
        view2131755975 = null;
        view2131755976.setOnClickListener(null);
        view2131755976 = null;

        target = null;
    }
}
