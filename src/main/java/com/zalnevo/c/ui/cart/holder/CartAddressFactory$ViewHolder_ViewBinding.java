/*
 * Wires the cart address row's seven views into a CartAddressFactory.ViewHolder and releases them
 * again. The constructor looks up each view under source by its id with
 * Utils.findRequiredViewAsType, which throws when a view is absent or has another type, so the
 * layout must hold every id. unbind nulls each field and then the target, so it may run only once
 * per binding.
 */
package com.zalnevo.c.ui.cart.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class CartAddressFactory$ViewHolder_ViewBinding<T extends CartAddressFactory.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled here; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public CartAddressFactory$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    target.tvIdCheckedTag = Utils.findRequiredViewAsType(source, R.id.tv_id_checked_tag, "field 'tvIdCheckedTag'", TextView.class);
    target.tvAddressDetails = Utils.findRequiredViewAsType(source, R.id.tv_address_details, "field 'tvAddressDetails'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRight = null;
    target.tvAddressTitle = null;
    target.tvIdCheckedTag = null;
    target.tvAddressDetails = null;
    target.tvLocation = null;
    target.llAddress = null;
    target.rlAddress = null;

    this.target = null;
  }
}
