/*
 * Assigns OrderCommentDetailActivity's seven view fields by id from the source view, and clears
 * them in unbind. Every lookup is required, so construction fails if the layout lacks any of the
 * ids. unbind works once; after it, target is null and a second call throws.
 */
package com.zalnevo.c.ui.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;

/**
 * Binds OrderCommentDetailActivity's views and click handlers; unbind() clears them again.
 */
public class OrderCommentDetailActivity_ViewBinding<T extends OrderCommentDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderCommentDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The titleBar and error_page ids must both be in the inflated layout, or the activity cannot
    // be bound.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvStoreStar = Utils.findRequiredViewAsType(source, R.id.tv_store_star, "field 'tvStoreStar'", TextView.class);
    target.tvDistributionStar = Utils.findRequiredViewAsType(source, R.id.tv_distribution_star, "field 'tvDistributionStar'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvPics = Utils.findRequiredViewAsType(source, R.id.rv_pics, "field 'rvPics'", RecyclerView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag and is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvStoreStar = null;
    target.tvDistributionStar = null;
    target.tvContent = null;
    target.rvPics = null;
    target.llGoods = null;
    target.errorPage = null;

    // Nulling this makes a repeated unbind throw at the guard above.
    this.target = null;
  }
}
