/*
 * Binds the twenty view fields of MyOrderDetailAdapter.ChildViewHolder to views inside one goods
 * row, and clears them again. The constructor looks up each id under the given source view and
 * stores the result on the target holder. unbind nulls every one of those fields and then drops
 * the target, so a second call fails. ButterKnife finds this class by its name when
 * ChildViewHolder's constructor calls ButterKnife.bind(this, itemView).
 */
package com.zalnevo.c.ui.myorder.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class MyOrderDetailAdapter$ChildViewHolder_ViewBinding<T extends MyOrderDetailAdapter.ChildViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Must run on the main thread. Each lookup throws IllegalStateException, naming the quoted
   * field, if the id is absent under source or the view is not of the requested class. The row
   * layout passed in must therefore contain all twenty ids with matching widget types.
   */
  @UiThread
  public MyOrderDetailAdapter$ChildViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvCoverMask = Utils.findRequiredViewAsType(source, R.id.tv_cover_mask, "field 'tvCoverMask'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.ivGoodsTips = Utils.findRequiredViewAsType(source, R.id.iv_goods_tips, "field 'ivGoodsTips'", ImageView.class);
    target.tvRefundBtn = Utils.findRequiredViewAsType(source, R.id.tv_refund_btn, "field 'tvRefundBtn'", TextView.class);
    target.tvVipTag = Utils.findRequiredViewAsType(source, R.id.tv_vip_tag, "field 'tvVipTag'", TextView.class);
    target.tvRefundCover = Utils.findRequiredViewAsType(source, R.id.tv_refund_cover, "field 'tvRefundCover'", TextView.class);
    target.rlWeightRefund = Utils.findRequiredViewAsType(source, R.id.rl_weight_refund, "field 'rlWeightRefund'", RelativeLayout.class);
    target.tvWeightRB = Utils.findRequiredViewAsType(source, R.id.tv_weight_refund_btn, "field 'tvWeightRB'", TextView.class);
    target.rlWeightPrice = Utils.findRequiredViewAsType(source, R.id.rl_weight_price, "field 'rlWeightPrice'", LinearLayout.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'tvBuyPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.rlGoodsContent = Utils.findRequiredViewAsType(source, R.id.rl_goods_content, "field 'rlGoodsContent'", RelativeLayout.class);
    target.tvPrecioOriginal = Utils.findRequiredViewAsType(source, R.id.tv_precio_original, "field 'tvPrecioOriginal'", TextView.class);
    target.ivGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'ivGroup'", ImageView.class);
  }

  /**
   * Because of CallSuper, a subclass that overrides unbind must call this method, or the holder
   * keeps its view references.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field means the holder no longer references the row's views once it is unbound.
    target.tvPrice = null;
    target.ivCover = null;
    target.tvCoverMask = null;
    target.tvName = null;
    target.tvUnit = null;
    target.tvNum = null;
    target.ivTag = null;
    target.tvTag = null;
    target.ivGoodsTips = null;
    target.tvRefundBtn = null;
    target.tvVipTag = null;
    target.tvRefundCover = null;
    target.rlWeightRefund = null;
    target.tvWeightRB = null;
    target.rlWeightPrice = null;
    target.tvBuyPrice = null;
    target.tvOriginalPrice = null;
    target.rlGoodsContent = null;
    target.tvPrecioOriginal = null;
    target.ivGroup = null;

    // Cleared last, after all fields are nulled, so the guard above trips on any later call.
    this.target = null;
  }
}
