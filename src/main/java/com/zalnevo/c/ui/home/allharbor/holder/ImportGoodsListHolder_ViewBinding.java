/*
 * Ties an ImportGoodsListHolder to its layout. The constructor finds R.id.rv_goods in the source
 * view and stores it as a RecyclerView in the holder, and unbind clears that field and the target.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class ImportGoodsListHolder_ViewBinding<T extends ImportGoodsListHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ImportGoodsListHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvGoods = null;

    this.target = null;
  }
}
