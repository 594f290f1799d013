/*
 * Binds the fragment's list, pull-to-refresh frame, error page, shop list view and back-to-top
 * image from a source view, and routes back-to-top clicks to the fragment's onClick. unbind clears
 * all of these and may run only once.
 */
package com.zalnevo.app.ui.home.allharbor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.HomeShopListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class AllHarborFragment_ViewBinding<T extends AllHarborFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's field has been cleared.
   */
  private View backTopView;

  @UiThread
  public AllHarborFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    target.shopListView = Utils.findRequiredViewAsType(source, R.id.shop_list_view, "field 'shopListView'", HomeShopListView.class);
    // The back-to-top view is looked up once as a plain View, so one reference serves both the
    // cast field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    target.ivBackTop = Utils.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    backTopView = view;
    // Clicks go through Butterknife's DebouncingOnClickListener, which suppresses rapid repeat
    // clicks, before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of touching
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.ptrFrame = null;
    target.errorPage = null;
    target.shopListView = null;
    target.ivBackTop = null;

    backTopView.setOnClickListener(null);
    backTopView = null;

    this.target = null;
  }
}
