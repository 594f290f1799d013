/*
 * Finds the location screen's title bar, address list, history list, headers and error page in the
 * root view and stores them on the activity. It then connects input: item taps on the two lists go
 * to their item handlers, and four plain views each call a no-argument method. Every lookup is
 * required, so a missing id fails at construction; the message names the field or method that
 * needed it. unbind() nulls the fields, removes all six listeners and clears target, so a second
 * call throws.
 */
package com.zalnevo.c.ui.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.ListViewForScrollView;
import com.zalnevo.c.internal.widget.TitleBar;

/**
 * Binds LocationActivity's views and click handlers; unbind() clears them again.
 */
public class LocationActivity_ViewBinding<T extends LocationActivity> implements Unbinder {
  protected T target;

  /**
   * These six views are held only so unbind() can detach their listeners. Two of them are also
   * stored on the activity as list views.
   */
  private View llLocationView;

  private View llCurrentAddressView;

  private View ivEditAddrView;

  private View tvHistoryClearView;

  private View lvMyAddressView;

  private View lvHistoryRecordView;

  @UiThread
  public LocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.llAddrTitle = Utils.findRequiredViewAsType(source, R.id.ll_addr_title, "field 'llAddrTitle'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // The list views take item-click listeners rather than plain click listeners, so the view is
    // cast to AdapterView to install one.
    view = Utils.findRequiredView(source, R.id.lv_my_address, "field 'lvMyAddress' and method 'onMyAddrItemClick'");
    target.lvMyAddress = Utils.castView(view, R.id.lv_my_address, "field 'lvMyAddress'", ListViewForScrollView.class);
    lvMyAddressView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The parent, row view, position and row id are passed through unchanged.
        target.onMyAddrItemClick(p0, p1, p2, p3);
      }
    });
    target.tvAddrTitle = Utils.findRequiredViewAsType(source, R.id.tv_addr_title, "field 'tvAddrTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_history_record, "field 'lvHistoryRecord' and method 'onHistoryItemClick'");
    target.lvHistoryRecord = Utils.castView(view, R.id.lv_history_record, "field 'lvHistoryRecord'", ListViewForScrollView.class);
    lvHistoryRecordView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onHistoryItemClick(p0, p1, p2, p3);
      }
    });
    target.rlHistoryTitle = Utils.findRequiredViewAsType(source, R.id.rl_history_title, "field 'rlHistoryTitle'", RelativeLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.errorPage, "field 'errorPage'", ErrorPage.class);
    // Plain click bindings use the debouncing listener, so taps that arrive before it re-enables
    // itself are dropped.
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onLocationClick'");
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // These handlers take no view, so the tapped view is discarded.
        target.onLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_current_address, "method 'getCurrentLocation'");
    llCurrentAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCurrentLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_addr, "method 'goEditAddr'");
    ivEditAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEditAddr();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_clear, "method 'clearHistoryFromDB'");
    tvHistoryClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistoryFromDB();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.llAddrTitle = null;
    target.tvLocation = null;
    target.lvMyAddress = null;
    target.tvAddrTitle = null;
    target.lvHistoryRecord = null;
    target.rlHistoryTitle = null;
    target.errorPage = null;
    // Every listener captures target, so each is detached before its view reference is dropped.
    // The two list views get their item listeners removed after the plain click listeners.
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    llCurrentAddressView.setOnClickListener(null);
    llCurrentAddressView = null;
    ivEditAddrView.setOnClickListener(null);
    ivEditAddrView = null;
    tvHistoryClearView.setOnClickListener(null);
    tvHistoryClearView = null;
    ((AdapterView<?>) lvMyAddressView).setOnItemClickListener(null);
    lvMyAddressView = null;
    ((AdapterView<?>) lvHistoryRecordView).setOnItemClickListener(null);
    lvHistoryRecordView = null;

    // Clearing target last makes any later unbind() call throw at the null check.
    this.target = null;
  }
}
