/*
 * Wires an order detail activity to its layout. The constructor looks up each required view under
 * source, assigns it to a field of the target, and attaches debounced click listeners to four
 * views, all of which call the target's OnClick. unbind undoes this: it nulls every view field,
 * detaches the four listeners and drops the target, so a second call throws IllegalStateException.
 * The constructor has to run before the activity reads any of these fields, and unbind only once
 * after the views are no longer needed.
 */
package com.zalnevo.c.ui.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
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
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.ListViewForScrollView;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.stepview.MyOrderInfoStepView;

public class MyOrderDetailActivity_ViewBinding<T extends MyOrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four views is kept so that unbind can remove its click listener. The title-left
   * view has no field on the target, so this is the only reference to it.
   */
  private View logisticsInfoView;

  private View refundView;

  private View floatingWindowView;

  private View titleLeftView;

  /**
   * Each Butter Knife lookup throws if the id is missing or the view has the wrong class, and the
   * quoted text names the field or method in that error.
   */
  @UiThread
  public MyOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvNameAndPhone = Utils.findRequiredViewAsType(source, R.id.tv_name_and_phone, "field 'tvNameAndPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPayValue = Utils.findRequiredViewAsType(source, R.id.tv_pay_value, "field 'tvPayValue'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.rlContactAndAddress = Utils.findRequiredViewAsType(source, R.id.rl_contact_and_address, "field 'rlContactAndAddress'", RelativeLayout.class);
    // timeView and b2cLine are taken as plain View, so no cast check applies to them.
    target.timeView = Utils.findRequiredView(source, R.id.time_view, "field 'timeView'");
    target.tvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'tvTipsTitle'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.tvTipsTime = Utils.findRequiredViewAsType(source, R.id.tv_tips_time, "field 'tvTipsTime'", TextView.class);
    target.rvOrderPayInfos = Utils.findRequiredViewAsType(source, R.id.rv_order_pay_infos, "field 'rvOrderPayInfos'", RecyclerView.class);
    target.rvOtherInfo = Utils.findRequiredViewAsType(source, R.id.rv_other_info, "field 'rvOtherInfo'", RecyclerView.class);
    target.rvShappingInfo = Utils.findRequiredViewAsType(source, R.id.rv_shapping_info, "field 'rvShappingInfo'", RecyclerView.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.errPage, "field 'errorPage'", ErrorPage.class);
    target.rvReturnInfo = Utils.findRequiredViewAsType(source, R.id.rv_return_info, "field 'rvReturnInfo'", RecyclerView.class);
    target.rlB2c = Utils.findRequiredViewAsType(source, R.id.rl_b2c, "field 'rlB2c'", RelativeLayout.class);
    target.b2cLine = Utils.findRequiredView(source, R.id.b2c_lin, "field 'b2cLine'");
    target.tvVerifiy = Utils.findRequiredViewAsType(source, R.id.tv_verifiy, "field 'tvVerifiy'", TextView.class);
    // The view is found once, then cast for the field and kept uncast for the listener and for
    // unbind.
    View view = Utils.findRequiredView(source, R.id.rl_logistics_info, "field 'rlLogisticsInfo' and method 'OnClick'");
    target.rlLogisticsInfo = Utils.castView(view, R.id.rl_logistics_info, "field 'rlLogisticsInfo'", RelativeLayout.class);
    logisticsInfoView = view;
    // Butter Knife's debouncing listener ignores further clicks until it re-enables itself on the
    // next main-thread pass, so a fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same OnClick, so the activity must tell the views apart by
        // the view or its id.
        target.OnClick(v);
      }
    });
    target.tvLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.tv_logistics_info, "field 'tvLogisticsInfo'", TextView.class);
    target.tvLogisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time, "field 'tvLogisticsTime'", TextView.class);
    target.orderInfoStepView = Utils.findRequiredViewAsType(source, R.id.order_info_step_view, "field 'orderInfoStepView'", MyOrderInfoStepView.class);
    // The local variable view is reused for each view that takes a click listener.
    view = Utils.findRequiredView(source, R.id.rl_refund, "field 'rlRefund' and method 'OnClick'");
    target.rlRefund = Utils.castView(view, R.id.rl_refund, "field 'rlRefund'", LinearLayout.class);
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_floating_window, "field 'ivFloatingWindow' and method 'OnClick'");
    target.ivFloatingWindow = Utils.castView(view, R.id.iv_floating_window, "field 'ivFloatingWindow'", ImageView.class);
    floatingWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", FrameLayout.class);
    // The description names only the method because the title-left view is not assigned to any
    // field.
    view = Utils.findRequiredView(source, R.id.rl_title_left, "method 'OnClick'");
    titleLeftView = view;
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
    // target is null only after an earlier unbind, so this guard stops a second cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding the views after unbind.
    target.tvNameAndPhone = null;
    target.tvAddress = null;
    target.tvPayValue = null;
    target.scrollview = null;
    target.listview = null;
    target.titlebar = null;
    target.rlContactAndAddress = null;
    target.timeView = null;
    target.tvTipsTitle = null;
    target.ivTime = null;
    target.tvTipsTime = null;
    target.rvOrderPayInfos = null;
    target.rvOtherInfo = null;
    target.rvShappingInfo = null;
    target.errorPage = null;
    target.rvReturnInfo = null;
    target.rlB2c = null;
    target.b2cLine = null;
    target.tvVerifiy = null;
    target.rlLogisticsInfo = null;
    target.tvLogisticsInfo = null;
    target.tvLogisticsTime = null;
    target.orderInfoStepView = null;
    target.rlRefund = null;
    target.tvRefund = null;
    target.llBtns = null;
    target.ivFloatingWindow = null;
    target.ivBg = null;
    target.ivCode = null;
    target.rlBg = null;

    // The anonymous listeners capture target, so they are detached before the references are
    // dropped, leaving no path from the views back to the activity.
    logisticsInfoView.setOnClickListener(null);
    logisticsInfoView = null;
    refundView.setOnClickListener(null);
    refundView = null;
    floatingWindowView.setOnClickListener(null);
    floatingWindowView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    // Clearing target is what makes the guard above fire on any later unbind.
    this.target = null;
  }
}
