/*
 * Binds GoodsLabelDialogFragment's views. The constructor looks up the label container and three
 * close views in the inflated layout and sends their clicks to target.onClick through debouncing
 * listeners. unbind reverses this by detaching the listeners and clearing the references, and can
 * succeed once per binding.
 */
package com.zalnevo.c.ui.goods.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class GoodsLabelDialogFragment_ViewBinding<T extends GoodsLabelDialogFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View ivClose;

  private View viewClose;

  private View tvConfirm;

  @UiThread
  public GoodsLabelDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup throws, naming the field or method, when the id is missing from the
    // layout.
    target.llLabels = Utils.findRequiredViewAsType(source, R.id.ll_labels, "field 'llLabels'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_close, "method 'onClick'");
    viewClose = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirm = view;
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
    // A second unbind finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llLabels = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    ivClose.setOnClickListener(null);
    ivClose = null;
    tvConfirm.setOnClickListener(null);
    tvConfirm = null;

    this.target = null;
  }
}
