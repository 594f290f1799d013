/*
 * Generated view binding that looks up four child views by id and assigns them to the matching
 * fields of a HealthBrokeLineView. Each lookup requires the view to exist with the expected type.
 * unbind clears the fields and the target reference. A second unbind throws IllegalStateException.
 */
package com.zalnevo.c.internal.widget.brokelineview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class HealthBrokeLineView_ViewBinding<T extends HealthBrokeLineView> implements Unbinder {
  protected T target;

  @UiThread
  public HealthBrokeLineView_ViewBinding(T target, View source) {
    this.target = target;

    // If an id is missing or its view has another type, the lookup fails with the quoted field
    // name in the message.
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.llColumn = Utils.findRequiredViewAsType(source, R.id.ll_column, "field 'llColumn'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.brokeLineView = Utils.findRequiredViewAsType(source, R.id.broke_line_view, "field 'brokeLineView'", BrokeLineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so this guard makes every unbind after the first fail
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvProjectName = null;
    target.llColumn = null;
    target.rlContent = null;
    target.brokeLineView = null;

    this.target = null;
  }
}
