/*
 * Binds the refund result activity's views by id into its fields and routes clicks on both the
 * progress button and the contact button to the activity's single onClick, which tells them apart
 * by view id. unbind nulls each field and removes both listeners. It throws if it is called again
 * after the bindings are cleared.
 */
package com.zalnevo.c.ui.order_reverse.refund_result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

public class RefundResultActivity_ViewBinding<T extends RefundResultActivity> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are kept here so that unbind can detach their listeners after the
   * activity's fields have been nulled.
   */
  private View progressQueryView;
  private View contactServiceView;

  @UiThread
  public RefundResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    target.tvRefundHead = Utils.findRequiredViewAsType(source, R.id.tv_refund_head, "field 'tvRefundHead'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.rvRefundInfo = Utils.findRequiredViewAsType(source, R.id.rv_refund_info, "field 'rvRefundInfo'", RecyclerView.class);
    // One local is reused for both clickable views, and each is also stored in its own field above
    // before the local is overwritten.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_progress_query, "field 'tvProgressQuery' and method 'onClick'");
    target.tvProgressQuery = Utils.castView(view, R.id.tv_progress_query, "field 'tvProgressQuery'", TextView.class);
    progressQueryView = view;
    // Both listeners debounce and call the same onClick, so a quick double tap on either button is
    // handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_service, "field 'tvContactService' and method 'onClick'");
    target.tvContactService = Utils.castView(view, R.id.tv_contact_service, "field 'tvContactService'", TextView.class);
    contactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRefundTitle = Utils.findRequiredViewAsType(source, R.id.tv_refund_title, "field 'tvRefundTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.ivTips = null;
    target.tvRefundHead = null;
    target.tvRefundMoney = null;
    target.rvRefundInfo = null;
    target.tvProgressQuery = null;
    target.tvContactService = null;
    target.tvRefundTitle = null;

    // Detaching the listeners stops the views from holding or calling into the activity after
    // unbind.
    progressQueryView.setOnClickListener(null);
    progressQueryView = null;
    contactServiceView.setOnClickListener(null);
    contactServiceView = null;

    this.target = null;
  }
}
