/*
 * Connects ShopBagDialogFragment's fourteen view fields to the inflated layout. It sends clicks on
 * the two bag rows, cancel and confirm to the fragment's onClick, which switches on the view id.
 * The constructor looks up each id in source, checks its type and assigns it. The four clickable
 * views are also kept in private fields. unbind nulls every field, detaches those four listeners
 * and clears target, so a second call throws IllegalStateException.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ShopAddButton;

public class ShopBagDialogFragment_ViewBinding<T extends ShopBagDialogFragment> implements Unbinder {
  protected T target;

  /**
   * These four references exist only so unbind can remove the click listeners it set.
   */
  private View viewTvEnsure;

  private View viewTvCancel;

  private View viewLlSmall;

  private View viewLlBig;

  @UiThread
  public ShopBagDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. The string
    // names the field in that error.
    target.tvSmallLabel = Utils.findRequiredViewAsType(source, R.id.tv_small_label, "field 'tvSmallLabel'", TextView.class);
    target.tvSmallPrice = Utils.findRequiredViewAsType(source, R.id.tv_small_price, "field 'tvSmallPrice'", TextView.class);
    // The lookup and the cast are split because the same view both fills the field and receives
    // the click handler.
    view = Utils.findRequiredView(source, R.id.ll_small, "field 'llSmall' and method 'onClick'");
    target.llSmall = Utils.castView(view, R.id.ll_small, "field 'llSmall'", LinearLayout.class);
    viewLlSmall = view;
    // Debouncing ignores further clicks until the main thread re-enables them, so a quick double
    // tap on a row yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvBigLabel = Utils.findRequiredViewAsType(source, R.id.tv_big_label, "field 'tvBigLabel'", TextView.class);
    target.tvBigPrice = Utils.findRequiredViewAsType(source, R.id.tv_big_price, "field 'tvBigPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_big, "field 'llBig' and method 'onClick'");
    target.llBig = Utils.castView(view, R.id.ll_big, "field 'llBig'", LinearLayout.class);
    viewLlBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // btnShop gets no click handler here. Its count changes reach the fragment through the
    // listener set in onViewCreated.
    target.btnShop = Utils.findRequiredViewAsType(source, R.id.btn_shop, "field 'btnShop'", ShopAddButton.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // A fast double tap on confirm is also collapsed to one call, so onEnsure is not sent twice
    // for one tap burst.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onClick'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    viewTvEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvSmallBadge = Utils.findRequiredViewAsType(source, R.id.tv_small_badge, "field 'tvSmallBadge'", TextView.class);
    target.tvBigBadge = Utils.findRequiredViewAsType(source, R.id.tv_big_badge, "field 'tvBigBadge'", TextView.class);
    target.ivSmallCover = Utils.findRequiredViewAsType(source, R.id.iv_small_cover, "field 'ivSmallCover'", ImageView.class);
    target.ivBigCover = Utils.findRequiredViewAsType(source, R.id.iv_big_cover, "field 'ivBigCover'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so this check stops a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSmallLabel = null;
    target.tvSmallPrice = null;
    target.llSmall = null;
    target.tvBigLabel = null;
    target.tvBigPrice = null;
    target.llBig = null;
    target.btnShop = null;
    target.tvCancel = null;
    target.tvEnsure = null;
    target.tvSmallBadge = null;
    target.tvBigBadge = null;
    target.ivSmallCover = null;
    target.ivBigCover = null;
    target.rlContent = null;

    // Removing the listeners drops the handlers' references to the fragment along with the stored
    // views.
    viewLlSmall.setOnClickListener(null);
    viewLlSmall = null;
    viewLlBig.setOnClickListener(null);
    viewLlBig = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvEnsure.setOnClickListener(null);
    viewTvEnsure = null;

    this.target = null;
  }
}
