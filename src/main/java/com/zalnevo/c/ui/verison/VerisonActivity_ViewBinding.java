/*
 * Connects the four TextView fields of VerisonActivity to views in its layout and later clears
 * them. The constructor looks up each id in source and fails if a view is missing or has another
 * type. unbind nulls the fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.zalnevo.c.ui.verison;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class VerisonActivity_ViewBinding<T extends VerisonActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VerisonActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field names are used only in the failure message.
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle1 = null;
    target.tvContent = null;
    target.tvLeft = null;
    target.tvRight = null;

    this.target = null;
  }
}
