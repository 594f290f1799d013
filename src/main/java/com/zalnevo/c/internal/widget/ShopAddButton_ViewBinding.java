/*
 * Connects a ShopAddButton to its minus, count and plus views by id and routes clicks on the minus
 * and plus images to its onClick. It keeps its own references to those two images so unbind can
 * remove their click listeners after clearing the target's fields; unbind may run once, and a
 * second call throws.
 */
package com.zalnevo.c.internal.widget;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class ShopAddButton_ViewBinding<T extends ShopAddButton> implements Unbinder {
  protected T target;

  private View ivMinusView;

  private View ivAddView;

  @UiThread
  public ShopAddButton_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'ivMinus' and method 'onClick'");
    target.ivMinus = Utils.castView(view, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    ivMinusView = view;
    // Clicks arriving before the debouncing listener re-enables itself are dropped, so rapid taps
    // can count fewer steps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMinus = null;
    target.tvNum = null;
    target.ivAdd = null;

    // Removing the listeners stops the views calling into the target after unbind.
    ivMinusView.setOnClickListener(null);
    ivMinusView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;

    this.target = null;
  }
}
