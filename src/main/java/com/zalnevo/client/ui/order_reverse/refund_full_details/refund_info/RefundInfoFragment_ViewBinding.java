/*
 * Connects RefundInfoFragment's annotated fields to views in the inflated layout and routes taps
 * on four views to the fragment's onClick. The constructor looks up each view by id and fails if a
 * required view is missing or has the wrong type. It keeps the four clickable views so unbind can
 * detach their listeners. unbind nulls every field on the target, removes those listeners and
 * drops the target, so a second call throws.
 */
package com.zalnevo.client.ui.order_reverse.refund_full_details.refund_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class RefundInfoFragment_ViewBinding<T extends RefundInfoFragment> implements Unbinder {
  /**
   * Held until unbind; its null value afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its click listener. The same view is also stored on the target
   * as tvCommitBtn.
   */
  private View commitBtnView;

  /**
   * Like the company and code rows below, this row has no field on the target and is stored here
   * just for listener removal.
   */
  private View logisticsMoneyView;

  private View logisticsCompanyView;

  private View logisticsCodeView;

  @UiThread
  public RefundInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // field name appears in the message, so a layout mismatch surfaces at bind time.
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.tvRefundGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_refund_goods_num, "field 'tvRefundGoodsNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.rvRefundInfo = Utils.findRequiredViewAsType(source, R.id.rv_refund_info, "field 'rvRefundInfo'", RecyclerView.class);
    target.tvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tvQuestionContent'", TextView.class);
    target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
    target.tvReasonContent = Utils.findRequiredViewAsType(source, R.id.tv_reason_content, "field 'tvReasonContent'", TextView.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    target.rvLogicticsInfo = Utils.findRequiredViewAsType(source, R.id.rv_logistics_refund_info, "field 'rvLogicticsInfo'", RecyclerView.class);
    // Plain View fields need no cast, so the untyped lookup is enough.
    target.logisticsRefundInfoLine = Utils.findRequiredView(source, R.id.view_logistics_refund_info_line, "field 'logisticsRefundInfoLine'");
    target.logisticsInputView = Utils.findRequiredView(source, R.id.logistics_input_view, "field 'logisticsInputView'");
    target.tvRefundMethodType = Utils.findRequiredViewAsType(source, R.id.tv_refund_method_type, "field 'tvRefundMethodType'", TextView.class);
    target.tvLogisticsCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company_type, "field 'tvLogisticsCompanyType'", TextView.class);
    target.etLogisticsCode = Utils.findRequiredViewAsType(source, R.id.et_logistics_code, "field 'etLogisticsCode'", EditText.class);
    target.etLogisticsMoney = Utils.findRequiredViewAsType(source, R.id.et_logistics_money, "field 'etLogisticsMoney'", EditText.class);
    target.rvTopReturnInfo = Utils.findRequiredViewAsType(source, R.id.rv_top_return_info, "field 'rvTopReturnInfo'", RecyclerView.class);
    View view;
    // The commit button is both a field and a click target. It is looked up once, cast for the
    // field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_commit_btn, "field 'tvCommitBtn' and method 'onClick'");
    target.tvCommitBtn = Utils.castView(view, R.id.tv_commit_btn, "field 'tvCommitBtn'", TextView.class);
    commitBtnView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // runs. It then forwards the tapped view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRefundType = Utils.findRequiredViewAsType(source, R.id.ll_refund_type, "field 'llRefundType'", RelativeLayout.class);
    target.tvReasonHead = Utils.findRequiredViewAsType(source, R.id.tv_reason_head, "field 'tvReasonHead'", TextView.class);
    target.getTvQuestionHead = Utils.findRequiredViewAsType(source, R.id.tv_question_head, "field 'getTvQuestionHead'", TextView.class);
    target.refundInfoLine = Utils.findRequiredView(source, R.id.view_refund_info_line, "field 'refundInfoLine'");
    target.rlRefundNum = Utils.findRequiredViewAsType(source, R.id.rl_refund_num, "field 'rlRefundNum'", RelativeLayout.class);
    // These rows bind only the onClick method, so the lookup message names no field.
    view = Utils.findRequiredView(source, R.id.rl_logistics_company, "method 'onClick'");
    logisticsCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logistics_code, "method 'onClick'");
    logisticsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logistics_money, "method 'onClick'");
    logisticsMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment holds no references into the old view hierarchy, and any later use
    // of these fields hits null.
    target.rvGoodsList = null;
    target.tvRefundGoodsNum = null;
    target.tvTime = null;
    target.rvPhotos = null;
    target.rvRefundInfo = null;
    target.tvQuestionContent = null;
    target.llQuestion = null;
    target.tvReasonContent = null;
    target.llReason = null;
    target.rvLogicticsInfo = null;
    target.logisticsRefundInfoLine = null;
    target.logisticsInputView = null;
    target.tvRefundMethodType = null;
    target.tvLogisticsCompanyType = null;
    target.etLogisticsCode = null;
    target.etLogisticsMoney = null;
    target.rvTopReturnInfo = null;
    target.tvCommitBtn = null;
    target.llRefundType = null;
    target.tvReasonHead = null;
    target.getTvQuestionHead = null;
    target.refundInfoLine = null;
    target.rlRefundNum = null;

    // Listeners are detached before the references are dropped, so these views no longer call into
    // the target.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    logisticsCompanyView.setOnClickListener(null);
    logisticsCompanyView = null;
    logisticsCodeView.setOnClickListener(null);
    logisticsCodeView = null;
    logisticsMoneyView.setOnClickListener(null);
    logisticsMoneyView = null;

    // Cleared last, since its null value is what the guard at the top checks.
    this.target = null;
  }
}
