/*
 * Looks up CouponsGoodsListActivity's four views in a source view and assigns them to the target's
 * fields, then sets those fields to null again in unbind.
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
import com.zalnevo.c.internal.widget.TitleBar;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds CouponsGoodsListActivity's views and click handlers; unbind() clears them again.
 */
public class CouponsGoodsListActivity_ViewBinding<T extends CouponsGoodsListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CouponsGoodsListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has a
    // different type, so layout and field types must match.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.ptrFrame = null;
    target.rvList = null;
    target.errorPage = null;

    // Dropping target ends this binder's reference to the activity.
    this.target = null;
  }
}
