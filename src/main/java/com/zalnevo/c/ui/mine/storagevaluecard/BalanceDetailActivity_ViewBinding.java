/*
 * Assigns BalanceDetailActivity's four view fields from views looked up by id in a root view, and
 * sets them all back to null on unbind.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class BalanceDetailActivity_ViewBinding<T extends BalanceDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BalanceDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and the given type. A missing or wrongly typed view
    // makes binding fail here instead of leaving the field null.
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @android.support.annotation.CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.errorPage = null;
    target.titleBar = null;
    target.ptrFrame = null;
    target.recyclerView = null;

    this.target = null;
  }
}
