/*
 * Finds the title bar, tabs, pager and error page of a RefundFullDetailsActivity in the given root
 * view and assigns them to its fields, then sets them to null on unbind. The lookups must succeed
 * before the activity goes on to use these fields, and unbind may be called only once.
 */
package com.zalnevo.c.ui.order_reverse.refund_full_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;

/**
 * Binds the title bar, tabs, pager and error page of RefundFullDetailsActivity.
 */
public class RefundFullDetailsActivity_ViewBinding<T extends RefundFullDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RefundFullDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has a
    // different type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.errorPage = null;

    this.target = null;
  }
}
