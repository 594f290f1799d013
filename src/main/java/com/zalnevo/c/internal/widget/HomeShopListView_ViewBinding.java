/*
 * Connects HomeShopListView's four view fields to views found by ID under a source view, and
 * disconnects them again. The constructor does the lookups through Butter Knife, which throws if
 * an ID is absent or its view has another type. unbind nulls the fields and the stored target, so
 * a second unbind throws.
 */
package com.zalnevo.c.internal.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalnevo.c.R;

public class HomeShopListView_ViewBinding<T extends HomeShopListView> implements Unbinder {
  protected T target;

  @UiThread
  public HomeShopListView_ViewBinding(T target, View source) {
    this.target = target;

    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", FrameLayout.class);
    target.emptyShopBanner = Utils.findRequiredViewAsType(source, R.id.empty_shop_banner, "field 'emptyShopBanner'", ConvenientBanner.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    target.llShopList = Utils.findRequiredViewAsType(source, R.id.ll_shop_list, "field 'llShopList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlEmpty = null;
    target.emptyShopBanner = null;
    target.llIndicator = null;
    target.llShopList = null;

    this.target = null;
  }
}
