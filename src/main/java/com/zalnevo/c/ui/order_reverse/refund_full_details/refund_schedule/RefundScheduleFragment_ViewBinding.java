/*
 * Binds the refund schedule fragment's views by looking each one up by id in the given source view
 * and assigning it to the fragment's fields, and routes the cancel button's clicks to the
 * fragment's OnClick method. The constructor has to run before the fragment reads any of these
 * fields. unbind nulls every field and detaches the click listener, and it may run only once per
 * binding object.
 */
package com.zalnevo.c.ui.order_reverse.refund_full_details.refund_schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.stepview.RefundStepView;

public class RefundScheduleFragment_ViewBinding<T extends RefundScheduleFragment> implements Unbinder {
  protected T target;

  /**
   * Held here as well as in the fragment's field so that unbind can still remove the listener
   * after it has set the fragment's reference to null.
   */
  private View cancelBtnView;

  @UiThread
  public RefundScheduleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view there is not of
    // the requested class. A layout change that drops or retypes one of these ids therefore fails
    // at bind time, not when the field is first used.
    target.tvRefundCode = Utils.findRequiredViewAsType(source, R.id.tv_refund_code, "field 'tvRefundCode'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivRefundMoneyIc = Utils.findRequiredViewAsType(source, R.id.iv_refund_money_ic, "field 'ivRefundMoneyIc'", ImageView.class);
    target.tvRefundMoneyHead = Utils.findRequiredViewAsType(source, R.id.tv_refund_money_head, "field 'tvRefundMoneyHead'", TextView.class);
    target.tvMoneyHead = Utils.findRequiredViewAsType(source, R.id.tv_money_head, "field 'tvMoneyHead'", TextView.class);
    target.rvRefundMoneyInfo = Utils.findRequiredViewAsType(source, R.id.rv_refund_money_info, "field 'rvRefundMoneyInfo'", RecyclerView.class);
    target.llRefundMoneyInfo = Utils.findRequiredViewAsType(source, R.id.ll_refund_money_info, "field 'llRefundMoneyInfo'", LinearLayout.class);
    target.refundStepView = Utils.findRequiredViewAsType(source, R.id.refund_step_view, "field 'refundStepView'", RefundStepView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.tvRefundContent = Utils.findRequiredViewAsType(source, R.id.tv_refund_content, "field 'tvRefundContent'", TextView.class);
    // The button is looked up as a plain View first because the one instance serves both the field
    // and the click listener. The description names both uses, so an error for a missing id
    // reports both of them.
    View view = Utils.findRequiredView(source, R.id.tv_cancle_btn, "field 'tvCancleBtn' and method 'OnClick'");
    target.tvCancleBtn = Utils.castView(view, R.id.tv_cancle_btn, "field 'tvCancleBtn'", TextView.class);
    cancelBtnView = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a quick
    // double tap on cancel reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rvMerchantsPhotos = Utils.findRequiredViewAsType(source, R.id.rv_merchants_photos, "field 'rvMerchantsPhotos'", RecyclerView.class);
    target.tvRemarkHead = Utils.findRequiredViewAsType(source, R.id.tv_remark_head, "field 'tvRemarkHead'", TextView.class);
    target.tvFreightTips = Utils.findRequiredViewAsType(source, R.id.tv_freight_tips, "field 'tvFreightTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call set target to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRefundCode = null;
    target.tvTime = null;
    target.ivRefundMoneyIc = null;
    target.tvRefundMoneyHead = null;
    target.tvMoneyHead = null;
    target.rvRefundMoneyInfo = null;
    target.llRefundMoneyInfo = null;
    target.refundStepView = null;
    target.tvRemark = null;
    target.llRemark = null;
    target.tvRefundMoney = null;
    target.tvRefundContent = null;
    target.tvCancleBtn = null;
    target.rvMerchantsPhotos = null;
    target.tvRemarkHead = null;
    target.tvFreightTips = null;

    // Removing the listener drops the view's reference back to the fragment, so a view that
    // outlives the fragment no longer calls into it.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;

    this.target = null;
  }
}
