/*
 * Wires the views of an inflated layout into a FormGroupActivity and sends clicks on five of them
 * to the activity's onClick, then undoes this in unbind. The constructor looks up each id under
 * source, casts it to the field's type and assigns it to target. For each clickable view it also
 * keeps the View in a private field so unbind can detach the listener later. unbind can run only
 * once: a second call finds target null and throws.
 */
package com.zalnevo.c.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;

public class FormGroupActivity_ViewBinding<T extends FormGroupActivity> implements Unbinder {
  /**
   * Activity whose fields receive the views; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can clear the click listener on the tv_more_grop view; the four fields
   * below do the same for their views.
   */
  private View moreGroupView;

  private View introduceView;

  private View shareView;

  private View otherGroupView;

  private View groupNumberView;

  /**
   * Must run on the UI thread, with source as a root that contains every listed id; a missing id
   * fails the lookup, and each description string names the field in that error.
   */
  @UiThread
  public FormGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views without a click handler use findRequiredViewAsType, which finds the view and casts it
    // in one step.
    target.tvPanicTimeHour = Utils.findRequiredViewAsType(source, R.id.tv_panic_time_hour, "field 'tvPanicTimeHour'", TextView.class);
    target.tvPanicTimeMinute = Utils.findRequiredViewAsType(source, R.id.tv_panic_time_minute, "field 'tvPanicTimeMinute'", TextView.class);
    target.tvPanicTimeSecond = Utils.findRequiredViewAsType(source, R.id.tv_panic_time_second, "field 'tvPanicTimeSecond'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    target.llTimeCountDown = Utils.findRequiredViewAsType(source, R.id.ll_time_count_down, "field 'llTimeCountDown'", LinearLayout.class);
    target.tvDiffCount = Utils.findRequiredViewAsType(source, R.id.tv_diff_count, "field 'tvDiffCount'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_join_time, "field 'tvJoinTime'", TextView.class);
    // Clickable views are fetched as a plain View first, so the same reference can be cast into
    // the field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_more_grop, "field 'tvMoreGrop' and method 'onClick'");
    target.tvMoreGrop = Utils.castView(view, R.id.tv_more_grop, "field 'tvMoreGrop'", TextView.class);
    moreGroupView = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession; all five
    // listeners pass the tapped view to one onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llNotSuccess = Utils.findRequiredViewAsType(source, R.id.ll_not_success, "field 'llNotSuccess'", LinearLayout.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_introduce, "field 'rlIntroduce' and method 'onClick'");
    target.rlIntroduce = Utils.castView(view, R.id.rl_introduce, "field 'rlIntroduce'", RelativeLayout.class);
    introduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_group, "field 'tvOtherGroup' and method 'onClick'");
    target.tvOtherGroup = Utils.castView(view, R.id.tv_other_group, "field 'tvOtherGroup'", TextView.class);
    otherGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_number, "field 'llGroupNumber' and method 'onClick'");
    target.llGroupNumber = Utils.castView(view, R.id.ll_group_number, "field 'llGroupNumber'", LinearLayout.class);
    groupNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llConsignee = Utils.findRequiredViewAsType(source, R.id.ll_consignee, "field 'llConsignee'", LinearLayout.class);
    target.llAddr = Utils.findRequiredViewAsType(source, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, or an unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPanicTimeHour = null;
    target.tvPanicTimeMinute = null;
    target.tvPanicTimeSecond = null;
    target.titleBar = null;
    target.errorPage = null;
    target.llTimeCountDown = null;
    target.tvDiffCount = null;
    target.tvGoodsName = null;
    target.tvConsignee = null;
    target.tvAddr = null;
    target.tvJoinTime = null;
    target.tvMoreGrop = null;
    target.llNotSuccess = null;
    target.llSuccess = null;
    target.rlIntroduce = null;
    target.tvShare = null;
    target.tvOtherGroup = null;
    target.llGroupNumber = null;
    target.llConsignee = null;
    target.llAddr = null;

    // Listeners are removed through the stored views, because the matching target fields were
    // already nulled above.
    moreGroupView.setOnClickListener(null);
    moreGroupView = null;
    introduceView.setOnClickListener(null);
    introduceView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    otherGroupView.setOnClickListener(null);
    otherGroupView = null;
    groupNumberView.setOnClickListener(null);
    groupNumberView = null;

    // Clearing target last makes any later unbind throw at the guard above.
    this.target = null;
  }
}
