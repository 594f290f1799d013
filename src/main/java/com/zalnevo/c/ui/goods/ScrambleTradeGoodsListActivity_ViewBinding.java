/*
 * Finds the flash-sale screen's title bar, tab indicator, pager and error page in the root view
 * and assigns them to the activity's fields. It also wires the cart icon's tap to the activity's
 * onClick(View). Every lookup is required, so a layout missing any of these ids fails at
 * construction. unbind() nulls the fields, removes the cart listener and clears target, so a
 * second call throws.
 */
package com.zalnevo.c.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds ScrambleTradeGoodsListActivity's views and click handlers; unbind() clears them again.
 */
public class ScrambleTradeGoodsListActivity_ViewBinding<T extends ScrambleTradeGoodsListActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can detach its listener; the activity keeps no field for this view.
   */
  private View ivGoCartView;

  @UiThread
  public ScrambleTradeGoodsListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    view = Utils.findRequiredView(source, R.id.iv_go_cart, "method 'onClick'");
    ivGoCartView = view;
    // Taps that arrive before the debouncing listener re-enables itself are dropped, so rapid
    // repeats reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.indicator = null;
    target.viewPager = null;
    target.errorPage = null;
    // The listener captures target, so it is removed before the reference is released.
    ivGoCartView.setOnClickListener(null);
    ivGoCartView = null;

    this.target = null;
  }
}
