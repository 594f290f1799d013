/*
 * Connects GrowValueTitleHolder's title text field to its view and releases it again.
 */
package com.zalnevo.c.ui.mine.growvalue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class GrowValueTitleHolder_ViewBinding<T extends GrowValueTitleHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GrowValueTitleHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Finds the view by id and casts it to TextView; the quoted field name labels the error if the
    // view is missing.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    this.target = null;
  }
}
