/*
 * Attaches a history row's address text view to its holder and detaches it again: the constructor
 * looks up tv_addr in the row view and stores it, and unbind clears that field and the target.
 */
package com.zalnevo.c.ui.location.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class AddrHistoryAdapter$ViewHolder_ViewBinding<T extends AddrHistoryAdapter.ViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public AddrHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvAddr = null;

        this.target = null;
    }
}
