/*
 * Attaches the six views of an address row to its holder and detaches them again: the constructor
 * looks up each id in the row view and stores the view in the matching field, and unbind nulls all
 * six fields and the target.
 */
package com.zalnevo.c.ui.location.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class AddrListAdapter$ViewHolder_ViewBinding<T extends AddrListAdapter.ViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public AddrListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the row layout lacks the id or
        // the id holds another view type.
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.ivCate = Utils.findRequiredViewAsType(source, R.id.iv_cate, "field 'ivCate'", ImageView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
        target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call clears the target at its end.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.ivTop = null;
        target.tvName = null;
        target.tvPhone = null;
        target.ivCate = null;
        target.tvAddr = null;
        target.ivDefault = null;

        this.target = null;
    }
}
