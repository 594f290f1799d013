/*
 * Connects ShopChangedDialogFragment's eight view fields to the inflated layout and forwards taps
 * on the confirm text to its no-argument onClick. The constructor must run on the inflated view,
 * because each required lookup throws when an id is missing or of another type. unbind clears the
 * fields and the listener, and throws IllegalStateException if called a second time.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class ShopChangedDialogFragment_ViewBinding<T extends ShopChangedDialogFragment> implements Unbinder {
  protected T target;

  private View viewTvEnsure;

  @UiThread
  public ShopChangedDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    target.tvShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tvShopTitle'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.tvShopTips = Utils.findRequiredViewAsType(source, R.id.tv_shop_tips, "field 'tvShopTips'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onClick'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    viewTvEnsure = view;
    // Debouncing lets one click through and ignores others until the main thread re-enables it, so
    // a double tap dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is dropped because the fragment's onClick takes no parameter.
        target.onClick();
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContentTitle = null;
    target.tvShopTitle = null;
    target.tvShopAddress = null;
    target.tvShopTips = null;
    target.llContent = null;
    target.tvEnsure = null;
    target.rlContent = null;

    // Detaching the listener drops the handler's reference to the fragment.
    viewTvEnsure.setOnClickListener(null);
    viewTvEnsure = null;

    this.target = null;
  }
}
