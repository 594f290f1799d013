/*
 * Binds the single indicator field of a second-level category holder from its root view by id, and
 * unbind clears it and the target so that unbind may run only once.
 */
package com.zalnevo.c.ui.goods.remove.holder;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsSecondCateHolderFactory$ViewHolder_ViewBinding<T extends GoodsSecondCateHolderFactory.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsSecondCateHolderFactory$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks magic_indicator or it is not a MagicIndicator.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magicIndicator = null;

    this.target = null;
  }
}
