/*
 * Holds the twelve row views of the redemption list's ViewHolder. The constructor finds each
 * required view by id in the row's root view and stores it in the holder's field. If any id is
 * missing or has the wrong type, ButterKnife throws. `unbind()` clears the fields and drops the
 * holder, so the binding can be torn down only once.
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
import com.zalnevo.c.internal.widget.ShopAddButton;

/**
 * The type parameter ties the binding to RedemptionPopupWindow.ViewHolder or a subclass, so the
 * package-private fields below can be assigned directly.
 */
public class RedemptionPopupWindow$ViewHolder_ViewBinding<T extends RedemptionPopupWindow.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RedemptionPopupWindow$ViewHolder_ViewBinding(T target, View source) {
    // The target is kept only so that `unbind()` can later null the same fields that this
    // constructor fills.
    this.target = target;

    // Each lookup searches the row view passed in as `source`. The quoted field name appears only
    // in the exception message when the id is absent or the view has another class.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvExpiredTag = Utils.findRequiredViewAsType(source, R.id.tv_expired_tag, "field 'tvExpiredTag'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.btnShop = Utils.findRequiredViewAsType(source, R.id.btn_shop, "field 'btnShop'", ShopAddButton.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means `unbind()` already ran. A second call fails fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view reference lets the holder outlive its row views without keeping them
    // reachable.
    target.ivSelect = null;
    target.tvExpiredTag = null;
    target.ivCover = null;
    target.ivTag = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvUnit = null;
    target.tvPrice = null;
    target.tvPriceUnit = null;
    target.llContent = null;
    target.btnShop = null;
    target.tvExplain = null;

    // Clearing the target last is what arms the "already cleared" check for any later call.
    this.target = null;
  }
}
