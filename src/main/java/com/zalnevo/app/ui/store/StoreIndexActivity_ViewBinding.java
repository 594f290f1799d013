/*
 * Binds every annotated view field of StoreIndexActivity to the view with the matching id in the
 * given source view, throwing if a required view is missing or of the wrong type. Four of the
 * views also get debounced click listeners that forward to the activity's onClick, onCollectClick
 * and onShareClick. The clickable views are also kept in fields of their own. unbind nulls all the
 * activity's view fields, removes those listeners and drops the target, and it can be called only
 * once.
 */
package com.zalnevo.app.ui.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.MyRatingBar;
import com.zalnevo.c.internal.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StoreIndexActivity_ViewBinding<T extends StoreIndexActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners later. The comment view has no activity
   * field, so this is its only reference.
   */
  private View viewStoreCart;

  private View viewCollect;

  private View viewComment;

  private View viewShare;

  @UiThread
  public StoreIndexActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon_logo, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mrbStoreStar = Utils.findRequiredViewAsType(source, R.id.mrb_store_star, "field 'mrbStoreStar'", MyRatingBar.class);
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
    // The store-cart bar is both a field and a click target, so it is looked up once, cast for the
    // field, and then given the onClick listener.
    view = Utils.findRequiredView(source, R.id.ll_store_cart, "field 'llStoreCart' and method 'onClick'");
    target.llStoreCart = Utils.castView(view, R.id.ll_store_cart, "field 'llStoreCart'", LinearLayout.class);
    viewStoreCart = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so rapid taps
    // reach the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.storeCard = Utils.findRequiredViewAsType(source, R.id.store_card, "field 'storeCard'", NestedScrollView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onCollectClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCollectClick(clicked);
      }
    });
    target.tvEmptyGoods = Utils.findRequiredViewAsType(source, R.id.tv_empty_goods, "field 'tvEmptyGoods'", TextView.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    // The comment area is only a click target, sharing onClick with the store-cart bar, so the
    // activity must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClick'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onShareClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareClick();
      }
    });
  }

  /**
   * Clears every field set in the constructor, so the activity must not read its bound views after
   * this call.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // dereferencing the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.magicIndicator = null;
    target.rvList = null;
    target.ivCover = null;
    target.ivIcon = null;
    target.tvName = null;
    target.mrbStoreStar = null;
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
    target.llStoreCart = null;
    target.storeCard = null;
    target.clContent = null;
    target.ivCollect = null;
    target.tvEmptyGoods = null;
    target.errorPage = null;

    // Removing the listeners stops the retained views from keeping references back to the activity
    // through the anonymous classes.
    viewStoreCart.setOnClickListener(null);
    viewStoreCart = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewShare.setOnClickListener(null);
    viewShare = null;

    this.target = null;
  }
}
