/*
 * Assigns the list fragment's recycler view, pull-to-refresh frame and error page from the given
 * root view, and throws if any of those ids is missing.
 */
package com.zalnevo.c.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds O2OGroupGoodsListFragment's views and click handlers; unbind() clears them again.
 */
public class O2OGroupGoodsListFragment_ViewBinding<T extends O2OGroupGoodsListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public O2OGroupGoodsListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of each unbind(), so a repeat call fails here instead of
    // clearing the fields of a fragment that is no longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are set to null so the fragment stops referencing views from a hierarchy that has
    // been torn down.
    target.recycleview = null;
    target.ptrFrame = null;
    target.errorPage = null;

    this.target = null;
  }
}
