/*
 * Connects CustomerNoticeDialogFragment to its layout. Six views are looked up by id into the
 * fragment's fields, and the close icon and the ensure button each get a click handler that passes
 * the clicked view to the fragment's onClick. unbind nulls the fields, removes both handlers and
 * clears the target, so it works once per binding.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class CustomerNoticeDialogFragment_ViewBinding<T extends CustomerNoticeDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Held separately from the fragment's fields so that unbind can detach the listener after those
   * fields are nulled.
   */
  private View closeView;

  private View ensureView;

  @UiThread
  public CustomerNoticeDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is fetched first so that it can serve both as the field and as the click target;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.ic_close, "field 'icClose' and method 'onClick'");
    target.icClose = Utils.castView(view, R.id.ic_close, "field 'icClose'", ImageView.class);
    closeView = view;
    // The debouncing listener drops a repeat click that arrives while an earlier one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onClick'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is nulled at the end of unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icClose = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.llContent = null;
    target.tvEnsure = null;
    target.rlContent = null;

    closeView.setOnClickListener(null);
    closeView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;

    this.target = null;
  }
}
