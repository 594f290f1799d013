/*
 * Connects ClassifyFragment's @BindView fields and its @OnClick handler to the views in an
 * inflated layout, and disconnects them again. The constructor looks up each view by id, assigns
 * it to the fragment, and attaches click listeners on the two location views that forward to
 * target.onClick. unbind clears those fields and listeners. It can succeed only once, since a
 * second call throws.
 */
package com.zalnevo.c.ui.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ClassifyFragment_ViewBinding<T extends ClassifyFragment> implements Unbinder {
  protected T target;

  private View viewFlGoLocation;

  private View viewTvGoLocation;

  @UiThread
  public ClassifyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail at bind time if a view id is missing from the layout, rather
    // than leaving a field null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.errorPage, "field 'errorPage'", ErrorPage.class);
    target.rlErrorLocation = Utils.findRequiredView(source, R.id.rl_error_location, "field 'rlErrorLocation'");
    view = Utils.findRequiredView(source, R.id.fl_go_location, "method 'onClick'");
    viewFlGoLocation = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens LocationActivity only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_location, "method 'onClick'");
    viewTvGoLocation = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ptrFrame = null;
    target.rvList = null;
    target.errorPage = null;
    target.rlErrorLocation = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes.
    viewFlGoLocation.setOnClickListener(null);
    viewFlGoLocation = null;
    viewTvGoLocation.setOnClickListener(null);
    viewTvGoLocation = null;
  }
}
