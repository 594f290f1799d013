/*
 * Binds RefundStepView's four annotated views for ButterKnife, looking each up in the source view
 * by id and type; unbind nulls them again. A missing or mistyped view makes findRequiredViewAsType
 * fail.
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

public class RefundStepView_ViewBinding<T extends RefundStepView> implements Unbinder {
  protected T target;

  @UiThread
  public RefundStepView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", StepView.class);
    target.rlText = Utils.findRequiredViewAsType(source, R.id.rl_text, "field 'rlText'", RelativeLayout.class);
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

    this.target = null;
  }
}
