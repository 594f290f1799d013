/*
 * Connects GrowValueHeadHolder's three annotated view fields to views inside the holder's item
 * view and releases them again. The constructor fills each field; unbind nulls them and drops the
 * target.
 */
package com.zalnevo.c.ui.mine.growvalue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.stepview.VipLevelStepView;

public class GrowValueHeadHolder_ViewBinding<T extends GrowValueHeadHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GrowValueHeadHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted field name
    // labels the error if the view is missing.
    target.tvUseDesc = Utils.findRequiredViewAsType(source, R.id.tv_use_desc, "field 'tvUseDesc'", TextView.class);
    target.tvScoreCount = Utils.findRequiredViewAsType(source, R.id.tv_score_count, "field 'tvScoreCount'", TextView.class);
    target.vipLevelStepView = Utils.findRequiredViewAsType(source, R.id.vip_level_step_view, "field 'vipLevelStepView'", VipLevelStepView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUseDesc = null;
    target.tvScoreCount = null;
    target.vipLevelStepView = null;

    this.target = null;
  }
}
