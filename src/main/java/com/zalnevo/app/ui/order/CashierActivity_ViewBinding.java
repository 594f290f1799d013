/*
 * Binds the cashier's views to CashierActivity by id when the activity is bound, and undoes this
 * in unbind. Required lookups fail with the field name in the message if an id is missing or the
 * view has the wrong type. The weixin row, the ali row and the submit button each get a debouncing
 * click listener that forwards to target.onClick, so all three taps reach the same switch. unbind
 * nulls the fields, detaches those listeners and clears target, and a second call throws.
 */
package com.zalnevo.app.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

public class CashierActivity_ViewBinding<T extends CashierActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listeners from these three views.
   */
  private View viewLlWeixin;
  private View viewLlAli;
  private View viewTvSubmit;

  @UiThread
  public CashierActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWeixinPromotion = Utils.findRequiredViewAsType(source, R.id.tv_weixin_promotion, "field 'tvWeixinPromotion'", TextView.class);
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onClick'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    viewLlWeixin = view;
    // A debouncing listener drops extra rapid clicks before they reach onClick, which limits
    // repeated pay-type or pay calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAliPromotion = Utils.findRequiredViewAsType(source, R.id.tv_ali_promotion, "field 'tvAliPromotion'", TextView.class);
    target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'ivAli'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'llAli' and method 'onClick'");
    target.llAli = Utils.castView(view, R.id.ll_ali, "field 'llAli'", LinearLayout.class);
    viewLlAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: it is null only after unbind has run, so a second unbind
    // throws instead of failing silently.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.tvTime = null;
    target.tvWeixinPromotion = null;
    target.ivWeixin = null;
    target.llWeixin = null;
    target.tvAliPromotion = null;
    target.ivAli = null;
    target.llAli = null;
    target.tvSubmit = null;
    target.titleBar = null;

    // Detaching the listeners keeps the views from holding the activity through their click
    // handlers after unbinding.
    viewLlWeixin.setOnClickListener(null);
    viewLlWeixin = null;
    viewLlAli.setOnClickListener(null);
    viewLlAli = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;

    this.target = null;
  }
}
