/*
 * Wires EmptyFragment's btn_finish to its onClick and removes that listener on unbind; unbind
 * nulls target, so a second call throws.
 */
package com.zalnevo.c.live.ui.play;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class EmptyFragment_ViewBinding<T extends EmptyFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the listener, since the fragment keeps no field for this button.
   */
  private View finishButton;

  @UiThread
  public EmptyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    finishButton = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so
    // rapid taps do not post the quit event twice.
    finishButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    finishButton.setOnClickListener(null);
    finishButton = null;

    this.target = null;
  }
}
