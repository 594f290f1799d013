/*
 * Binds the fragment's four views from the inflated layout and sends debounced back-to-top clicks
 * to its onClick; unbind clears them all.
 */
package com.zalnevo.app.ui.home.allworld;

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

import in.srain.cube.views.ptr.PtrFrameLayout;

public class AllWorldFragment_ViewBinding<T extends AllWorldFragment> implements Unbinder {
  /**
   * Non-null until unbind, which uses null to detect a second call.
   */
  protected T target;

  private View ivBackTopView;

  @UiThread
  public AllWorldFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    View view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    target.ivBackTop = Utils.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    // Kept so unbind can remove the listener after the fragment's field is cleared.
    ivBackTopView = view;
    // Clicks that follow another too closely are dropped, so a double tap scrolls once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.ptrFrame = null;
    target.errorPage = null;
    target.ivBackTop = null;

    ivBackTopView.setOnClickListener(null);
    ivBackTopView = null;

    this.target = null;
  }
}
