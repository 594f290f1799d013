/*
 * Binds SearchResultActivity's annotated view fields to the views found under source, and routes
 * clicks on the price sort and filter icons to target.onClick. Each lookup throws if the id is
 * missing or the view has the wrong type, and the error message names the field. unbind nulls
 * every bound field and detaches the two click listeners; calling unbind a second time throws
 * IllegalStateException.
 */
package com.zalnevo.client.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind can still remove their listeners after the
   * target's fields are cleared.
   */
  private View priceSortView;

  private View filterView;

  @UiThread
  public SearchResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvSpinner = Utils.findRequiredViewAsType(source, R.id.tv_spinner, "field 'tvSpinner'", TextView.class);
    // The same view is found once, then cast for the field and given the click listener, so both
    // the field and the click handler refer to one instance.
    view = Utils.findRequiredView(source, R.id.iv_price_sort, "field 'ivPriceSort' and method 'onClick'");
    target.ivPriceSort = Utils.castView(view, R.id.iv_price_sort, "field 'ivPriceSort'", ImageView.class);
    priceSortView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks that unbinding already happened, so a second call fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvSpinner = null;
    target.ivPriceSort = null;
    target.ivFilter = null;
    target.llFilter = null;
    target.rvList = null;
    target.ptrFrame = null;
    target.errorPage = null;

    priceSortView.setOnClickListener(null);
    priceSortView = null;
    filterView.setOnClickListener(null);
    filterView = null;

    this.target = null;
  }
}
