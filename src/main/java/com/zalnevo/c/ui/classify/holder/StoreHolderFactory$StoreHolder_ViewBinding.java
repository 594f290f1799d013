/*
 * ButterKnife Unbinder for StoreHolder. The constructor looks up the cover and name views by id
 * and assigns them to the holder's fields; a missing or mistyped view makes it fail.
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

public class StoreHolderFactory$StoreHolder_ViewBinding<T extends StoreHolderFactory.StoreHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StoreHolderFactory$StoreHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws; otherwise both fields and the target are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.tvName = null;

    this.target = null;
  }
}
