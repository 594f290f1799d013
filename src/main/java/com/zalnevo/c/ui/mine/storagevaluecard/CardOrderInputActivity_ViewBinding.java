/*
 * Connects the views of CardOrderInputActivity's layout to its annotated fields and routes clicks
 * on the submit text and the invoice tip row to its onClick method. The constructor runs once,
 * when ButterKnife.bind(this) is called in the activity's onCreate. It looks up each id under the
 * root view, stores the views in the activity and attaches two listeners, keeping references to
 * both clickable views. unbind clears the activity's fields, detaches those listeners and drops
 * the target, so a second call throws.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ShopAddButton;
import com.zalnevo.c.internal.widget.TitleBar;

public class CardOrderInputActivity_ViewBinding<T extends CardOrderInputActivity> implements Unbinder {
  /**
   * The bound activity. It is non-null until unbind, which uses null here to detect that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Held so unbind can detach the tip row's listener without going through the activity's field,
   * which unbind sets to null first.
   */
  private View viewFlTip;

  private View viewSubmit;

  @UiThread
  public CardOrderInputActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivCardCover = Utils.findRequiredViewAsType(source, R.id.iv_card_cover, "field 'ivCardCover'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrise = Utils.findRequiredViewAsType(source, R.id.tv_goods_prise, "field 'tvGoodsPrise'", TextView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    target.tvActuallyFee = Utils.findRequiredViewAsType(source, R.id.tv_actually_fee, "field 'tvActuallyFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap on submit does not
    // call onClick twice and build two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same onClick, which picks the action by the clicked view's id.
        target.onClick(v);
      }
    });
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.btnCount = Utils.findRequiredViewAsType(source, R.id.btn_count, "field 'btnCount'", ShopAddButton.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.tvSalePrise = Utils.findRequiredViewAsType(source, R.id.tv_sale_prise, "field 'tvSalePrise'", TextView.class);
    target.tvCountAmount = Utils.findRequiredViewAsType(source, R.id.tv_count_amount, "field 'tvCountAmount'", TextView.class);
    target.tvCountAmountHead = Utils.findRequiredViewAsType(source, R.id.tv_count_amount_head, "field 'tvCountAmountHead'", TextView.class);
    target.tvIsNeedTip = Utils.findRequiredViewAsType(source, R.id.tv_is_need_tip, "field 'tvIsNeedTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_tip, "field 'flTip' and method 'onClick'");
    target.flTip = Utils.castView(view, R.id.fl_tip, "field 'flTip'", FrameLayout.class);
    viewFlTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMoneyProd = Utils.findRequiredViewAsType(source, R.id.tv_money_prod, "field 'tvMoneyProd'", TextView.class);
    target.tvMoneyPromotion = Utils.findRequiredViewAsType(source, R.id.tv_money_promotion, "field 'tvMoneyPromotion'", TextView.class);
    target.flPromotionMoney = Utils.findRequiredViewAsType(source, R.id.fl_promotion_money, "field 'flPromotionMoney'", FrameLayout.class);
    target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, because target is set to null only as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.ivCardCover = null;
    target.tvGoodsName = null;
    target.tvGoodsPrise = null;
    target.svContent = null;
    target.tvActuallyFee = null;
    target.tvSubmit = null;
    target.tvSpec = null;
    target.btnCount = null;
    target.tvGoodsCount = null;
    target.tvSalePrise = null;
    target.tvCountAmount = null;
    target.tvCountAmountHead = null;
    target.tvIsNeedTip = null;
    target.flTip = null;
    target.tvMoneyProd = null;
    target.tvMoneyPromotion = null;
    target.flPromotionMoney = null;
    target.llPromotion = null;

    // Removing the listeners releases the target that the anonymous listeners captured, so the
    // views no longer keep the activity reachable.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewFlTip.setOnClickListener(null);
    viewFlTip = null;

    this.target = null;
  }
}
