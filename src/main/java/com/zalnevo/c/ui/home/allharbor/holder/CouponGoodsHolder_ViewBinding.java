/*
 * Ties a CouponGoodsHolder to its layout. The constructor finds R.id.iv_content in the source view
 * and stores it as an ImageView in the holder's field, and unbind clears that field and the
 * target.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class CouponGoodsHolder_ViewBinding<T extends CouponGoodsHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CouponGoodsHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivContent = null;

    this.target = null;
  }
}
