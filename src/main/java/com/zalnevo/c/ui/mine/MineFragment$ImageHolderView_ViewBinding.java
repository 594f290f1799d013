/*
 * Binds and releases the single image view of the fragment's banner page holder. The constructor
 * looks up the view with the iv_banner id inside the given source view, requires it to be an
 * ImageView, and stores it in the target's field. unbind clears that field and drops the target,
 * and throws if called a second time.
 */
package com.zalnevo.c.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class MineFragment$ImageHolderView_ViewBinding<T extends MineFragment.ImageHolderView> implements Unbinder {
  protected T target;

  @UiThread
  public MineFragment$ImageHolderView_ViewBinding(T target, View source) {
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
