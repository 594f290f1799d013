/*
 * Looks up the ten view fields of RecommendGoodsHolder in a layout by id and type, and clears them
 * again on unbind. The constructor is marked to run on the UI thread. unbind may run only once per
 * instance.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class RecommendGoodsHolder_ViewBinding<T extends RecommendGoodsHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id or a view of another class throws, and the message
   * names the failing field. tvOriginPrice is filled here along with the rest.
   */
  @UiThread
  public RecommendGoodsHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.ivCartAdd = Utils.findRequiredViewAsType(source, R.id.iv_cart_add, "field 'ivCartAdd'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.ivLeftTag = Utils.findRequiredViewAsType(source, R.id.iv_left_tag, "field 'ivLeftTag'", ImageView.class);
    target.ivRightTag = Utils.findRequiredViewAsType(source, R.id.iv_right_tag, "field 'ivRightTag'", ImageView.class);
  }

  /**
   * Setting every field to null drops the holder's references to its views. target is cleared
   * last, so a repeat call fails the null check and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTag = null;
    target.tvPrice = null;
    target.tvUnit = null;
    target.tvOriginPrice = null;
    target.ivCartAdd = null;
    target.ivCover = null;
    target.tvSpec = null;
    target.ivLeftTag = null;
    target.ivRightTag = null;

    this.target = null;
  }
}
