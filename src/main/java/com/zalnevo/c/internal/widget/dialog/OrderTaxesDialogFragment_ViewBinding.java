/*
 * Binds the five view fields of OrderTaxesDialogFragment and sends clicks on tv_ensure, through a
 * debouncing listener, to its no-argument onClick. unbind nulls the fields, removes that listener
 * and then clears target, so a second call throws.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class OrderTaxesDialogFragment_ViewBinding<T extends OrderTaxesDialogFragment> implements Unbinder {
  protected T target;

  private View viewEnsure;

  @UiThread
  public OrderTaxesDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTaxFee = Utils.findRequiredViewAsType(source, R.id.tv_taxFee, "field 'tvTaxFee'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // tv_ensure is both a field and a click target, so it is found once as a plain View, then cast
    // to TextView for the field and kept in viewEnsure for unbind.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onClick'");
    // castView throws, with the field name in its message, if the view is not a TextView.
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    viewEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.tvTaxFee = null;
    target.tvTips = null;
    target.tvEnsure = null;
    target.rlContent = null;

    viewEnsure.setOnClickListener(null);
    viewEnsure = null;

    this.target = null;
  }
}
