/*
 * Binds and clears the activity's single title bar field. The constructor finds it by id in the
 * given view and stores it on the target. unbind sets it to null and then drops the target, so a
 * second unbind throws.
 */
package com.zalnevo.c.ui.goods;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class WorldGroupInterduceActivity_ViewBinding<T extends WorldGroupInterduceActivity>
    implements Unbinder {
  protected T target;

  @UiThread
  public WorldGroupInterduceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'",
        TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;

    this.target = null;
  }
}
