/*
 * Looks up PhoneDialogFragment's title and two button views by id, assigns them to its fields, and
 * nulls them in unbind. No clicks are bound here; the fragment attaches its own listener to the
 * buttons in setupViews.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class PhoneDialogFragment_ViewBinding<T extends PhoneDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PhoneDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title1 = null;
    target.tv_left = null;
    target.tv_right = null;

    this.target = null;
  }
}
