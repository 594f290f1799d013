/*
 * Copies the list, the pull frame and the error page of the collected-recipes layout into
 * RecipeCollectFragment's fields, and unbind clears them. Each lookup fails with a message naming
 * the field if its id is missing. A second unbind throws because target is already null.
 */
package com.zalnevo.c.ui.mine.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class RecipeCollectFragment_ViewBinding<T extends RecipeCollectFragment> implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  protected T target;

  @UiThread
  public RecipeCollectFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.swipeMenuListView = Utils.findRequiredViewAsType(source, R.id.swipelistview, "field 'swipeMenuListView'", SwipeMenuListView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeMenuListView = null;
    target.ptrFrame = null;
    target.errorPage = null;

    this.target = null;
  }
}
