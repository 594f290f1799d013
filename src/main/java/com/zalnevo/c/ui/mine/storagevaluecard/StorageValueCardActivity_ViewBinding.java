/*
 * Connects a StorageValueCardActivity to its layout. The constructor finds each required view in
 * source, writes it into the matching activity field, and routes clicks on tv_balance_detail to
 * the activity's onClick. unbind undoes this once, nulling every bound field and detaching that
 * listener.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

public class StorageValueCardActivity_ViewBinding<T extends StorageValueCardActivity> implements Unbinder {
  protected T target;

  private View viewTvBalanceDetail;

  @UiThread
  public StorageValueCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted text is what ButterKnife puts in its exception when the view is absent or not of
    // the expected class.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titlebar'", TitleBar.class);
    target.tvBalanceName = Utils.findRequiredViewAsType(source, R.id.tv_balance_name, "field 'tvBalanceName'", TextView.class);
    View view;
    // tv_balance_detail is both a field and a click source, so it is found once and then cast, and
    // the view itself is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_balance_detail, "field 'tvBalanceDetail' and method 'onClick'");
    target.tvBalanceDetail = Utils.castView(view, R.id.tv_balance_detail, "field 'tvBalanceDetail'", TextView.class);
    viewTvBalanceDetail = view;
    // Debounced, so a tap that arrives before the previous one is handled is dropped and the
    // detail screen opens once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBalanceValue = Utils.findRequiredViewAsType(source, R.id.tv_balance_value, "field 'tvBalanceValue'", TextView.class);
    target.tvCardCanUse = Utils.findRequiredViewAsType(source, R.id.tv_card_can_use, "field 'tvCardCanUse'", TextView.class);
    target.rbCardPackage = Utils.findRequiredViewAsType(source, R.id.rb_card_package, "field 'rbCardPackage'", RadioButton.class);
    target.rbBuyCard = Utils.findRequiredViewAsType(source, R.id.rb_buy_card, "field 'rbBuyCard'", RadioButton.class);
    target.rgCardTitles = Utils.findRequiredViewAsType(source, R.id.rg_card_titles, "field 'rgCardTitles'", RadioGroup.class);
    target.vpValueCard = Utils.findRequiredViewAsType(source, R.id.vp_value_card, "field 'vpValueCard'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.tvBalanceName = null;
    target.tvBalanceDetail = null;
    target.tvBalanceValue = null;
    target.tvCardCanUse = null;
    target.rbCardPackage = null;
    target.rbBuyCard = null;
    target.rgCardTitles = null;
    target.vpValueCard = null;

    // The listener is removed so the view no longer holds a reference to this binding or the
    // activity.
    viewTvBalanceDetail.setOnClickListener(null);
    viewTvBalanceDetail = null;

    this.target = null;
  }
}
