/*
 * Attaches the views of one inflated cart goods row to the fields of a
 * CartGoodsHolderFactory.ViewHolder, and later detaches them. The constructor looks up each view
 * id in source and stores the typed view in the matching target field. unbind sets every one of
 * those fields back to null and then drops target. unbind can run only once per instance, because
 * a second call finds target already null.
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
import com.zalnevo.c.internal.widget.ShopAddButton;

public class CartGoodsHolderFactory$ViewHolder_ViewBinding<T extends CartGoodsHolderFactory.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards is the signal that the
   * bindings are already cleared.
   */
  protected T target;

  @UiThread
  public CartGoodsHolderFactory$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from source or the view is
    // not of the given class; the quoted field name only appears in that error message.
    target.btnShop = Utils.findRequiredViewAsType(source, R.id.btn_shop, "field 'btnShop'", ShopAddButton.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvCoverMask = Utils.findRequiredViewAsType(source, R.id.tv_cover_mask, "field 'tvCoverMask'", TextView.class);
    target.ivPanicTag = Utils.findRequiredViewAsType(source, R.id.iv_panic_tag, "field 'ivPanicTag'", ImageView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvPromptType = Utils.findRequiredViewAsType(source, R.id.tv_prompt_type, "field 'tvPromptType'", TextView.class);
    target.tvPromptContent = Utils.findRequiredViewAsType(source, R.id.tv_prompt_content, "field 'tvPromptContent'", TextView.class);
    target.tvPromptDesc = Utils.findRequiredViewAsType(source, R.id.tv_prompt_desc, "field 'tvPromptDesc'", TextView.class);
    target.llPrompt = Utils.findRequiredViewAsType(source, R.id.ll_prompt, "field 'llPrompt'", LinearLayout.class);
    target.tvExpiredTag = Utils.findRequiredViewAsType(source, R.id.tv_expired_tag, "field 'tvExpiredTag'", TextView.class);
    target.tvPromptBottomType = Utils.findRequiredViewAsType(source, R.id.tv_prompt_bottom_type, "field 'tvPromptBottomType'", TextView.class);
    target.tvPromptBottomContent = Utils.findRequiredViewAsType(source, R.id.tv_prompt_bottom_content, "field 'tvPromptBottomContent'", TextView.class);
    target.tvPromptOption = Utils.findRequiredViewAsType(source, R.id.tv_prompt_option, "field 'tvPromptOption'", TextView.class);
    target.llPromptModify = Utils.findRequiredViewAsType(source, R.id.ll_prompt_modify, "field 'llPromptModify'", LinearLayout.class);
    // topDivider is declared as a plain View, so it needs no cast and uses findRequiredView
    // instead of the typed lookup.
    target.topDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'topDivider'");
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvSimiliarGoods = Utils.findRequiredViewAsType(source, R.id.tv_similiar_goods, "field 'tvSimiliarGoods'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvGoodsTaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_taxPrice, "field 'tvGoodsTaxPrice'", TextView.class);
    target.tvStockLessTips = Utils.findRequiredViewAsType(source, R.id.tv_stock_less_tips, "field 'tvStockLessTips'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise return silently after the bindings
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnShop = null;
    target.tvExplain = null;
    target.ivSelect = null;
    target.ivCover = null;
    target.tvCoverMask = null;
    target.ivPanicTag = null;
    target.ivTag = null;
    target.tvName = null;
    target.tvUnit = null;
    target.tvPrice = null;
    target.tvPriceUnit = null;
    target.llContent = null;
    target.tvPromptType = null;
    target.tvPromptContent = null;
    target.tvPromptDesc = null;
    target.llPrompt = null;
    target.tvExpiredTag = null;
    target.tvPromptBottomType = null;
    target.tvPromptBottomContent = null;
    target.tvPromptOption = null;
    target.llPromptModify = null;
    target.topDivider = null;
    target.tvTag = null;
    target.tvSimiliarGoods = null;
    target.tvOriginPrice = null;
    target.tvGoodsTaxPrice = null;
    target.tvStockLessTips = null;

    // Cleared last, after the fields, so that any later unbind call reaches the exception above.
    this.target = null;
  }
}
