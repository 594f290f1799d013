/*
 * Binds the five view fields of a first-level category holder by looking each one up by id in the
 * given root view, and clears them again on unbind.
 */
package com.zalnevo.c.ui.goods.remove.holder;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class GoodsFirstCateHolderFactory$ViewHolder_ViewBinding<T extends GoodsFirstCateHolderFactory.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsFirstCateHolderFactory$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from the layout or the
    // view has a different type, so binding fails at once rather than leaving a null field.
    target.tvSpinner = Utils.findRequiredViewAsType(source, R.id.tv_spinner, "field 'tvSpinner'", TextView.class);
    target.llSales = Utils.findRequiredViewAsType(source, R.id.ll_sales, "field 'llSales'", LinearLayout.class);
    target.ivPriceSort = Utils.findRequiredViewAsType(source, R.id.iv_price_sort, "field 'ivPriceSort'", ImageView.class);
    target.llFiltrate = Utils.findRequiredViewAsType(source, R.id.ll_filtrate, "field 'llFiltrate'", LinearLayout.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed per binding, because the first call nulls target and any later
    // call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSpinner = null;
    target.llSales = null;
    target.ivPriceSort = null;
    target.llFiltrate = null;
    target.ivFilter = null;

    this.target = null;
  }
}
