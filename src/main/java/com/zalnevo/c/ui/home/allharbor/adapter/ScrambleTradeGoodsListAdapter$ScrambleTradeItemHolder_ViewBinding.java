/*
 * Attaches the twelve view fields of a flash-sale goods row holder to views found by id in a root
 * view, and detaches them again. The constructor keeps the holder as target and sets each field.
 * unbind reverses this field by field and then drops target, so the holder's view fields are null
 * afterwards and a second unbind throws.
 */
package com.zalnevo.c.ui.home.allharbor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class ScrambleTradeGoodsListAdapter$ScrambleTradeItemHolder_ViewBinding<T extends ScrambleTradeGoodsListAdapter.ScrambleTradeItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ScrambleTradeGoodsListAdapter$ScrambleTradeItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing from source
    // or the view has a different class, so the row layout must contain all twelve ids.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'tvSaleCount'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.llBottmo = Utils.findRequiredViewAsType(source, R.id.ll_bottmo, "field 'llBottmo'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of touching a holder that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.ivCountry = null;
    target.tvTitle = null;
    target.tvPromotion = null;
    target.tvOldPrice = null;
    target.tvPrice = null;
    target.tvSaleCount = null;
    target.seekbar = null;
    target.tvBuy = null;
    target.llBottmo = null;
    target.rlContent = null;
    target.ivCover = null;

    // Nulling target last arms the check above for any repeated call.
    this.target = null;
  }
}
