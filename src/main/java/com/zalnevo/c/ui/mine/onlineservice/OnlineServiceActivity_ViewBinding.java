/*
 * Binds OnlineServiceActivity's two view fields from a root view and clears them again. The
 * constructor fails if a view is missing or has the wrong type. unbind nulls the fields and the
 * stored target.
 */
package com.zalnevo.c.ui.mine.onlineservice;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

public class OnlineServiceActivity_ViewBinding<T extends OnlineServiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OnlineServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.rvTopProblem = Utils.findRequiredViewAsType(source, R.id.rv_top_problem, "field 'rvTopProblem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.rvTopProblem = null;

    // Clearing target is how a repeat call is detected.
    this.target = null;
  }
}
