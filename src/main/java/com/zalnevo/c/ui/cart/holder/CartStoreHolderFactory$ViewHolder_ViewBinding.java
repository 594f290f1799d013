/*
 * Fills the seven view fields of CartStoreHolderFactory.ViewHolder from views found by id under
 * the given root, and clears them on unbind. ivSelect is found as a plain View, while the others
 * are cast to their declared widget types, so any layout change to those ids must keep the
 * matching types. unbind throws IllegalStateException if it is called after the target has been
 * cleared.
 */
package com.zalnevo.c.ui.cart.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class CartStoreHolderFactory$ViewHolder_ViewBinding<T extends CartStoreHolderFactory.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CartStoreHolderFactory$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llStoreContent = Utils.findRequiredViewAsType(source, R.id.ll_store_content, "field 'llStoreContent'", LinearLayout.class);
    // No type is checked here because the field is declared as View, so any widget with this id
    // fits.
    target.ivSelect = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvStoreStatus = Utils.findRequiredViewAsType(source, R.id.tv_store_status, "field 'tvStoreStatus'", TextView.class);
    target.ivStoreType = Utils.findRequiredViewAsType(source, R.id.iv_store_type, "field 'ivStoreType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llStoreContent = null;
    target.ivSelect = null;
    target.ivCover = null;
    target.tvStoreName = null;
    target.ivArrow = null;
    target.tvStoreStatus = null;
    target.ivStoreType = null;

    this.target = null;
  }
}
