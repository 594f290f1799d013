/*
 * Puts a title row's text view into the holder's field, throwing if the id is missing or is not a
 * TextView; unbind nulls it and may run only once.
 */
package com.zalnevo.c.ui.mine.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class MyScoreTitleHolder_ViewBinding<T extends MyScoreTitleHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyScoreTitleHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so this check turns a repeat call into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    this.target = null;
  }
}
