/*
 * Looks up the title bar, order list, pull-to-refresh frame and error page views in the activity's
 * layout and stores them in the target activity's fields. It also routes clicks on the right, left
 * and center title areas to the activity's OnClick method. The constructor must run on the UI
 * thread once the layout exists, and unbind undoes every assignment and listener and may be called
 * only once.
 */
package com.zalnevo.c.ui.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyOrderListActivity_ViewBinding<T extends MyOrderListActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners; the left and
   * center views have no field on the activity.
   */
  private View rlRightView;

  private View rlLeftView;

  private View rlCenterView;

  @UiThread
  public MyOrderListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivRight'", ImageView.class);
    // The view is found once as a plain View and then cast, so the same instance both fills
    // rlRight and receives the click listener.
    view = Utils.findRequiredView(source, R.id.rl_title_right, "field 'rlRight' and method 'OnClick'");
    target.rlRight = Utils.castView(view, R.id.rl_title_right, "field 'rlRight'", RelativeLayout.class);
    rlRightView = view;
    // All three listeners call the same target.OnClick, so the activity must tell the clicks apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.rl_title_left, "method 'OnClick'");
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title_center, "method 'OnClick'");
    rlCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws here instead of failing
    // later on the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRight = null;
    target.rlRight = null;
    target.rvOrders = null;
    target.ptrFrame = null;
    target.errorPage = null;
    target.titlebar = null;

    // Removing the listeners drops their references to the target, so the views no longer hold the
    // activity after unbinding.
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    rlCenterView.setOnClickListener(null);
    rlCenterView = null;

    this.target = null;
  }
}
