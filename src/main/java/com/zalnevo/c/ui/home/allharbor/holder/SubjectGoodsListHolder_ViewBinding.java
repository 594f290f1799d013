/*
 * Finds the goods RecyclerView in the item view and assigns it to the holder. The lookup is
 * required, so a layout without that id fails at construction. unbind() nulls the field and clears
 * target, so a second call throws.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalnevo.c.R;

/**
 * Binds SubjectGoodsListHolder's views and click handlers; unbind() clears them again.
 */
public class SubjectGoodsListHolder_ViewBinding<T extends SubjectGoodsListHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SubjectGoodsListHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvGoods = null;

    this.target = null;
  }
}
