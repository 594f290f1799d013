/*
 * Looks up the recipe detail screen's views in a source view and stores them in the activity's
 * fields. It wires the back, share and fast buy icons to the activity's onClick. The constructor
 * needs a source that already holds every id it looks up. unbind undoes the binding, clearing
 * every field and listener, and may run only once per binding.
 */
package com.zalnevo.client.ui.find.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds the recipe detail screen's views. The back, share and fast buy icons send their clicks to
 * the activity's onClick with the clicked view.
 */
public class RecipeDetailActivity_ViewBinding<T extends RecipeDetailActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  private View viewShare;

  private View viewFastBuy;

  @UiThread
  public RecipeDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from
    // source, so a layout change that drops a view fails here rather than later.
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept so unbind can detach its listener.
    viewBack = view;
    // DebouncingOnClickListener lets a click through only when no other click is being handled, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fast_buy, "field 'ivFastBuy' and method 'onClick'");
    target.ivFastBuy = Utils.castView(view, R.id.iv_fast_buy, "field 'ivFastBuy'", ImageView.class);
    viewFastBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.rvRecipeDetail = Utils.findRequiredViewAsType(source, R.id.rv_recipe_detail, "field 'rvRecipeDetail'", RecyclerView.class);
    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is cleared last, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.errorPage = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivFastBuy = null;
    target.flTitle = null;
    target.ptrFrame = null;
    target.rvRecipeDetail = null;
    target.lineBottom = null;
    target.tvTitleName = null;

    // Removing the listeners stops the views holding the anonymous listeners, which reach the
    // activity through target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewFastBuy.setOnClickListener(null);
    viewFastBuy = null;

    this.target = null;
  }
}
