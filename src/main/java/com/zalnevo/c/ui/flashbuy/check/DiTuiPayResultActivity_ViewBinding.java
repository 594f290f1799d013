/*
 * Connects DiTuiPayResultActivity to its layout: each view is looked up by id in the source view
 * and stored in the activity's field. Four views get click listeners that all call the activity's
 * onClick. unbind reverses this by clearing the fields and listeners, and it may be called only
 * once.
 */
package com.zalnevo.c.ui.flashbuy.check;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class DiTuiPayResultActivity_ViewBinding<T extends DiTuiPayResultActivity> implements Unbinder {
  /**
   * Set to null by unbind and then used as the already-cleared marker.
   */
  protected T target;

  /**
   * References to the clickable views are kept only so unbind can remove their listeners.
   */
  private View backView;

  private View goMarketView;

  private View leftButtonView;

  private View goOnPrintView;

  @android.support.annotation.UiThread
  public DiTuiPayResultActivity_ViewBinding(final T target, android.view.View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is missing or has the wrong type, naming the field in
    // the message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.ivGoodsListTitle = Utils.findRequiredViewAsType(source, R.id.iv_goods_list_title, "field 'ivGoodsListTitle'", ImageView.class);
    target.tvCheckDesc = Utils.findRequiredViewAsType(source, R.id.tv_check_desc, "field 'tvCheckDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_market, "field 'tvGoMarket' and method 'onClick'");
    target.tvGoMarket = Utils.castView(view, R.id.tv_go_market, "field 'tvGoMarket'", TextView.class);
    goMarketView = view;
    // The listener is debounced, so a rapid second tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_button, "field 'tvLeftButton' and method 'onClick'");
    target.tvLeftButton = Utils.castView(view, R.id.tv_left_button, "field 'tvLeftButton'", TextView.class);
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    target.llCheckOrder = Utils.findRequiredViewAsType(source, R.id.ll_check_order, "field 'llCheckOrder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_on_print, "field 'tvGoOnPrint' and method 'onClick'");
    target.tvGoOnPrint = Utils.castView(view, R.id.tv_go_on_print, "field 'tvGoOnPrint'", TextView.class);
    goOnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    target.llGoOnPrint = Utils.findRequiredViewAsType(source, R.id.ll_go_on_print, "field 'llGoOnPrint'", LinearLayout.class);
    target.llLikeList = Utils.findRequiredViewAsType(source, R.id.ll_like_list, "field 'llLikeList'", LinearLayout.class);
    // The back icon has no field on the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.flTitle = null;
    target.ivGoodsListTitle = null;
    target.tvCheckDesc = null;
    target.tvGoMarket = null;
    target.tvLeftButton = null;
    target.llCheckOrder = null;
    target.tvGoOnPrint = null;
    target.llGoOnPrint = null;
    target.llLikeList = null;

    // Listeners are removed so the views no longer refer back to the activity.
    goMarketView.setOnClickListener(null);
    goMarketView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    goOnPrintView.setOnClickListener(null);
    goOnPrintView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
