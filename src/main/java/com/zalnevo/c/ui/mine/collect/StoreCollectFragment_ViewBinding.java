/*
 * ButterKnife view binding for StoreCollectFragment: the constructor looks up the list, the pull
 * frame and the error page by id in the inflated root and stores them in the fragment's fields.
 * unbind sets those fields to null and drops the target, so a second unbind fails.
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

public class StoreCollectFragment_ViewBinding<T extends StoreCollectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StoreCollectFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.swipeMenuListView = Utils.findRequiredViewAsType(source, R.id.swipelistview, "field 'swipeMenuListView'", SwipeMenuListView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind cleared target, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeMenuListView = null;
    target.ptrFrame = null;
    target.errorPage = null;

    this.target = null;
  }
}
