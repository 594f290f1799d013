/*
 * Binds ControllerDialogFragment's viewPager field to the R.id.viewpager view in the given source
 * and clears it on unbind, after which target is null and a second unbind throws
 * IllegalStateException.
 */
package com.zalnevo.c.live.ui.play;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class ControllerDialogFragment_ViewBinding<T extends ControllerDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ControllerDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    this.target = null;
  }
}
