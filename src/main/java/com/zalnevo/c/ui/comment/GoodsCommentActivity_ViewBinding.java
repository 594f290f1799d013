/*
 * Assigns GoodsCommentActivity's three view fields by id from the source view, and clears them in
 * unbind. Every lookup is required, so construction fails if the layout lacks any id. unbind works
 * once; a second call throws IllegalStateException.
 */
package com.zalnevo.c.ui.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

/**
 * Binds GoodsCommentActivity's views and click handlers; unbind() clears them again.
 */
public class GoodsCommentActivity_ViewBinding<T extends GoodsCommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tabComment = Utils.findRequiredViewAsType(source, R.id.tab_comment, "field 'tabComment'", TabLayout.class);
    target.vpComment = Utils.findRequiredViewAsType(source, R.id.vp_comment, "field 'vpComment'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag and is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tabComment = null;
    target.vpComment = null;

    // Nulling this makes a repeated unbind throw at the guard above.
    this.target = null;
  }
}
