/*
 * Looks up each view of the coupon detail screen, stores it in the matching field of the activity,
 * and sends the use-now click to the activity's onClick. unbind undoes all of this. The
 * constructor must run against the inflated content view before any field is read, and unbind
 * works only once per instance.
 */
package com.zalnevo.c.ui.mine.coupons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;

public class CouponDetailsActivity_ViewBinding<T extends CouponDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can take off the click listener it set.
   */
  private View useNowView;

  @UiThread
  public CouponDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name when the id is missing or the view has another
    // type, so every one of these views must exist in the layout.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tvExpiryDate'", TextView.class);
    target.tvUseChannel = Utils.findRequiredViewAsType(source, R.id.tv_use_channel, "field 'tvUseChannel'", TextView.class);
    target.tvAreaLimit = Utils.findRequiredViewAsType(source, R.id.tv_area_limit, "field 'tvAreaLimit'", TextView.class);
    target.tvUseRule = Utils.findRequiredViewAsType(source, R.id.tv_use_rule, "field 'tvUseRule'", TextView.class);
    target.tvSpecialDesc = Utils.findRequiredViewAsType(source, R.id.tv_special_desc, "field 'tvSpecialDesc'", TextView.class);
    // The use-now view is looked up once and then cast, because the same view serves both the
    // field and the click binding.
    view = Utils.findRequiredView(source, R.id.tv_use_now, "field 'tvUseNow' and method 'onClick'");
    target.tvUseNow = Utils.castView(view, R.id.tv_use_now, "field 'tvUseNow'", TextView.class);
    useNowView = view;
    // A debouncing listener, so a burst of taps does not call onClick over and over.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.errorPage, "field 'errorPage'", ErrorPage.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbinding twice is an error rather
    // than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the views.
    target.titleBar = null;
    target.tvName = null;
    target.tvValue = null;
    target.tvExpiryDate = null;
    target.tvUseChannel = null;
    target.tvAreaLimit = null;
    target.tvUseRule = null;
    target.tvSpecialDesc = null;
    target.tvUseNow = null;
    target.errorPage = null;
    target.svContent = null;

    useNowView.setOnClickListener(null);
    useNowView = null;

    this.target = null;
  }
}
