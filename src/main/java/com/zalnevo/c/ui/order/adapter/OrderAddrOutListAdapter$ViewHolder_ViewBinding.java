/*
 * Looks up five row views and assigns them to the fields of OrderAddrOutListAdapter.ViewHolder
 * when constructed, then sets them back to null in unbind. findRequiredViewAsType fails at bind
 * time, naming the field, if an id is missing or the view has another class.
 */
package com.zalnevo.c.ui.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class OrderAddrOutListAdapter$ViewHolder_ViewBinding<T extends OrderAddrOutListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderAddrOutListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvApprove = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'tvApprove'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the target reference is the only record of whether the
    // fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSelect = null;
    target.tvName = null;
    target.tvApprove = null;
    target.tvAddr = null;
    target.ivEdit = null;

    this.target = null;
  }
}
