/*
 * Assigns the fragment's feed list, pull-to-refresh frame and error page from the inflated layout,
 * and clears them again on unbind. MostInFragment gets this binder from ButterKnife.bind in
 * onCreateView and calls unbind in onDestroyView.
 */
package com.zalnevo.app.ui.find.mostin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MostInFragment_ViewBinding<T extends MostInFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MostInFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvMostin = Utils.findRequiredViewAsType(source, R.id.rv_mostin, "field 'rvMostin'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any later call throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMostin = null;
    target.ptrFrame = null;
    target.errorPage = null;

    this.target = null;
  }
}
