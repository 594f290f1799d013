/*
 * Connects a HomeFragment to its layout. The constructor looks up each view by id, stores it in
 * the fragment's fields and attaches debounced click handlers to the scan, location and
 * member-code views. Those three views are also kept here so that unbind can detach their
 * listeners. unbind clears every field and may be called only once per binding.
 */
package com.zalnevo.client.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  private View scanView;

  private View locationView;

  private View memberCodeView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type makes the lookup throw, and the quoted
    // description names the field and handler in that error.
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onScanClick'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    scanView = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so a fast double tap runs onScanClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onLocationClick'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.indicator = Utils.findRequiredViewAsType(source, R.id.title_indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", MyViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_member_code, "field 'ivMemberCode' and method 'onMemberCodeClick'");
    target.ivMemberCode = Utils.castView(view, R.id.iv_member_code, "field 'ivMemberCode'", ImageView.class);
    memberCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMemberCodeClick();
      }
    });
    target.ivFlyBall = Utils.findRequiredViewAsType(source, R.id.iv_fly_ball, "field 'ivFlyBall'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flTitle = null;
    target.ivScan = null;
    target.ivLocation = null;
    target.lineBottom = null;
    target.indicator = null;
    target.viewPager = null;
    target.ivMemberCode = null;
    target.ivFlyBall = null;

    // Detaching the listeners drops their references to the fragment, which they hold through
    // target.
    scanView.setOnClickListener(null);
    scanView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    memberCodeView.setOnClickListener(null);
    memberCodeView = null;

    this.target = null;
  }
}
