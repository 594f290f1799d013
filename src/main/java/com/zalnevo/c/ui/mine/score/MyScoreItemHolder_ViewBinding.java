/*
 * Copies a record row's description, time and count views into the holder's fields, failing at
 * once if any id is missing or is not a TextView; unbind nulls them.
 */
package com.zalnevo.c.ui.mine.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class MyScoreItemHolder_ViewBinding<T extends MyScoreItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyScoreItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDesc = null;
    target.tvTime = null;
    target.tvCount = null;

    this.target = null;
  }
}
