/*
 * Binds the views of the limit-group goods screen onto fields of the target activity, and sends
 * clicks on four of them to the target's single onClick method. The constructor looks up each view
 * by id under the source view, casts it and stores it on the target. For each clickable view it
 * also keeps its own reference, so that unbind can detach the listener later. unbind must run once
 * after construction; a second call throws because target has already been cleared.
 */
package com.zalnevo.c.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class LimitGroupGoodsActivity_ViewBinding<T extends LimitGroupGoodsActivity> implements Unbinder {
  /**
   * Holds the activity being filled. unbind sets it to null, and that null is also the marker that
   * the bindings are already cleared.
   */
  protected T target;

  /**
   * This and the three fields below repeat the clickable views, so unbind can still reach them
   * after the target's own fields are nulled.
   */
  private View ivBackView;

  private View ivShareView;

  private View rlWorldGroupView;

  private View rlMineGroupView;

  @UiThread
  public LimitGroupGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a missing view fails here at bind time rather than later as a null.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    View view;
    // Lookup and cast are split so the uncast view can be kept in ivBackView. The description
    // string names both the field and the click method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The four listeners all call the same onClick, so the activity must tell the sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, with no cast.
    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.tvWorldGrop = Utils.findRequiredViewAsType(source, R.id.tv_world_grop, "field 'tvWorldGrop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_world_group, "field 'rlWorldGroup' and method 'onClick'");
    target.rlWorldGroup = Utils.castView(view, R.id.rl_world_group, "field 'rlWorldGroup'", RelativeLayout.class);
    rlWorldGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMineGrop = Utils.findRequiredViewAsType(source, R.id.tv_mine_grop, "field 'tvMineGrop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_group, "field 'rlMineGroup' and method 'onClick'");
    target.rlMineGroup = Utils.castView(view, R.id.rl_mine_group, "field 'rlMineGroup'", RelativeLayout.class);
    rlMineGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview = null;
    target.ptrFrame = null;
    target.errorPage = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.lineBottom = null;
    target.flTitle = null;
    target.tvWorldGrop = null;
    target.rlWorldGroup = null;
    target.tvMineGrop = null;
    target.rlMineGroup = null;

    // The listeners are removed through the stored views because the target's fields were nulled
    // just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    rlWorldGroupView.setOnClickListener(null);
    rlWorldGroupView = null;
    rlMineGroupView.setOnClickListener(null);
    rlMineGroupView = null;

    // Cleared last, so the guard at the top trips on any later call.
    this.target = null;
  }
}
