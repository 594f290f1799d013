/*
 * Finds GiftListFragment's required RecyclerView by id and assigns it to rvGift; unbind nulls it
 * and throws if the bindings were already cleared.
 */
package com.zalnevo.c.live.ui.play.gift;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class GiftListFragment_ViewBinding<T extends GiftListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GiftListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvGift = null;

    this.target = null;
  }
}
