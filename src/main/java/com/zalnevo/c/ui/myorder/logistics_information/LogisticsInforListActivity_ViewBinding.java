/*
 * ButterKnife view binding for LogisticsInforListActivity. The constructor looks up the three
 * views by id in the given source view and writes them into the activity's fields; unbind clears
 * those fields and the stored target so the activity's views are no longer held.
 */
package com.zalnevo.c.ui.myorder.logistics_information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;

/**
 * Binds the title bar, the parcel list and the error page of LogisticsInforListActivity.
 */
public class LogisticsInforListActivity_ViewBinding<T extends LogisticsInforListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LogisticsInforListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails right at bind time.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.rvLogisticsList = Utils.findRequiredViewAsType(source, R.id.rv_logistics_list, "field 'rvLogisticsList'", RecyclerView.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.rvLogisticsList = null;
    target.errorPage = null;

    // Clearing target is what makes a repeated unbind detectable at the check above.
    this.target = null;
  }
}
