/*
 * Wires the views of one address row into an AddressHolder and releases them again on unbind. It
 * finds each view by id in the row's root view and stores it in the matching holder field. The
 * holder's constructor starts this through ButterKnife.bind, so every field is filled before the
 * adapter binds any data.
 */
package com.zalnevo.c.ui.mine.address.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class AddressManageAdapter$AddressHolder_ViewBinding<T extends AddressManageAdapter.AddressHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddressManageAdapter$AddressHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the inflated layout, the helper throws
    // rather than leaving the field null, and its message names the field.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_approve = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'tv_approve'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_normal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tv_normal'", TextView.class);
    target.ll_set_normal = Utils.findRequiredViewAsType(source, R.id.ll_set_normal, "field 'll_set_normal'", LinearLayout.class);
    // Edit and delete are bound as plain View, so any widget type in the layout fits here without
    // a cast.
    target.iv_edit = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit'");
    target.iv_delete = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails at once instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_approve = null;
    target.tv_addr = null;
    target.tv_normal = null;
    target.ll_set_normal = null;
    target.iv_edit = null;
    target.iv_delete = null;

    this.target = null;
  }
}
