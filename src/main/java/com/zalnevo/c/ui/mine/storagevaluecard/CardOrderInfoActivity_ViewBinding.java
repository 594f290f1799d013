/*
 * Connects the views of CardOrderInfoActivity's layout to that activity's fields and routes two
 * views' clicks to its OnClick method. The constructor runs once against the inflated root view:
 * it looks up every id, stores each view in the activity, and attaches listeners to the
 * floating-window image and the title-left container. unbind reverses this. It clears the
 * activity's fields, then detaches both listeners through the references this class kept, then
 * drops the target. After that a second unbind call throws.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ListViewForScrollView;
import com.zalnevo.c.internal.widget.TitleBar;

public class CardOrderInfoActivity_ViewBinding<T extends CardOrderInfoActivity> implements Unbinder {
  /**
   * The activity being bound. It stays non-null from construction until unbind, and unbind uses
   * null here to detect that the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept here so unbind can still reach the floating-window view to remove its listener after the
   * activity's own field has been set to null.
   */
  private View viewFloatingWindow;

  /**
   * The title-left container has no field in the activity, only a click handler, so this reference
   * is the only way unbind can reach it to remove the listener.
   */
  private View viewTitleLeft;

  /**
   * Every lookup is required: an id missing from the layout, or a view of the wrong class, makes
   * the ButterKnife helper throw. The exception message uses the quoted description, so a layout
   * that lacks any of these ids makes binding fail at once rather than leaving a null field.
   */
  @UiThread
  public CardOrderInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvMethodPay = Utils.findRequiredViewAsType(source, R.id.tv_method_pay, "field 'tvMethodPay'", TextView.class);
    target.tvOrderCodeValue = Utils.findRequiredViewAsType(source, R.id.tv_order_code_value, "field 'tvOrderCodeValue'", TextView.class);
    target.tvMethodPayValue = Utils.findRequiredViewAsType(source, R.id.tv_method_pay_value, "field 'tvMethodPayValue'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.tvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'tvTipsTitle'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.rlTimeTitle = Utils.findRequiredViewAsType(source, R.id.rl_time_title, "field 'rlTimeTitle'", RelativeLayout.class);
    target.tvTipsTime = Utils.findRequiredViewAsType(source, R.id.tv_tips_time, "field 'tvTipsTime'", TextView.class);
    target.tvOrderTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_order_time_value, "field 'tvOrderTimeValue'", TextView.class);
    // Bound as a plain View, so no cast or type check is applied to it.
    target.timeView = Utils.findRequiredView(source, R.id.time_view, "field 'timeView'");
    target.tvMoneyProd = Utils.findRequiredViewAsType(source, R.id.tv_money_prod, "field 'tvMoneyProd'", TextView.class);
    target.tvMoneyPromotion = Utils.findRequiredViewAsType(source, R.id.tv_money_promotion, "field 'tvMoneyPromotion'", TextView.class);
    target.flPromotionMoney = Utils.findRequiredViewAsType(source, R.id.fl_promotion_money, "field 'flPromotionMoney'", FrameLayout.class);
    target.tvCountAmount = Utils.findRequiredViewAsType(source, R.id.tv_count_amount, "field 'tvCountAmount'", TextView.class);
    target.tvCountAmountHead = Utils.findRequiredViewAsType(source, R.id.tv_count_amount_head, "field 'tvCountAmountHead'", TextView.class);
    target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
    target.tvTipInfo = Utils.findRequiredViewAsType(source, R.id.tv_tip_info, "field 'tvTipInfo'", TextView.class);
    target.tvCardInvoice = Utils.findRequiredViewAsType(source, R.id.tv_card_invoice, "field 'tvCardInvoice'", TextView.class);
    target.ivInvoiceTips = Utils.findRequiredViewAsType(source, R.id.iv_invoice_tips, "field 'ivInvoiceTips'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.llCheckRight = Utils.findRequiredViewAsType(source, R.id.ll_check_right, "field 'llCheckRight'", LinearLayout.class);
    // The description names both the field and the method, so a failure message points to both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.iv_floating_window, "field 'ivFloatingWindow' and method 'OnClick'");
    target.ivFloatingWindow = Utils.castView(view, R.id.iv_floating_window, "field 'ivFloatingWindow'", ImageView.class);
    viewFloatingWindow = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not run
    // OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view along, so the same OnClick method serves both click targets and
        // can tell them apart.
        target.OnClick(v);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    target.ivInvoiceArrow = Utils.findRequiredViewAsType(source, R.id.iv_invoice_arrow, "field 'ivInvoiceArrow'", ImageView.class);
    // Only a click handler is wanted here, so the view is not cast or stored in the activity.
    view = Utils.findRequiredView(source, R.id.rl_title_left, "method 'OnClick'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null as the last step, a repeated unbind fails here instead of
    // dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvOrderTime = null;
    target.tvOrderCode = null;
    target.tvMethodPay = null;
    target.tvOrderCodeValue = null;
    target.tvMethodPayValue = null;
    target.scrollview = null;
    target.tvTipsTitle = null;
    target.ivTime = null;
    target.rlTimeTitle = null;
    target.tvTipsTime = null;
    target.tvOrderTimeValue = null;
    target.timeView = null;
    target.tvMoneyProd = null;
    target.tvMoneyPromotion = null;
    target.flPromotionMoney = null;
    target.tvCountAmount = null;
    target.tvCountAmountHead = null;
    target.llPromotion = null;
    target.tvTipInfo = null;
    target.tvCardInvoice = null;
    target.ivInvoiceTips = null;
    target.ivArrow = null;
    target.llRight = null;
    target.tvCheck = null;
    target.llCheckRight = null;
    target.ivFloatingWindow = null;
    target.listview = null;
    target.llBtns = null;
    target.ivInvoiceArrow = null;

    // The anonymous listeners capture the final target, so leaving them attached would keep the
    // activity reachable from these views after unbinding.
    viewFloatingWindow.setOnClickListener(null);
    viewFloatingWindow = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;

    // Cleared last, so the null check above also covers a call made after a partial unbind.
    this.target = null;
  }
}
