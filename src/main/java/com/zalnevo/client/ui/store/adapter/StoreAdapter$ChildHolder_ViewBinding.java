/*
 * Butter Knife view binding for StoreAdapter.ChildHolder. It looks up four goods views (cover
 * image, name, price and unit) in the source view by id and stores them in the holder's fields. It
 * keeps the holder until unbind, which nulls those fields and drops the holder, so one binding can
 * be released only once.
 */
package com.zalnevo.client.ui.store.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class StoreAdapter$ChildHolder_ViewBinding<T extends StoreAdapter.ChildHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StoreAdapter$ChildHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so each
    // goods slot layout must contain all four ids.
    target.ivGoodsCover = Utils.findRequiredViewAsType(source, R.id.iv_goods_cover, "field 'ivGoodsCover'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsUnit = Utils.findRequiredViewAsType(source, R.id.tv_goods_unit, "field 'tvGoodsUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind the target is null, so a second call lands here and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoodsCover = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvGoodsUnit = null;

    // Dropping the holder reference is what makes any later unbind call fail at the check above.
    this.target = null;
  }
}
