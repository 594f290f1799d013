/*
 * Butter Knife view binding for the store row holder StoreAdapter.ViewHolder. The constructor
 * resolves fifteen views of the inflated item_store row by id and assigns them to the holder's
 * fields. These cover the logo, name, rating, three service tags, the new-user and common coupon
 * blocks, and the goods container. unbind reverses this by nulling every field and then releasing
 * the holder, so a binding can be cleared only once.
 */
package com.zalnevo.client.ui.store.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class StoreAdapter$ViewHolder_ViewBinding<T extends StoreAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Runs during ButterKnife.bind in the holder constructor, before that constructor reads llGoods,
   * so every field here is set before the holder uses it.
   */
  @UiThread
  public StoreAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class stops the bind, so
    // item_store must define all fifteen ids with these widget types.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon_logo, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rbRating = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'rbRating'", RatingBar.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivTag1 = Utils.findRequiredViewAsType(source, R.id.iv_tag_1, "field 'ivTag1'", ImageView.class);
    target.ivTag2 = Utils.findRequiredViewAsType(source, R.id.iv_tag_2, "field 'ivTag2'", ImageView.class);
    target.ivTag3 = Utils.findRequiredViewAsType(source, R.id.iv_tag_3, "field 'ivTag3'", ImageView.class);
    target.ivNewUser = Utils.findRequiredViewAsType(source, R.id.iv_new_user, "field 'ivNewUser'", ImageView.class);
    target.tvCouponNew = Utils.findRequiredViewAsType(source, R.id.tv_coupon_new, "field 'tvCouponNew'", TextView.class);
    target.llNewUser = Utils.findRequiredViewAsType(source, R.id.ll_new_user, "field 'llNewUser'", LinearLayout.class);
    target.ivCouponCommon = Utils.findRequiredViewAsType(source, R.id.iv_coupon_common, "field 'ivCouponCommon'", ImageView.class);
    target.tvCouponCommon = Utils.findRequiredViewAsType(source, R.id.tv_coupon_common, "field 'tvCouponCommon'", TextView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    // llGoods is the container whose direct children the holder turns into goods slots, so it must
    // be bound here before that loop runs.
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and a repeated call is reported as an error rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here, so the holder keeps no view references
    // after unbinding.
    target.ivIcon = null;
    target.tvName = null;
    target.rbRating = null;
    target.tvRating = null;
    target.tvType = null;
    target.ivTag1 = null;
    target.ivTag2 = null;
    target.ivTag3 = null;
    target.ivNewUser = null;
    target.tvCouponNew = null;
    target.llNewUser = null;
    target.ivCouponCommon = null;
    target.tvCouponCommon = null;
    target.llCoupon = null;
    target.llGoods = null;

    // Clearing the target last lets the null check above catch any second unbind.
    this.target = null;
  }
}
