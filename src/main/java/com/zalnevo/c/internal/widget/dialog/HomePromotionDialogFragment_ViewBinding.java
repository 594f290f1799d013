/*
 * Binds HomePromotionDialogFragment's background image and close button by id and forwards taps on
 * both to its onClick through debounced listeners. The two views are kept so unbind can remove
 * those listeners after nulling the fragment's fields. A second unbind throws because the target
 * is already cleared.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class HomePromotionDialogFragment_ViewBinding<T extends HomePromotionDialogFragment> implements Unbinder {
  protected T target;

  private View bgView;

  private View btnCloseView;

  @UiThread
  public HomePromotionDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, quoting this description, when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'ivBg' and method 'onClick'");
    target.ivBg = Utils.castView(view, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_close, "field 'ivBtnClose' and method 'onClick'");
    target.ivBtnClose = Utils.castView(view, R.id.iv_btn_close, "field 'ivBtnClose'", ImageView.class);
    btnCloseView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBg = null;
    target.ivBtnClose = null;

    bgView.setOnClickListener(null);
    bgView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;

    this.target = null;
  }
}
