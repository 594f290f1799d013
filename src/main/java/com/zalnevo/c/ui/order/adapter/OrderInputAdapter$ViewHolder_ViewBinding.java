/*
 * Binds every view field of OrderInputAdapter.ViewHolder to its child of the inflated store row
 * and clears those fields again on unbind. The constructor runs once per holder, from
 * ButterKnife.bind in ViewHolder, and looks up each field by its R.id, casting where the field has
 * a specific widget type. unbind() nulls the same fields in the same order and then drops the
 * target reference. After that, any adapter code that touches the holder's views gets null, and a
 * second unbind fails.
 */
package com.zalnevo.c.ui.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.kyleduo.switchbutton.SwitchButton;

public class OrderInputAdapter$ViewHolder_ViewBinding<T extends OrderInputAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is non-null from construction until unbind() clears
   * it, and unbind uses it as its "already cleared" marker.
   */
  protected T target;

  /**
   * Must run on the UI thread. source is the row root passed to ButterKnife.bind, and every ID
   * looked up here must exist under it.
   */
  @UiThread
  public OrderInputAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view is not of the given class. The
    // quoted field text only labels that exception, so a layout change surfaces as an error naming
    // the holder field rather than as a later null pointer.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
    target.tvShopPick = Utils.findRequiredViewAsType(source, R.id.tv_shop_pick, "field 'tvShopPick'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_icon_logo, "field 'ivLogo'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.ivStoreType = Utils.findRequiredViewAsType(source, R.id.iv_store_type, "field 'ivStoreType'", ImageView.class);
    target.rlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.llGoodsTotal = Utils.findRequiredViewAsType(source, R.id.ll_goods_total, "field 'llGoodsTotal'", LinearLayout.class);
    target.tvGoodsTotal = Utils.findRequiredViewAsType(source, R.id.tv_goods_total, "field 'tvGoodsTotal'", TextView.class);
    target.llDineTime = Utils.findRequiredViewAsType(source, R.id.ll_dine_time, "field 'llDineTime'", LinearLayout.class);
    target.tvDineTimeHead = Utils.findRequiredViewAsType(source, R.id.tv_dine_time_head, "field 'tvDineTimeHead'", TextView.class);
    target.tvDineTime = Utils.findRequiredViewAsType(source, R.id.tv_dine_time, "field 'tvDineTime'", TextView.class);
    target.ivDineTime = Utils.findRequiredViewAsType(source, R.id.iv_dine_time, "field 'ivDineTime'", ImageView.class);
    // The divider fields are typed as plain View, so findRequiredView is used with no cast and
    // only checks that the view exists.
    target.viewDividerDineTime = Utils.findRequiredView(source, R.id.view_divider_dine_time, "field 'viewDividerDineTime'");
    target.llPacking = Utils.findRequiredViewAsType(source, R.id.ll_packing, "field 'llPacking'", FrameLayout.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.swt_btn, "field 'switchButton'", SwitchButton.class);
    target.viewDividerPacking = Utils.findRequiredView(source, R.id.view_divider_packing, "field 'viewDividerPacking'");
    target.llMemo = Utils.findRequiredViewAsType(source, R.id.ll_memo, "field 'llMemo'", LinearLayout.class);
    target.etMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'etMemo'", EditText.class);
    target.viewDividerMemo = Utils.findRequiredView(source, R.id.view_divider_memo, "field 'viewDividerMemo'");
    target.llStoreAmount = Utils.findRequiredViewAsType(source, R.id.ll_store_amount, "field 'llStoreAmount'", LinearLayout.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tvTotalFee'", TextView.class);
    target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'tvPickTime'", TextView.class);
    target.ivPickTime = Utils.findRequiredViewAsType(source, R.id.iv_pick_time, "field 'ivPickTime'", ImageView.class);
    target.llPickTime = Utils.findRequiredViewAsType(source, R.id.ll_pick_time, "field 'llPickTime'", LinearLayout.class);
    target.viewDividerPickTime = Utils.findRequiredView(source, R.id.view_divider_pick_time, "field 'viewDividerPickTime'");
    target.llDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.ll_delivery_info, "field 'llDeliveryInfo'", LinearLayout.class);
    target.viewDividerDeliveryInfo = Utils.findRequiredView(source, R.id.view_divider_delivery_info, "field 'viewDividerDeliveryInfo'");
    target.tvDeliveryLabel = Utils.findRequiredViewAsType(source, R.id.tv_delivery_label, "field 'tvDeliveryLabel'", TextView.class);
    target.tvDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.tv_delivery_info, "field 'tvDeliveryInfo'", TextView.class);
    target.ivDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.iv_delivery_info, "field 'ivDeliveryInfo'", ImageView.class);
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    target.viewDividerInvoice = Utils.findRequiredView(source, R.id.view_divider_invoice, "field 'viewDividerInvoice'");
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    target.ivInvoiceArrow = Utils.findRequiredViewAsType(source, R.id.iv_invoice_arrow, "field 'ivInvoiceArrow'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call through, or the fields below stay set and the target
   * stays referenced.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of the method, so a second call reaches this check and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTop = null;
    target.tvShopType = null;
    target.tvShopPick = null;
    target.tvShopName = null;
    target.ivLogo = null;
    target.tvStoreName = null;
    target.ivStoreType = null;
    target.rlGoods = null;
    target.rvGoods = null;
    target.llGoodsTotal = null;
    target.tvGoodsTotal = null;
    target.llDineTime = null;
    target.tvDineTimeHead = null;
    target.tvDineTime = null;
    target.ivDineTime = null;
    target.viewDividerDineTime = null;
    target.llPacking = null;
    target.switchButton = null;
    target.viewDividerPacking = null;
    target.llMemo = null;
    target.etMemo = null;
    target.viewDividerMemo = null;
    target.llStoreAmount = null;
    target.tvFreight = null;
    target.tvTotalFee = null;
    target.tvPickTime = null;
    target.ivPickTime = null;
    target.llPickTime = null;
    target.viewDividerPickTime = null;
    target.llDeliveryInfo = null;
    target.viewDividerDeliveryInfo = null;
    target.tvDeliveryLabel = null;
    target.tvDeliveryInfo = null;
    target.ivDeliveryInfo = null;
    target.llInvoice = null;
    target.viewDividerInvoice = null;
    target.tvInvoice = null;
    target.ivInvoiceArrow = null;
    // Cleared last so that the holder fields are all nulled before the binding forgets which
    // holder it served.
    this.target = null;
  }
}
