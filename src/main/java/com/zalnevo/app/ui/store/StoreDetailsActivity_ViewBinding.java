/*
 * Looks up each of StoreDetailsActivity's seven views in source by id and assigns them to its
 * package-private fields through Utils.findRequiredViewAsType, which fails when a view is missing
 * or of another type. unbind nulls the same fields and then the target reference, so a second
 * unbind throws.
 */
package com.zalnevo.app.ui.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

/**
 * Binds StoreDetailsActivity's views and click handlers; unbind() clears them again.
 */
public class StoreDetailsActivity_ViewBinding<T extends StoreDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StoreDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the view is missing or of the wrong
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvServices = Utils.findRequiredViewAsType(source, R.id.tv_services, "field 'tvServices'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvTime = null;
    target.tvServices = null;

    // Dropping the reference is what marks the binding as cleared.
    this.target = null;
  }
}
