/*
 * Binds the banner holder's imageView field to the view with id iv_banner inside the inflated
 * source, and fails if that view is missing. unbind() clears the field and the stored target, so a
 * second unbind throws IllegalStateException.
 */
package com.zalnevo.c.ui.home.allworld.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class AllWorldAdapter$ImageHolderView_ViewBinding<T extends AllWorldAdapter.ImageHolderView> implements Unbinder {
  protected T target;

  @UiThread
  public AllWorldAdapter$ImageHolderView_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
