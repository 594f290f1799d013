/*
 * Binds OrderGetCouponDialogFragment's list field and routes clicks on the close and go-to-coupons
 * views to its onClick(View), which tells them apart by id. The two click views are kept in fields
 * so that unbind can remove their listeners as well as null the list field.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class OrderGetCouponDialogFragment_ViewBinding<T extends OrderGetCouponDialogFragment> implements Unbinder {
  protected T target;

  private View viewClose;

  private View viewGoCoupon;

  @UiThread
  public OrderGetCouponDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
    // Both views call the same fragment method; the debouncing listener drops repeated rapid
    // clicks, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_coupon, "method 'onClick'");
    viewGoCoupon = view;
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewGoCoupon.setOnClickListener(null);
    viewGoCoupon = null;

    this.target = null;
  }
}
