/*
 * Assigns the four views of a GoodsCollectHolder from a row view by id and type, and nulls them on
 * unbind. Every lookup is required, so a row lacking iv_goods, tv_name, tv_unit or tv_price, or
 * holding another widget type under one of them, fails at binding time. A second unbind on the
 * same instance throws because the target has already been cleared.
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

public class GoodsCollectHolder_ViewBinding<T extends GoodsCollectHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsCollectHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoods = null;
    target.tvName = null;
    target.tvUnit = null;
    target.tvPrice = null;

    this.target = null;
  }
}
