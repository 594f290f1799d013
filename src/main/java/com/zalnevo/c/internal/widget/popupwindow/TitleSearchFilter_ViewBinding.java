/*
 * Fills the dropdown's six view fields by looking up required ids in the inflated layout, and
 * fails if any id is missing. `unbind()` nulls the same six fields and clears the target, so a
 * second call throws.
 */
package com.zalnevo.c.internal.widget.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

/**
 * Bound only to `TitleSearchFilter` or its subclasses, which lets it assign the package-private
 * view fields directly.
 */
public class TitleSearchFilter_ViewBinding<T extends TitleSearchFilter> implements Unbinder {
  protected T target;

  @UiThread
  public TitleSearchFilter_ViewBinding(T target, View source) {
    this.target = target;

    // Each quoted field name is used only in the error message when that id is absent or has the
    // wrong view class.
    target.tvMarkets = Utils.findRequiredViewAsType(source, R.id.tv_markets, "field 'tvMarkets'", TextView.class);
    target.ivMarkets = Utils.findRequiredViewAsType(source, R.id.iv_markets, "field 'ivMarkets'", ImageView.class);
    target.llMarkets = Utils.findRequiredViewAsType(source, R.id.ll_markets, "field 'llMarkets'", LinearLayout.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means `unbind()` already ran, and calling it again is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMarkets = null;
    target.ivMarkets = null;
    target.llMarkets = null;
    target.tvGoods = null;
    target.ivGoods = null;
    target.llGoods = null;

    this.target = null;
  }
}
