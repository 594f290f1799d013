/*
 * ButterKnife binding for ImportGoodsItemHolder: it looks up its five views by id, stores them in
 * the holder's fields, and clears those fields again on unbind.
 */
package com.zalnevo.c.ui.home.allharbor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class ImportGoodsListAdapter$ImportGoodsItemHolder_ViewBinding<T extends ImportGoodsListAdapter.ImportGoodsItemHolder> implements Unbinder {
  protected T target;

  /**
   * Each required lookup throws if its id is missing from the view or the view has another type,
   * so the layout must contain all five views.
   */
  @UiThread
  public ImportGoodsListAdapter$ImportGoodsItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.ivCartAdd = Utils.findRequiredViewAsType(source, R.id.iv_cart_add, "field 'ivCartAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvUnit = null;
    target.ivCartAdd = null;

    this.target = null;
  }
}
