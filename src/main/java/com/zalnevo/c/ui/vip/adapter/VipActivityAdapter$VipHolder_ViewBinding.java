/*
 * Binds the four views of a VipHolder row by resource id when constructed, and nulls them again in
 * unbind. Unbind can run only once: a second call finds the target already null and throws
 * IllegalStateException.
 */
package com.zalnevo.c.ui.vip.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class VipActivityAdapter$VipHolder_ViewBinding<T extends VipActivityAdapter.VipHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VipActivityAdapter$VipHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name goes into that error message.
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    target.tvActivityTips = Utils.findRequiredViewAsType(source, R.id.tv_activity_tips, "field 'tvActivityTips'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    target.rlTvBg = Utils.findRequiredViewAsType(source, R.id.rl_tv_bg, "field 'rlTvBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvActivityName = null;
    target.tvActivityTips = null;
    target.tvBtn = null;
    target.rlTvBg = null;

    this.target = null;
  }
}
