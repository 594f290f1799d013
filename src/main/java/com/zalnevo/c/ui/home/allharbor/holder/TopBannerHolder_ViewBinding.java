/*
 * Finds the carousel in the item view and assigns it to the holder. The lookup is required, so a
 * missing id fails at construction. unbind() nulls the field and clears target, so a second call
 * throws.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalnevo.c.R;

/**
 * Binds TopBannerHolder's views and click handlers; unbind() clears them again.
 */
public class TopBannerHolder_ViewBinding<T extends TopBannerHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TopBannerHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;

    this.target = null;
  }
}
