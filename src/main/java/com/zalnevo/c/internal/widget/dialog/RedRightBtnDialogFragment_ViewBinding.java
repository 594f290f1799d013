/*
 * Wires the four TextView fields of a RedRightBtnDialogFragment to views found by id in a source
 * layout. unbind sets those fields back to null so the fragment stops holding the views. The
 * constructor runs on the UI thread, and unbind may run only once per binding.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class RedRightBtnDialogFragment_ViewBinding<T extends RedRightBtnDialogFragment> implements Unbinder {
    protected T target;

    @UiThread
    public RedRightBtnDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not a TextView. The
        // quoted text names the field in that error.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvContentSub = Utils.findRequiredViewAsType(source, R.id.tv_content_sub, "field 'tvContentSub'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind, so a second call fails here instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvContent = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.tvContentSub = null;

        this.target = null;
    }
}
