/*
 * Generated ButterKnife binding for the banner holder: the constructor finds iv_banner in the
 * inflated page view and stores it in the holder's imageView field, and unbind clears that field
 * and drops the target.
 */
package com.zalnevo.c.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class LimitGroupGoodsActivity$ImageHolderView_ViewBinding<T extends LimitGroupGoodsActivity.ImageHolderView> implements Unbinder {
  protected T target;

  @UiThread
  public LimitGroupGoodsActivity$ImageHolderView_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'imageView'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
