/*
 * ButterKnife Unbinder for GoodsCategoryHolder. The constructor finds the name and cover views in
 * the item view and writes them into the holder's fields, failing if either id is missing or has
 * the wrong view type.
 */
package com.zalnevo.c.ui.classify.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class GoodsCategoryHolderFactory$GoodsCategoryHolder_ViewBinding<T extends GoodsCategoryHolderFactory.GoodsCategoryHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsCategoryHolderFactory$GoodsCategoryHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is an error; otherwise both holder fields and the target are cleared so the
    // views are no longer referenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.ivCover = null;

    this.target = null;
  }
}
