/*
 * Connects the three view fields of AlreadyCommentFragment to views in its inflated layout and
 * clears them later. The constructor finds each view by id and type through
 * Utils.findRequiredViewAsType, which fails if the view is missing or has another type. unbind
 * sets the fields and the stored target to null, so a second call throws IllegalStateException.
 */
package com.zalnevo.c.ui.mine.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class AlreadyCommentFragment_ViewBinding<T extends AlreadyCommentFragment> implements Unbinder {
  /**
   * Fragment whose fields were filled; null once unbind has run.
   */
  protected T target;

  @UiThread
  public AlreadyCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrFrame = null;
    target.errorPage = null;
    target.rvComments = null;

    this.target = null;
  }
}
