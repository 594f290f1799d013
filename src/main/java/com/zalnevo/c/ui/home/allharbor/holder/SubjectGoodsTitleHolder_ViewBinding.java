/*
 * Finds the title image in the item view and assigns it to the holder. The lookup is required, so
 * a missing id fails at construction. unbind() nulls the field and clears target, so a second call
 * throws.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalnevo.c.R;

/**
 * Binds SubjectGoodsTitleHolder's views and click handlers; unbind() clears them again.
 */
public class SubjectGoodsTitleHolder_ViewBinding<T extends SubjectGoodsTitleHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SubjectGoodsTitleHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitle = null;

    this.target = null;
  }
}
