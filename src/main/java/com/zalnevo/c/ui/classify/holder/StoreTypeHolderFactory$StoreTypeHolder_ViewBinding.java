/*
 * ButterKnife Unbinder for StoreTypeHolder. It requires tv_name and tv_desc TextViews in the item
 * view and writes them into the holder; unbind clears them and throws if called again.
 */
package com.zalnevo.c.ui.classify.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class StoreTypeHolderFactory$StoreTypeHolder_ViewBinding<T extends StoreTypeHolderFactory.StoreTypeHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StoreTypeHolderFactory$StoreTypeHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields lets the holder stop referencing the views once bindings end.
    target.tvName = null;
    target.tvDesc = null;

    this.target = null;
  }
}
