/*
 * Binds the fourteen view fields of MyOrderDetailAdapter.ViewHolder, the per-store card, to views
 * under the card's root and clears them on unbind. ButterKnife locates this class by name from
 * ViewHolder's ButterKnife.bind(this, itemView) call. After the first unbind, the target is
 * dropped, so a second unbind throws.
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

public class MyOrderDetailAdapter$ViewHolder_ViewBinding<T extends MyOrderDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Main-thread only. A missing id or a view of the wrong class makes the lookup throw
   * IllegalStateException naming the field, so the card layout must supply every id below.
   */
  @UiThread
  public MyOrderDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rlStoreTop = Utils.findRequiredViewAsType(source, R.id.rl_store_top, "field 'rlStoreTop'", RelativeLayout.class);
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // findRequiredView is used without a type here because the divider fields are declared as
    // plain View, so any widget class is accepted.
    target.dividerHorView = Utils.findRequiredView(source, R.id.divider_hor_view, "field 'dividerHorView'");
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
    target.tvMessageType = Utils.findRequiredViewAsType(source, R.id.tv_message_type, "field 'tvMessageType'", TextView.class);
    target.ivGlobalChoose = Utils.findRequiredViewAsType(source, R.id.iv_global_choose, "field 'ivGlobalChoose'", ImageView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.tvTimeHead = Utils.findRequiredViewAsType(source, R.id.tv_time_head, "field 'tvTimeHead'", TextView.class);
    target.tvTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_time_value, "field 'tvTimeValue'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; repeating it throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field is nulled so the holder stops referencing the card's views.
    target.rlStoreTop = null;
    target.ivShopLogo = null;
    target.tvShopName = null;
    target.dividerHorView = null;
    target.llGoods = null;
    target.tvNote = null;
    target.dividerView = null;
    target.tvMessageType = null;
    target.ivGlobalChoose = null;
    target.llRemark = null;
    target.rlTime = null;
    target.tvTimeHead = null;
    target.tvTimeValue = null;
    target.tvOrderCode = null;

    // Dropped last so the guard above catches any later call.
    this.target = null;
  }
}
