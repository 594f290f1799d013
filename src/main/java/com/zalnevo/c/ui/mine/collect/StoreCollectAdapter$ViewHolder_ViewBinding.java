/*
 * Fills a StoreCollectAdapter.ViewHolder with the eight views of a collected-store row, each
 * looked up by id and cast to its field's type, and unbind clears them. A missing id fails at
 * lookup with the field named in the message. A second unbind throws because target is already
 * null.
 */
package com.zalnevo.c.ui.mine.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class StoreCollectAdapter$ViewHolder_ViewBinding<T extends StoreCollectAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StoreCollectAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The field ivHead is bound to the id iv_icon, so the field name and the layout id differ
    // here.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rbRating = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'rbRating'", RatingBar.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivTag1 = Utils.findRequiredViewAsType(source, R.id.iv_tag_1, "field 'ivTag1'", ImageView.class);
    target.ivTag2 = Utils.findRequiredViewAsType(source, R.id.iv_tag_2, "field 'ivTag2'", ImageView.class);
    target.ivTag3 = Utils.findRequiredViewAsType(source, R.id.iv_tag_3, "field 'ivTag3'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first call, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.rbRating = null;
    target.tvRating = null;
    target.tvType = null;
    target.ivTag1 = null;
    target.ivTag2 = null;
    target.ivTag3 = null;

    this.target = null;
  }
}
