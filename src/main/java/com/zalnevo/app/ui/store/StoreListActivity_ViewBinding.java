/*
 * Connects a StoreListActivity to its layout. The constructor looks up five required views in
 * source, stores them in the activity's fields, and routes taps on the price-sort row to
 * onPriceSortClick. unbind reverses each step and then clears target, so it can run only once per
 * binding, and the activity's view fields must not be used after it.
 */
package com.zalnevo.app.ui.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;

/**
 * Binds StoreListActivity's views and click handlers; unbind() clears them again.
 */
public class StoreListActivity_ViewBinding<T extends StoreListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener, because the activity has no field for this
   * row.
   */
  private View llPriceSortView;

  @UiThread
  public StoreListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, so a
    // layout mismatch fails at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tabCategory = Utils.findRequiredViewAsType(source, R.id.tab_category, "field 'tabCategory'", TabLayout.class);
    target.ivPriceSort = Utils.findRequiredViewAsType(source, R.id.iv_price_sort, "field 'ivPriceSort'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    view = Utils.findRequiredView(source, R.id.ll_price_sort, "method 'onPriceSortClick'");
    llPriceSortView = view;
    // A debouncing listener drops a second tap that arrives before the first one is handled, so a
    // double tap sorts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceSortClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind ends here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tabCategory = null;
    target.ivPriceSort = null;
    target.rvList = null;
    target.errorPage = null;
    llPriceSortView.setOnClickListener(null);
    llPriceSortView = null;

    this.target = null;
  }
}
