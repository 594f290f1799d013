/*
 * Connects SubscibeFragment's three @BindView fields to views in the inflated layout and sets them
 * back to null on unbind, which the fragment calls in onDestroyView.
 */
package com.zalnevo.c.ui.find.subscibe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SubscibeFragment_ViewBinding<T extends SubscibeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SubscibeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.rvSubscibeList = Utils.findRequiredViewAsType(source, R.id.rv_subscibe_list, "field 'rvSubscibeList'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.errorPage, "field 'errorPage'", ErrorPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvSubscibeList = null;
    target.ptrFrame = null;
    target.errorPage = null;

    this.target = null;
  }
}
