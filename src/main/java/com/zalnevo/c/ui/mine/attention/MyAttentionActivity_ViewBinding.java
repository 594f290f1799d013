/*
 * Connects the four view fields of MyAttentionActivity to views found by id under a given root
 * view, and clears them again on unbind. The constructor fails if a required view is missing or
 * has the wrong type, and unbind may run only once per binding.
 */
package com.zalnevo.c.ui.mine.attention;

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

public class MyAttentionActivity_ViewBinding<T extends MyAttentionActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyAttentionActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view is not of the given class, and
        // names the field in its message.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
        target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
        target.rvFoodieAttention = Utils.findRequiredViewAsType(source, R.id.rv_foodie_attention, "field 'rvFoodieAttention'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titlebar = null;
        target.ptrFrame = null;
        target.errorPage = null;
        target.rvFoodieAttention = null;

        // Clearing the target makes a second unbind throw instead of running again.
        this.target = null;
    }
}
