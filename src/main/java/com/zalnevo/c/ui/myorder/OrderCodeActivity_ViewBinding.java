/*
 * Binds the six views of the order code layout to OrderCodeActivity's fields by resource id and
 * clears them again on unbind.
 */
package com.zalnevo.c.ui.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

public class OrderCodeActivity_ViewBinding<T extends OrderCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is a required lookup by id and type, so all six ids must exist in the inflated
    // layout.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvCodeTips = Utils.findRequiredViewAsType(source, R.id.tv_code_tips, "field 'tvCodeTips'", TextView.class);
    target.iv1dBarcode = Utils.findRequiredViewAsType(source, R.id.iv_1d_barcode, "field 'iv1dBarcode'", ImageView.class);
    target.tvOrderCodeValue = Utils.findRequiredViewAsType(source, R.id.tv_order_code_value, "field 'tvOrderCodeValue'", TextView.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.iv2dBarcode = Utils.findRequiredViewAsType(source, R.id.iv_2d_barcode, "field 'iv2dBarcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails instead of silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvCodeTips = null;
    target.iv1dBarcode = null;
    target.tvOrderCodeValue = null;
    target.rlCode = null;
    target.iv2dBarcode = null;

    // Dropping the target marks the binding as cleared.
    this.target = null;
  }
}
