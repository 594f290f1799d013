/*
 * Binds ScannerDialogFragment's title and button TextViews by id and fails if either is missing or
 * not a TextView. unbind clears both fields.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class ScannerDialogFragment_ViewBinding<T extends ScannerDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ScannerDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tvGoon = Utils.findRequiredViewAsType(source, R.id.tv_goon, "field 'tvGoon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title1 = null;
    target.tvGoon = null;

    this.target = null;
  }
}
