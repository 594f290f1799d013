/*
 * Connects GrowValueItemHolder's description, time and amount text fields to views in its item
 * view and releases them again. The constructor fills each field; unbind nulls them.
 */
package com.zalnevo.c.ui.mine.growvalue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class GrowValueItemHolder_ViewBinding<T extends GrowValueItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GrowValueItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to TextView; the quoted field name labels the
    // error if the view is missing.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDesc = null;
    target.tvTime = null;
    target.tvCount = null;

    this.target = null;
  }
}
