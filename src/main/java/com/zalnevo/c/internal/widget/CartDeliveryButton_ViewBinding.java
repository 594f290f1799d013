/*
 * Binder that fills a CartDeliveryButton's three option fields with views found by id under the
 * given source view, and clears them again on unbind. Each lookup requires the view to exist and
 * to be a TextView, and the field name is used in the error message otherwise.
 */
package com.zalnevo.c.internal.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class CartDeliveryButton_ViewBinding<T extends CartDeliveryButton> implements Unbinder {
  protected T target;

  @UiThread
  public CartDeliveryButton_ViewBinding(T target, View source) {
    this.target = target;

    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently; the target reference is dropped last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFirst = null;
    target.tvSecond = null;
    target.tvThird = null;

    this.target = null;
  }
}
