/*
 * Connects the popup's four bound fields and the close button to views in its inflated layout. The
 * constructor looks up each required view by id, which fails if one is missing, and routes
 * `fl_close` clicks to `onClick()`. `unbind()` nulls the fields, detaches the close listener and
 * can run only once.
 */
package com.zalnevo.c.internal.widget.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class RedemptionPopupWindow_ViewBinding<T extends RedemptionPopupWindow> implements Unbinder {
  protected T target;

  /**
   * The close view is kept so that `unbind()` can remove the listener it installs.
   */
  private View closeView;

  @UiThread
  public RedemptionPopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.tvEnsure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The quoted method name is used only in the error message if `fl_close` is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.fl_close, "method 'onClick'");
    closeView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled. A double tap therefore calls `onClick()` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were cleared already, so a repeated `unbind()` throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.tvBuyNum = null;
    target.tvEnsure = null;
    target.tvTitle = null;

    // Detaching the listener stops it from keeping the target reachable through the view.
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
