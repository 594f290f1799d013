/*
 * Binds a search-filter holder to its popup layout. The constructor looks up the two rows, their
 * labels and their check icons by id, stores them in the holder, and makes a tap on either row
 * call the holder's onClick through a debounced listener. unbind reverses this by clearing the
 * fields and the row listeners, and it can succeed only once per binding.
 */
package com.zalnevo.c.internal.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class TitleBar$SearchFilterHolder_ViewBinding<T extends TitleBar.SearchFilterHolder> implements Unbinder {
  protected T target;

  /**
   * The row views are kept here as well as in the target, so unbind can still detach their
   * listeners after the target's fields are nulled.
   */
  private View llMarketsView;

  private View llGoodsView;

  @UiThread
  public TitleBar$SearchFilterHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if source lacks the id or the
    // view has another type, so a layout without all six ids cannot be bound.
    target.tvMarkets = Utils.findRequiredViewAsType(source, R.id.tv_markets, "field 'tvMarkets'", TextView.class);
    target.ivMarkets = Utils.findRequiredViewAsType(source, R.id.iv_markets, "field 'ivMarkets'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_markets, "field 'llMarkets' and method 'onClick'");
    target.llMarkets = Utils.castView(view, R.id.ll_markets, "field 'llMarkets'", LinearLayout.class);
    llMarketsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_goods, "field 'llGoods' and method 'onClick'");
    target.llGoods = Utils.castView(view, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    llGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMarkets = null;
    target.ivMarkets = null;
    target.llMarkets = null;
    target.tvGoods = null;
    target.ivGoods = null;
    target.llGoods = null;

    llMarketsView.setOnClickListener(null);
    llMarketsView = null;
    llGoodsView.setOnClickListener(null);
    llGoodsView = null;

    this.target = null;
  }
}
