/*
 * Binds MyGroupFragment's fields from its inflated layout and sends clicks on six views to the
 * fragment's onClick, which dispatches by view id. The constructor fills twelve target fields. For
 * each clickable view it keeps a private reference so unbind can detach the listener.
 * rl_go_order_list gets a listener but no target field. unbind nulls the fields, removes the
 * listeners and clears target, after which any further unbind throws.
 */
package com.zalnevo.c.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyGroupFragment_ViewBinding<T extends MyGroupFragment> implements Unbinder {
  /**
   * Holds the fragment being bound. It is null after unbind, and the guard there relies on that.
   */
  protected T target;

  /**
   * These six references exist only so that unbind can remove the click listeners.
   */
  private View llInGroupView;

  private View llWaitPayView;

  private View llWaitShippingView;

  private View llWaitTakeBySelfView;

  private View llWaitPickView;

  private View rlGoOrderListView;

  @UiThread
  public MyGroupFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes this throw during binding.
    target.rivAuthor = Utils.findRequiredViewAsType(source, R.id.riv_author, "field 'rivAuthor'", RoundedImageView.class);
    target.tvNumInGroup = Utils.findRequiredViewAsType(source, R.id.tv_num_in_group, "field 'tvNumInGroup'", TextView.class);
    View view;
    // Lookup and cast are separate so the uncast view can be stored for unbind.
    view = Utils.findRequiredView(source, R.id.ll_in_group, "field 'llInGroup' and method 'onClick'");
    target.llInGroup = Utils.castView(view, R.id.ll_in_group, "field 'llInGroup'", LinearLayout.class);
    llInGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNumWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_num_wait_pay, "field 'tvNumWaitPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wait_pay, "field 'llWaitPay' and method 'onClick'");
    target.llWaitPay = Utils.castView(view, R.id.ll_wait_pay, "field 'llWaitPay'", LinearLayout.class);
    llWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNumWaitShipping = Utils.findRequiredViewAsType(source, R.id.tv_num_wait_shipping, "field 'tvNumWaitShipping'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wait_shipping, "field 'llWaitShipping' and method 'onClick'");
    target.llWaitShipping = Utils.castView(view, R.id.ll_wait_shipping, "field 'llWaitShipping'", LinearLayout.class);
    llWaitShippingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNumWaitTakeBySelf = Utils.findRequiredViewAsType(source, R.id.tv_num_wait_take_by_self, "field 'tvNumWaitTakeBySelf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wait_take_by_self, "field 'llWaitTakeBySelf' and method 'onClick'");
    target.llWaitTakeBySelf = Utils.castView(view, R.id.ll_wait_take_by_self, "field 'llWaitTakeBySelf'", LinearLayout.class);
    llWaitTakeBySelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNumWaitPick = Utils.findRequiredViewAsType(source, R.id.tv_num_wait_pick, "field 'tvNumWaitPick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wait_pick, "field 'llWaitPick' and method 'onClick'");
    target.llWaitPick = Utils.castView(view, R.id.ll_wait_pick, "field 'llWaitPick'", LinearLayout.class);
    llWaitPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // This view only gets a listener. Its description names just the method, because the fragment
    // has no field for it.
    view = Utils.findRequiredView(source, R.id.rl_go_order_list, "method 'onClick'");
    rlGoOrderListView = view;
    // Every listener forwards to the same onClick, which must handle this id in its switch or the
    // click does nothing.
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
    // A second call fails here instead of dereferencing listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releasing these lets the fragment drop its references to the view tree.
    target.rivAuthor = null;
    target.tvNumInGroup = null;
    target.llInGroup = null;
    target.tvNumWaitPay = null;
    target.llWaitPay = null;
    target.tvNumWaitShipping = null;
    target.llWaitShipping = null;
    target.tvNumWaitTakeBySelf = null;
    target.llWaitTakeBySelf = null;
    target.tvNumWaitPick = null;
    target.llWaitPick = null;
    target.tvUserName = null;

    // The listeners are removed through the stored views, including rlGoOrderListView, which has
    // no target field.
    llInGroupView.setOnClickListener(null);
    llInGroupView = null;
    llWaitPayView.setOnClickListener(null);
    llWaitPayView = null;
    llWaitShippingView.setOnClickListener(null);
    llWaitShippingView = null;
    llWaitTakeBySelfView.setOnClickListener(null);
    llWaitTakeBySelfView = null;
    llWaitPickView.setOnClickListener(null);
    llWaitPickView = null;
    rlGoOrderListView.setOnClickListener(null);
    rlGoOrderListView = null;

    // Cleared last, so any later unbind hits the guard.
    this.target = null;
  }
}
