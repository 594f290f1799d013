/*
 * Looks up the three required child views of a VipLevelStepView by id and assigns them to its
 * fields; Utils.findRequiredViewAsType throws when a view is missing or of another type. unbind
 * clears those fields and this binding's target, and a second unbind throws IllegalStateException.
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

public class VipLevelStepView_ViewBinding<T extends VipLevelStepView> implements Unbinder {
  protected T target;

  @UiThread
  public VipLevelStepView_ViewBinding(T target, View source) {
    this.target = target;

    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", ScheduleStepView.class);
    target.rlText = Utils.findRequiredViewAsType(source, R.id.rl_text, "field 'rlText'", RelativeLayout.class);
    target.tvUplineMsg = Utils.findRequiredViewAsType(source, R.id.tv_upline_msg, "field 'tvUplineMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stepView = null;
    target.rlText = null;
    target.tvUplineMsg = null;

    // Clearing the target is what makes the check above fail on any later unbind.
    this.target = null;
  }
}
