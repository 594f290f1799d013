/*
 * Binds the holder's icon and name views from its item view, and unbind nulls both. Each lookup
 * throws when the id is missing or the view type differs.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class TopCategoryHolder_ViewBinding<T extends TopCategoryHolder> implements Unbinder {
  protected T target;

  @UiThread public TopCategoryHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'ivCategory'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails here, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCategory = null;
    target.tvName = null;

    this.target = null;
  }
}
