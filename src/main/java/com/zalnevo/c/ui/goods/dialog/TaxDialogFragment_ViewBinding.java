/*
 * Binds TaxDialogFragment's three description text views and four clickable views, sending every
 * click to target.onClick through debouncing listeners. unbind clears the text fields, detaches
 * each listener and drops the target, and a second call throws.
 */
package com.zalnevo.c.ui.goods.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class TaxDialogFragment_ViewBinding<T extends TaxDialogFragment> implements Unbinder {
  protected T target;

  private View ivClose;

  private View ivHelp;

  private View tvConfirm;

  private View viewClose;

  @UiThread
  public TaxDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when its id is missing from
    // fragment_tax_dialog.
    target.tvDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_desc1, "field 'tvDesc1'", TextView.class);
    target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc2, "field 'tvDesc2'", TextView.class);
    target.tvDesc3 = Utils.findRequiredViewAsType(source, R.id.tv_desc3, "field 'tvDesc3'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivClose = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so repeated taps on iv_help open the tax rate page once.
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
    view = Utils.findRequiredView(source, R.id.view_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'onClick'");
    ivHelp = view;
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
    // target is null only after an earlier unbind, so this guards against releasing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDesc1 = null;
    target.tvDesc2 = null;
    target.tvDesc3 = null;

    ivClose.setOnClickListener(null);
    ivClose = null;
    tvConfirm.setOnClickListener(null);
    tvConfirm = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    ivHelp.setOnClickListener(null);
    ivHelp = null;

    this.target = null;
  }
}
