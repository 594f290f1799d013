/*
 * Finds the list, the pull-to-refresh frame and the error page by id in the fragment's root view
 * and assigns them to the fragment's fields; unbind nulls them. Every lookup is required and
 * typed, so the layout must contain all three ids with matching widget types, and a second unbind
 * on the same instance throws.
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

public class GoodsCollectFragment_ViewBinding<T extends GoodsCollectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsCollectFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.swipeMenuListView = Utils.findRequiredViewAsType(source, R.id.swipelistview, "field 'swipeMenuListView'", SwipeMenuListView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeMenuListView = null;
    target.ptrFrame = null;
    target.errorPage = null;

    this.target = null;
  }
}
