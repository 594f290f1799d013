/*
 * Connects a GastronomeDetailsActivity to its layout. The constructor stores seven views from
 * source in the activity's fields. Through debouncing listeners, it also routes clicks on the more
 * image and on the rl_back container to the activity's onClick. unbind nulls those fields,
 * detaches both listeners and drops the target, and it can run only once.
 */
package com.zalnevo.c.ui.find.gastronome.gastronome_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GastronomeDetailsActivity_ViewBinding<T extends GastronomeDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listeners; the rl_back view is held only here, since the
   * activity has no field for it.
   */
  private View viewMore;

  private View viewBack;

  @UiThread
  public GastronomeDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    // ivBack is only stored; the back click is taken by the rl_back container below, which has a
    // listener but no field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same onClick, which must tell iv_more from rl_back by v's id.
        target.onClick(v);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvTitleName'", TextView.class);
    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.ptrFrame = null;
    target.ivBack = null;
    target.ivMore = null;
    target.tvTitleName = null;
    target.lineBottom = null;
    target.flTitle = null;

    viewMore.setOnClickListener(null);
    viewMore = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
