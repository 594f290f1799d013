/*
 * Binds the address-manage layout's title bar, list, empty-address container and error page into
 * AddressManageActivity's fields. It also wires the rl_no_addr_title click to goAddAddr through a
 * debounced listener. unbind nulls the activity's fields, detaches that click listener and clears
 * target, so a second unbind throws IllegalStateException.
 */
package com.zalnevo.app.ui.mine.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;

public class AddressManageActivity_ViewBinding<T extends AddressManageActivity> implements Unbinder {
  protected T target;

  /**
   * The activity has no field for this view; the reference is kept only so unbind can remove the
   * click listener.
   */
  private View addrTitleView;

  @UiThread
  public AddressManageActivity_ViewBinding(final T target, View source) {
    // Each lookup fails with an exception carrying the given description if the view is missing or
    // has the wrong type.
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.llNoAddress = Utils.findRequiredViewAsType(source, R.id.ll_no_addr, "field 'llNoAddress'", LinearLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    view = Utils.findRequiredView(source, R.id.rl_no_addr_title, "method 'goAddAddr'");
    addrTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddAddr();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this guard makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.recyclerView = null;
    target.llNoAddress = null;
    target.errorPage = null;

    addrTitleView.setOnClickListener(null);
    addrTitleView = null;

    this.target = null;
  }
}
