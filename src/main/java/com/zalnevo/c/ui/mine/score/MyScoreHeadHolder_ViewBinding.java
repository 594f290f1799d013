/*
 * Fills a header holder's two text fields from its row view, throwing if either id is missing or
 * is not a TextView, and clears them on unbind.
 */
package com.zalnevo.c.ui.mine.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class MyScoreHeadHolder_ViewBinding<T extends MyScoreHeadHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyScoreHeadHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvUseDesc = Utils.findRequiredViewAsType(source, R.id.tv_use_desc, "field 'tvUseDesc'", TextView.class);
    target.tvScoreCount = Utils.findRequiredViewAsType(source, R.id.tv_score_count, "field 'tvScoreCount'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbind can run once; after that target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUseDesc = null;
    target.tvScoreCount = null;

    this.target = null;
  }
}
