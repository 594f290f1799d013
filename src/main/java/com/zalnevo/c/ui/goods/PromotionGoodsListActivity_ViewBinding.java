/*
 * Looks up the promotion goods screen's views in the given root view and stores them in the
 * activity's fields. Taps on the add-price and go-to-cart views are routed to the activity's
 * single onClick(View). Every lookup is required, so the constructor can only run once the layout
 * holding all these ids is in place. unbind() reverses the work: it nulls each field, detaches
 * both listeners, then clears target so that a second call throws.
 */
package com.zalnevo.c.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds PromotionGoodsListActivity's views and click handlers; unbind() clears them again.
 */
public class PromotionGoodsListActivity_ViewBinding<T extends PromotionGoodsListActivity> implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind(), and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove its listener. The same view is also stored on the activity as
   * tvAddPrice.
   */
  private View tvAddPriceView;

  /**
   * Kept only for listener removal; the activity has no field for the cart view.
   */
  private View tvGoCartView;

  @UiThread
  public PromotionGoodsListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", TextView.class);
    target.tvProInfo = Utils.findRequiredViewAsType(source, R.id.tv_pro_info, "field 'tvProInfo'", TextView.class);
    target.tvProTime = Utils.findRequiredViewAsType(source, R.id.tv_pro_time, "field 'tvProTime'", TextView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvResultDesc = Utils.findRequiredViewAsType(source, R.id.tv_result_desc, "field 'tvResultDesc'", TextView.class);
    // One lookup serves both the field and the click binding, so the description names both. It
    // appears in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_add_price, "field 'tvAddPrice' and method 'onClick'");
    target.tvAddPrice = Utils.castView(view, R.id.tv_add_price, "field 'tvAddPrice'", TextView.class);
    tvAddPriceView = view;
    // Both clickable views call the same onClick, so the activity tells them apart by the View it
    // receives. The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_cart, "method 'onClick'");
    tvGoCartView = view;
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
    target.tvProName = null;
    target.tvProInfo = null;
    target.tvProTime = null;
    target.ptrFrame = null;
    target.rvList = null;
    target.errorPage = null;
    target.tvTotal = null;
    target.tvResultDesc = null;
    target.tvAddPrice = null;
    // Each anonymous listener captures the final target, so it is detached before the view
    // reference is dropped.
    tvAddPriceView.setOnClickListener(null);
    tvAddPriceView = null;
    tvGoCartView.setOnClickListener(null);
    tvGoCartView = null;

    this.target = null;
  }
}
