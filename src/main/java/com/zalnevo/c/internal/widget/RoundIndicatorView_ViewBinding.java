/*
 * Binds the two indicator images of a RoundIndicatorView by id and clears them on unbind; the
 * constructor fails if either view is missing or of the wrong type, and a second unbind throws
 * because target is nulled after the first.
 */
package com.zalnevo.c.internal.widget;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RoundIndicatorView_ViewBinding<T extends RoundIndicatorView> implements Unbinder {
  protected T target;

  @UiThread
  public RoundIndicatorView_ViewBinding(T target, View source) {
    this.target = target;

    target.indicatorNormal = Utils.findRequiredViewAsType(source, R.id.indicator_normal, "field 'indicatorNormal'", RoundedImageView.class);
    target.indicatorSelected = Utils.findRequiredViewAsType(source, R.id.indicator_selected, "field 'indicatorSelected'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indicatorNormal = null;
    target.indicatorSelected = null;

    this.target = null;
  }
}
