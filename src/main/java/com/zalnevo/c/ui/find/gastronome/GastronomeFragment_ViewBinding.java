/*
 * Binds the fragment's three annotated view fields by id from the inflated layout, each checked
 * for presence and type by ButterKnife's findRequiredViewAsType. unbind nulls those fields and
 * drops the target reference.
 */
package com.zalnevo.c.ui.find.gastronome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GastronomeFragment_ViewBinding<T extends GastronomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GastronomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.rvGastronomeContent = Utils.findRequiredViewAsType(source, R.id.rv_gastronome_content, "field 'rvGastronomeContent'", RecyclerView.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.errorPage, "field 'errorPage'", ErrorPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrFrame = null;
    target.rvGastronomeContent = null;
    target.errorPage = null;

    this.target = null;
  }
}
