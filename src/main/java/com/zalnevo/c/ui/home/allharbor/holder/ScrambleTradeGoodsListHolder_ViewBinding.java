/*
 * Finds the title image, the "more" link and the goods list in the item view and assigns them to
 * the holder's fields. Each lookup is required, so a missing id fails at construction. unbind()
 * nulls the three fields and clears target, so calling it twice throws. No click bindings are made
 * here; the holder sets its own listeners during bindData.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalnevo.c.R;

/**
 * Binds ScrambleTradeGoodsListHolder's views and click handlers; unbind() clears them again.
 */
public class ScrambleTradeGoodsListHolder_ViewBinding<T extends ScrambleTradeGoodsListHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ScrambleTradeGoodsListHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reaching this with a null target means unbind() already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitle = null;
    target.tvMore = null;
    target.rvGoods = null;

    this.target = null;
  }
}
