/*
 * Wires the five view fields of a GoodsCollectAdapter.ViewHolder to views found by id in one row,
 * and clears them again on unbind. Every lookup is required and typed, so a row layout lacking one
 * of these ids, or holding a different widget type under it, fails when the holder is built.
 */
package com.zalnevo.c.ui.mine.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class GoodsCollectAdapter$ViewHolder_ViewBinding<T extends GoodsCollectAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsCollectAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tvStard'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  /**
   * The target is cleared last, so a repeated call throws IllegalStateException instead of
   * silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoods = null;
    target.tvName = null;
    target.tvStard = null;
    target.tvPrice = null;
    target.tvUnit = null;

    this.target = null;
  }
}
