/*
 * Wires the eight views of the group number dialog layout into the matching fields of a
 * GroupNumberDialogFragment, and later clears them. The constructor looks up each view by id in
 * the given root and casts it to the field's type. unbind sets every field back to null and drops
 * the target, so the two must run in that order and unbind only once.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GroupNumberDialogFragment_ViewBinding<T extends GroupNumberDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GroupNumberDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field description, if source lacks the id or the view found
    // has another type.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rivNumber = Utils.findRequiredViewAsType(source, R.id.riv_number, "field 'rivNumber'", RoundedImageView.class);
    target.tvNumberTag = Utils.findRequiredViewAsType(source, R.id.tv_number_tag, "field 'tvNumberTag'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvNumbers = Utils.findRequiredViewAsType(source, R.id.rv_numbers, "field 'rvNumbers'", RecyclerView.class);
    target.tvNoNumber = Utils.findRequiredViewAsType(source, R.id.tv_no_number, "field 'tvNoNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.rivNumber = null;
    target.tvNumberTag = null;
    target.rlHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.rvNumbers = null;
    target.tvNoNumber = null;

    this.target = null;
  }
}
