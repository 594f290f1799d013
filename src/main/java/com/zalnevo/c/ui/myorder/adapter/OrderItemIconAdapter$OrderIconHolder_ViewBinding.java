/*
 * Looks up the two views of an OrderIconHolder by id in source and stores them in its fields; a
 * missing or mistyped view makes the lookup throw with the field description in its message.
 * unbind clears both fields and then the target.
 */
package com.zalnevo.c.ui.myorder.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class OrderItemIconAdapter$OrderIconHolder_ViewBinding<T extends OrderItemIconAdapter.OrderIconHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderItemIconAdapter$OrderIconHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGoodsIc = Utils.findRequiredViewAsType(source, R.id.iv_goods_ic, "field 'ivGoodsIc'", ImageView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoodsIc = null;
    target.ivTag = null;

    this.target = null;
  }
}
