/*
 * Wires the fourteen views of the goods row into a CartLikeGoodsHolderFactory.ViewHolder and
 * releases them again. Each lookup uses Utils.findRequiredViewAsType, so the layout must contain
 * every id with the stated view type or the constructor throws. unbind nulls all fields in the
 * same order and then target, after which a further call throws IllegalStateException.
 */
package com.zalnevo.c.ui.cart.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.SquareImageView;

public class CartLikeGoodsHolderFactory$ViewHolder_ViewBinding<T extends CartLikeGoodsHolderFactory.ViewHolder> implements Unbinder {
  /**
   * Holder being filled; it is set once by the constructor and cleared by unbind.
   */
  protected T target;

  @UiThread
  public CartLikeGoodsHolderFactory$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The cover is looked up as a SquareImageView, so a plain ImageView under this id fails the
    // type check.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", SquareImageView.class);
    target.ivLeftTag = Utils.findRequiredViewAsType(source, R.id.iv_left_tag, "field 'ivLeftTag'", ImageView.class);
    target.ivRightTag = Utils.findRequiredViewAsType(source, R.id.iv_right_tag, "field 'ivRightTag'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.ivCartAdd = Utils.findRequiredViewAsType(source, R.id.iv_cart_add, "field 'ivCartAdd'", ImageView.class);
    target.tvCartDesc = Utils.findRequiredViewAsType(source, R.id.tv_cart_desc, "field 'tvCartDesc'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is null only after a completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.ivLeftTag = null;
    target.ivRightTag = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvPrice = null;
    target.tvUnit = null;
    target.ivCartAdd = null;
    target.tvCartDesc = null;
    target.llContent = null;
    target.tvTag = null;
    target.tvSpec = null;
    target.tvOriginPrice = null;
    target.tvBuy = null;

    // Dropping target marks this binding as spent for the check above.
    this.target = null;
  }
}
