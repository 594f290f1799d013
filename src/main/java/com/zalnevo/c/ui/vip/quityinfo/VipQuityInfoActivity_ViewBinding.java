/*
 * Binds the activity's thirteen annotated fields, from the title bar through the text and layout
 * views, to views found in the source, and unbind sets each one back to null. Lookups and clearing
 * cover the same fields in the same order.
 */
package com.zalnevo.c.ui.vip.quityinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

public class VipQuityInfoActivity_ViewBinding<T extends VipQuityInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup below throws when its id is missing from the layout or the view has another type,
   * so a layout change that drops any of these views fails at bind time rather than later.
   */
  @UiThread public VipQuityInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.ivActivityIc = Utils.findRequiredViewAsType(source, R.id.iv_activity_ic, "field 'ivActivityIc'", ImageView.class);
    target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tv_titile, "field 'tvTitile'", TextView.class);
    target.tvReveiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_reveive_title, "field 'tvReveiveTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvEquityContent = Utils.findRequiredViewAsType(source, R.id.tv_equity_content, "field 'tvEquityContent'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.tvEquityObject = Utils.findRequiredViewAsType(source, R.id.tv_equity_object, "field 'tvEquityObject'", TextView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    target.tvEquityChannel = Utils.findRequiredViewAsType(source, R.id.tv_equity_channel, "field 'tvEquityChannel'", TextView.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    target.tvEquityBtn = Utils.findRequiredViewAsType(source, R.id.tv_equity_btn, "field 'tvEquityBtn'", TextView.class);
    target.tvEquityIllustration = Utils.findRequiredViewAsType(source, R.id.tv_equity_illustration, "field 'tvEquityIllustration'", TextView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the last step clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.ivActivityIc = null;
    target.tvTitile = null;
    target.tvReveiveTitle = null;
    target.tvSubtitle = null;
    target.tvEquityContent = null;
    target.rl1 = null;
    target.tvEquityObject = null;
    target.rl2 = null;
    target.tvEquityChannel = null;
    target.rl3 = null;
    target.tvEquityBtn = null;
    target.tvEquityIllustration = null;

    // Clearing target is what makes a repeated unbind fail at the null check.
    this.target = null;
  }
}
