/*
 * Connects OneButtonListDialogFragment's two view fields to views found by id in the inflated
 * layout, and clears them again in unbind. ButterKnife.bind in the fragment builds this object and
 * returns it as the Unbinder.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class OneButtonListDialogFragment_ViewBinding<T extends OneButtonListDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OneButtonListDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view has another type, and names the field in the
    // error message.
    target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_btn = null;
    target.rvContent = null;

    this.target = null;
  }
}
