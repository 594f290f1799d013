/*
 * Binds the views of a group-join goods detail screen onto fields of the target activity, looking
 * each one up by resource id inside the source view. Three of them, rlIntroduce, tvMoreGrop and
 * tvWantJoin, also get debouncing click listeners that forward to the target's single onClick
 * method. All binding happens once in the constructor. unbind reverses it: it nulls every field,
 * detaches the three listeners and drops the target, so a second unbind call throws.
 */
package com.zalnevo.c.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.flowlayout.TagFlowLayout;

public class JoinO2OGroupGoodsDetailsActivity_ViewBinding<T extends JoinO2OGroupGoodsDetailsActivity>
    implements Unbinder {
  /**
   * Held from construction until unbind. A null value marks the bindings as already cleared, and
   * unbind checks for that first.
   */
  protected T target;

  /**
   * The clickable views are also kept here, apart from the target's fields, so unbind can still
   * reach them to remove their listeners.
   */
  private View viewTvWantJoin;

  private View viewRlIntroduce;

  private View viewTvMoreGrop;

  /**
   * Must run on the UI thread, and source must contain every id below. A required lookup throws if
   * its view is missing or has another type, so a partial binding never completes.
   */
  @UiThread
  public JoinO2OGroupGoodsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description only feeds the exception message when a lookup fails, naming the
    // field that could not be bound.
    target.tvPanicTimeHour = Utils.findRequiredViewAsType(source, R.id.tv_panic_time_hour, "field 'tvPanicTimeHour'", TextView.class);
    target.tvPanicTimeMinute = Utils.findRequiredViewAsType(source, R.id.tv_panic_time_minute, "field 'tvPanicTimeMinute'", TextView.class);
    target.tvPanicTimeSecond = Utils.findRequiredViewAsType(source, R.id.tv_panic_time_second, "field 'tvPanicTimeSecond'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGroupCount = Utils.findRequiredViewAsType(source, R.id.tv_group_count, "field 'tvGroupCount'", TextView.class);
    target.tvAlreadySale = Utils.findRequiredViewAsType(source, R.id.tv_already_sale, "field 'tvAlreadySale'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tflOptions = Utils.findRequiredViewAsType(source, R.id.tfl_options, "field 'tflOptions'", TagFlowLayout.class);
    // Clickable views take three steps: find the view once, cast it into the target field, then
    // keep it privately for unbind. The description names both the field and onClick, so a failure
    // shows which binding needed it.
    view = Utils.findRequiredView(source, R.id.rl_introduce, "field 'rlIntroduce' and method 'onClick'");
    target.rlIntroduce = Utils.castView(view, R.id.rl_introduce, "field 'rlIntroduce'", RelativeLayout.class);
    viewRlIntroduce = view;
    // The debouncing listener filters out rapid repeat taps, so a double tap on the view reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same target.onClick. The view passed in is the only
        // thing that tells the handler which one was tapped.
        target.onClick(p0);
      }
    });
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_grop, "field 'tvMoreGrop' and method 'onClick'");
    target.tvMoreGrop = Utils.castView(view, R.id.tv_more_grop, "field 'tvMoreGrop'", TextView.class);
    viewTvMoreGrop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_want_join, "field 'tvWantJoin' and method 'onClick'");
    target.tvWantJoin = Utils.castView(view, R.id.tv_want_join, "field 'tvWantJoin'", TextView.class);
    viewTvWantJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    target.tvDiffCount = Utils.findRequiredViewAsType(source, R.id.tv_diff_count, "field 'tvDiffCount'", TextView.class);
    target.llGroupNumber = Utils.findRequiredViewAsType(source, R.id.ll_group_number, "field 'llGroupNumber'", LinearLayout.class);
    target.llGroupNotFill = Utils.findRequiredViewAsType(source, R.id.ll_group_not_fill, "field 'llGroupNotFill'", LinearLayout.class);
    target.tvGroupFill = Utils.findRequiredViewAsType(source, R.id.tv_group_fill, "field 'tvGroupFill'", TextView.class);
    target.tvMinBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_min_buy_count, "field 'tvMinBuyCount'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.llTimeCountDown = Utils.findRequiredViewAsType(source, R.id.ll_time_count_down, "field 'llTimeCountDown'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local first lets the null check and the field clearing use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the activity from holding views after its layout is gone.
    target.tvPanicTimeHour = null;
    target.tvPanicTimeMinute = null;
    target.tvPanicTimeSecond = null;
    target.titleBar = null;
    target.ivIcon = null;
    target.ivCountry = null;
    target.tvTitle = null;
    target.tvGroupCount = null;
    target.tvAlreadySale = null;
    target.tvOldPrice = null;
    target.tvPrice = null;
    target.rlContent = null;
    target.tflOptions = null;
    target.rlIntroduce = null;
    target.svContent = null;
    target.tvMoreGrop = null;
    target.tvWantJoin = null;
    target.errorPage = null;
    target.tvDiffCount = null;
    target.llGroupNumber = null;
    target.llGroupNotFill = null;
    target.tvGroupFill = null;
    target.tvMinBuyCount = null;
    target.tvSpec = null;
    target.llTimeCountDown = null;

    // Each listener's anonymous class captures target. Clearing it before dropping the view
    // reference breaks the view-to-listener-to-activity chain.
    viewRlIntroduce.setOnClickListener(null);
    viewRlIntroduce = null;
    viewTvMoreGrop.setOnClickListener(null);
    viewTvMoreGrop = null;
    viewTvWantJoin.setOnClickListener(null);
    viewTvWantJoin = null;

    // Cleared last, so a repeated unbind hits the IllegalStateException check instead of touching
    // null views.
    this.target = null;
  }
}
