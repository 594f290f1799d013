/*
 * Looks up the arrow image and content text of CartOutDeliveryTitleHolderFactory.ViewHolder by id
 * under the given root and assigns them to its fields. unbind nulls both fields and the target, so
 * it may run only once.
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

public class CartOutDeliveryTitleHolderFactory$ViewHolder_ViewBinding<T extends CartOutDeliveryTitleHolderFactory.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CartOutDeliveryTitleHolderFactory$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a second unbind fail instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivArrow = null;
    target.tvContent = null;

    this.target = null;
  }
}
