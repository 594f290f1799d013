/*
 * Connects CommonConfirmDialogFragment to its inflated layout. The constructor looks up six views
 * by id, stores them in the fragment's fields, and routes clicks on the ensure and cancel views to
 * the fragment's onClick. unbind reverses this by nulling those fields and removing both click
 * listeners, and it can be called only once per binding.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class CommonConfirmDialogFragment_ViewBinding<T extends CommonConfirmDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept here so that unbind can detach the click listener even though the target's field is
   * cleared first.
   */
  private View ensureView;

  private View cancelView;

  @UiThread
  public CommonConfirmDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // field description is used in the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onClick'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    ensureView = view;
    // Clicks on both buttons go to the same onClick, which switches on the view id. The debouncing
    // listener drops a repeat click that arrives while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, a second call on the same binding throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContent = null;
    target.llContent = null;
    target.tvEnsure = null;
    target.tvCancel = null;
    target.rlContent = null;

    ensureView.setOnClickListener(null);
    ensureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
