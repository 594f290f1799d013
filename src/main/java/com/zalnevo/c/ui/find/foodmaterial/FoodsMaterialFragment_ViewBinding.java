/*
 * Binds FoodsMaterialFragment's four view fields by id and sends clicks on the commit, select-all
 * and space views to the fragment's onClick. The three clickable views are kept here so unbind can
 * detach their listeners after nulling the fields. unbind also drops the target, so a second call
 * throws.
 */
package com.zalnevo.c.ui.find.foodmaterial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class FoodsMaterialFragment_ViewBinding<T extends FoodsMaterialFragment> implements Unbinder {
  protected T target;

  private View tvCommitView;

  private View ivSelectAllView;

  /**
   * view_space has no field on the fragment, so this reference is the only handle unbind has for
   * removing its listener.
   */
  private View viewSpaceView;

  @UiThread
  public FoodsMaterialFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup and type check are split so the raw view stays available for the listener; either
    // step throws if the id is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll' and method 'onClick'");
    target.ivSelectAll = Utils.castView(view, R.id.iv_select_all, "field 'ivSelectAll'", FrameLayout.class);
    ivSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.ll_select_all, "field 'llSelectAll'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_space, "method 'onClick'");
    viewSpaceView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCommit = null;
    target.ivSelectAll = null;
    target.llSelectAll = null;
    target.recyclerview = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    ivSelectAllView.setOnClickListener(null);
    ivSelectAllView = null;
    viewSpaceView.setOnClickListener(null);
    viewSpaceView = null;

    this.target = null;
  }
}
