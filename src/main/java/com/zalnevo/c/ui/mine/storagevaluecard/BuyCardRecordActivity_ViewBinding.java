/*
 * Binds BuyCardRecordActivity's error page, title bar, pull frame and list fields to the views
 * found in source. unbind nulls them and then target. A missing or mistyped view throws during
 * construction, so the activity must lay out every one of these ids before binding.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class BuyCardRecordActivity_ViewBinding<T extends BuyCardRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BuyCardRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first call cleared target, which keeps the fields
    // from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.errorPage = null;
    target.titleBar = null;
    target.ptrFrame = null;
    target.recyclerView = null;

    this.target = null;
  }
}
