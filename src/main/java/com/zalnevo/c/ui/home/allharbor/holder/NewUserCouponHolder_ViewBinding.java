/*
 * Ties a NewUserCouponHolder to its layout. The constructor finds R.id.iv_coupon_desc in the
 * source view and stores it as an ImageView in the holder's field, and unbind nulls that field and
 * the target.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class NewUserCouponHolder_ViewBinding<T extends NewUserCouponHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewUserCouponHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCouponDesc = Utils.findRequiredViewAsType(source, R.id.iv_coupon_desc, "field 'ivCouponDesc'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCouponDesc = null;

    this.target = null;
  }
}
