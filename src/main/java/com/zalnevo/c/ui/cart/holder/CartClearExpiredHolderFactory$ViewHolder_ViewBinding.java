/*
 * Binds the single tvClear view of its row into the ViewHolder and clears it on unbind. The lookup
 * throws if tv_clear is missing or is not a TextView. A second unbind throws because target is
 * already null.
 */
package com.zalnevo.c.ui.cart.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class CartClearExpiredHolderFactory$ViewHolder_ViewBinding<T extends CartClearExpiredHolderFactory.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CartClearExpiredHolderFactory$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvClear = null;

    this.target = null;
  }
}
