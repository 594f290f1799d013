/*
 * Connects HomeMemberCodeDialogFragment's sixteen view fields to the dialog_member_code views and
 * routes clicks on eight of them to its onClick. The constructor looks up each view by id in the
 * given root and assigns the plain fields directly. Each clickable view is looked up, cast, kept
 * in a private field and given a debounced listener that forwards the tapped view. unbind reverses
 * this: it nulls the fragment's fields, removes each stored listener and drops the target, after
 * which the binding cannot be used again.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class HomeMemberCodeDialogFragment_ViewBinding<T extends HomeMemberCodeDialogFragment> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This and the seven view fields below are kept only so unbind can remove their click listeners.
   */
  private View valueCardView;

  private View scoreView;

  private View discountCouponView;

  private View seeMyOrderView;

  private View barcodeView;

  private View closeView;

  private View weixinView;

  private View alipayView;

  @UiThread
  public HomeMemberCodeDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup, so one reference can be both cast to the field type and
    // stored for unbind.
    View view;
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.tvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tvMoneyTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The description names both the field and the method and appears in the exception thrown when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_value_card, "field 'llValueCard' and method 'onClick'");
    // castView throws if the view found is not a LinearLayout.
    target.llValueCard = Utils.castView(view, R.id.ll_value_card, "field 'llValueCard'", LinearLayout.class);
    valueCardView = view;
    // The debounced listener ignores a tap that follows too closely on the previous one, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_score, "field 'llScore' and method 'onClick'");
    target.llScore = Utils.castView(view, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field is tvCoupon but the lookup goes by the tv_discount_coupon id.
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_discount_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_discount_coupon, "field 'llDiscountCoupon' and method 'onClick'");
    target.llDiscountCoupon = Utils.castView(view, R.id.ll_discount_coupon, "field 'llDiscountCoupon'", LinearLayout.class);
    discountCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivBarcode = Utils.findRequiredViewAsType(source, R.id.iv_barcode, "field 'ivBarcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_barcode, "field 'tvBarcode' and method 'onClick'");
    target.tvBarcode = Utils.castView(view, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
    barcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_see_my_order, "field 'btnSeeMyOrder' and method 'onClick'");
    target.btnSeeMyOrder = Utils.castView(view, R.id.btn_see_my_order, "field 'btnSeeMyOrder'", Button.class);
    seeMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin' and method 'onClick'");
    target.ivWeixin = Utils.castView(view, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_alipay, "field 'ivAlipay' and method 'onClick'");
    target.ivAlipay = Utils.castView(view, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLevel = null;
    target.tvMember = null;
    target.tvMoneyTitle = null;
    target.tvMoney = null;
    target.llValueCard = null;
    target.tvScore = null;
    target.llScore = null;
    target.tvCoupon = null;
    target.llDiscountCoupon = null;
    target.ivBarcode = null;
    target.tvBarcode = null;
    target.btnSeeMyOrder = null;
    target.llContent = null;
    target.ivClose = null;
    target.ivWeixin = null;
    target.ivAlipay = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // classes.
    valueCardView.setOnClickListener(null);
    valueCardView = null;
    scoreView.setOnClickListener(null);
    scoreView = null;
    discountCouponView.setOnClickListener(null);
    discountCouponView = null;
    barcodeView.setOnClickListener(null);
    barcodeView = null;
    seeMyOrderView.setOnClickListener(null);
    seeMyOrderView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;

    // Cleared last so the null check above catches any later call.
    this.target = null;
  }
}
