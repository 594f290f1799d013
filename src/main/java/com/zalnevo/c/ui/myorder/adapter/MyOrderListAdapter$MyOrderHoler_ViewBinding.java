/*
 * Connects a MyOrderHoler to the views of its inflated order-card layout. The constructor looks up
 * each view by resource id inside source, checks that it has the expected class, and writes it
 * into the matching holder field. unbind reverses this by nulling every field and then the stored
 * target, so the holder no longer refers to those views. The holder itself triggers this through
 * ButterKnife.bind in its constructor, so all fields are set before any data is bound.
 */
package com.zalnevo.c.ui.myorder.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TimeTextView;

public class MyOrderListAdapter$MyOrderHoler_ViewBinding<T extends MyOrderListAdapter.MyOrderHoler> implements Unbinder {
  protected T target;

  /**
   * All eighteen fields are assigned eagerly, in layout order. findRequiredViewAsType throws when
   * an id is absent from source or the view found has a different class, and the quoted field text
   * is used in that error message, so a layout change that drops or retypes one of these ids fails
   * here rather than later in bindData.
   */
  @UiThread
  public MyOrderListAdapter$MyOrderHoler_ViewBinding(T target, View source) {
    this.target = target;

    target.rlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
    target.rlStore = Utils.findRequiredViewAsType(source, R.id.rl_store, "field 'rlStore'", RelativeLayout.class);
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivInOrder = Utils.findRequiredViewAsType(source, R.id.iv_in_order, "field 'ivInOrder'", ImageView.class);
    target.rvOrdersIc = Utils.findRequiredViewAsType(source, R.id.rv_orders_ic, "field 'rvOrdersIc'", RecyclerView.class);
    target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderStatu = Utils.findRequiredViewAsType(source, R.id.tv_order_statu, "field 'tvOrderStatu'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderTimeStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_time_status, "field 'tvOrderTimeStatus'", TimeTextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvTitleIcon = Utils.findRequiredViewAsType(source, R.id.iv_title_icon, "field 'tvTitleIcon'", TextView.class);
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    target.ivTipsFlashReach = Utils.findRequiredViewAsType(source, R.id.iv_tips_flash_reach, "field 'ivTipsFlashReach'", ImageView.class);
    target.ivGlobalChoose = Utils.findRequiredViewAsType(source, R.id.iv_global_choose, "field 'ivGlobalChoose'", ImageView.class);
    target.ivGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'ivGroup'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the checked value and the cleared fields refer to the same
    // holder; a second call finds target already null and throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlGoods = null;
    target.rlStore = null;
    target.ivShopLogo = null;
    target.tvShopName = null;
    target.ivInOrder = null;
    target.rvOrdersIc = null;
    target.tvOrderInfo = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvOrderStatu = null;
    target.tvOrderMoney = null;
    target.tvOrderTimeStatus = null;
    target.textView = null;
    target.tvTitleIcon = null;
    target.llBottomBtn = null;
    target.ivTipsFlashReach = null;
    target.ivGlobalChoose = null;
    target.ivGroup = null;

    // Clearing target last is what makes any repeat unbind fail the null check above.
    this.target = null;
  }
}
