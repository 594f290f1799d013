/*
 * Connects the four view fields of CartModuleTitleHolderFactory.ViewHolder to views looked up by
 * id under the given root, and clears them again. The constructor fills each field once; unbind
 * nulls them and drops the target, so a second unbind throws IllegalStateException.
 */
package com.zalnevo.c.ui.cart.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.CartDeliveryButton;

public class CartModuleTitleHolderFactory$ViewHolder_ViewBinding<T extends CartModuleTitleHolderFactory.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CartModuleTitleHolderFactory$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.bntDelivery = Utils.findRequiredViewAsType(source, R.id.bnt_delivery, "field 'bntDelivery'", CartDeliveryButton.class);
    target.dividerView = Utils.findRequiredView(source, R.id.view_divider, "field 'dividerView'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, which is how a repeated unbind is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.bntDelivery = null;
    target.dividerView = null;
    target.ivIcon = null;

    this.target = null;
  }
}
