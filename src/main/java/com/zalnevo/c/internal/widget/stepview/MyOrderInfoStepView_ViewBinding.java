/*
 * Implements ButterKnife's Unbinder for MyOrderInfoStepView. The constructor looks up each
 * annotated view id in the source view and assigns it, cast to its type, to the target's fields,
 * and unbind clears those fields again. findRequiredViewAsType fails when an id is absent or of
 * another type, so the layout must contain all six views.
 */
package com.zalnevo.c.internal.widget.stepview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class MyOrderInfoStepView_ViewBinding<T extends MyOrderInfoStepView> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderInfoStepView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", StepView.class);
    target.rlText = Utils.findRequiredViewAsType(source, R.id.rl_text, "field 'rlText'", RelativeLayout.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.rlTipsBg = Utils.findRequiredViewAsType(source, R.id.rl_tips_bg, "field 'rlTipsBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTips = null;
    target.rlTips = null;
    target.stepView = null;
    target.rlText = null;
    target.tvOrderTime = null;
    target.rlTipsBg = null;

    this.target = null;
  }
}
