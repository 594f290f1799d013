/*
 * Generated ButterKnife binding for SearchRecordAdapter.ViewHolder. The constructor finds the text
 * and delete views in the item view and stores them on the holder. unbind nulls those fields and
 * the target, so a second call throws.
 */
package com.zalnevo.c.ui.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class SearchRecordAdapter$ViewHolder_ViewBinding<T extends SearchRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes this check reject a repeated unbind instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.ivDelete = null;

    this.target = null;
  }
}
