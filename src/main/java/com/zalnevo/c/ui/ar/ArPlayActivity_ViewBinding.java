/*
 * Binds the AR screen's eight view fields and routes clicks on the back and cart views to the
 * activity's onClick; unbind reverses this once.
 */
package com.zalnevo.c.ui.ar;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class ArPlayActivity_ViewBinding<T extends ArPlayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target's field is already cleared.
   */
  private View backWhiteView;

  private View cartView;

  @UiThread
  public ArPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type.
    target.rlAr = Utils.findRequiredViewAsType(source, R.id.rl_ar, "field 'rlAr'", RelativeLayout.class);
    View view;
    // The view is fetched untyped first, so the same reference can be cast into the field and also
    // get the listener.
    view = Utils.findRequiredView(source, R.id.iv_back_white, "field 'ivBackWhite'");
    target.ivBackWhite = Utils.castView(view, R.id.iv_back_white, "field 'ivBackWhite'", ImageView.class);
    backWhiteView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread runs again after the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rbCode = Utils.findRequiredViewAsType(source, R.id.rb_code, "field 'rbCode'", RadioButton.class);
    target.rbAr = Utils.findRequiredViewAsType(source, R.id.rb_ar, "field 'rbAr'", RadioButton.class);
    target.rgCodeAr = Utils.findRequiredViewAsType(source, R.id.rg_code_ar, "field 'rgCodeAr'", RadioGroup.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.tvTitleBadge = Utils.findRequiredViewAsType(source, R.id.tv_title_badge, "field 'tvTitleBadge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart'");
    target.ivCart = Utils.castView(view, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlAr = null;
    target.ivBackWhite = null;
    target.rbCode = null;
    target.rbAr = null;
    target.rgCodeAr = null;
    target.ivLoading = null;
    target.tvTitleBadge = null;
    target.ivCart = null;

    // Removing the listeners drops the anonymous classes' references to the target.
    backWhiteView.setOnClickListener(null);
    backWhiteView = null;

    cartView.setOnClickListener(null);
    cartView = null;

    this.target = null;
  }
}
