/*
 * Ties a ModuleTitleHolder to its layout. The constructor finds R.id.iv_title in the source view
 * and stores it as an ImageView in the holder, and unbind releases that field and the target.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class ModuleTitleHolder_ViewBinding<T extends ModuleTitleHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ModuleTitleHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitle = null;

    this.target = null;
  }
}
