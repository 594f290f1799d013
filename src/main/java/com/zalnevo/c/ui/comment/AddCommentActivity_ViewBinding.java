/*
 * Looks up each view of the add-comment screen by id inside the given source view and stores it in
 * the matching field of the target activity. It also wires three clickable views to the activity's
 * handlers through debounced listeners. The constructor does all lookups and wiring at once.
 * unbind reverses this by nulling the target fields, detaching the three listeners and dropping
 * the target, so a second unbind throws IllegalStateException.
 */
package com.zalnevo.c.ui.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
import com.zalnevo.c.internal.widget.flowlayout.TagFlowLayout;
import com.zalnevo.c.internal.widget.photopicker.widget.MultiPickResultView;

/**
 * Each required lookup throws if the id is absent from source or the view is of another type; the
 * quoted description names the field or method in that error.
 */
public class AddCommentActivity_ViewBinding<T extends AddCommentActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners. The
   * title-left view has no field on the target, so viewIvTitleLeft is the only reference to it.
   */
  private View viewTvCommit;

  private View viewLlAddPhoto;

  private View viewIvTitleLeft;

  @UiThread
  public AddCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.mprvPhotos = Utils.findRequiredViewAsType(source, R.id.mprv_photos, "field 'mprvPhotos'", MultiPickResultView.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.etCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'etCommentContent'", EditText.class);
    target.tvContentCount = Utils.findRequiredViewAsType(source, R.id.tv_content_count, "field 'tvContentCount'", TextView.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", TagFlowLayout.class);
    target.ivExpress = Utils.findRequiredViewAsType(source, R.id.iv_express, "field 'ivExpress'", ImageView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    target.mrbExpress = Utils.findRequiredViewAsType(source, R.id.mrb_express, "field 'mrbExpress'", MyRatingBar.class);
    target.tvShopGradeName = Utils.findRequiredViewAsType(source, R.id.tv_shop_grade_name, "field 'tvShopGradeName'", TextView.class);
    target.mrbShop = Utils.findRequiredViewAsType(source, R.id.mrb_shop, "field 'mrbShop'", MyRatingBar.class);
    target.tvShopGrade = Utils.findRequiredViewAsType(source, R.id.tv_shop_grade, "field 'tvShopGrade'", TextView.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    // The commit view is looked up once as a plain View and then cast into the field, so the same
    // instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    // DebouncingOnClickListener collapses rapid repeat taps so the handler runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both tvCommit and llAddPhoto route to the single target.onClick(v), which has to tell
        // them apart by the view it is passed.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_photo, "field 'llAddPhoto' and method 'onClick'");
    target.llAddPhoto = Utils.castView(view, R.id.ll_add_photo, "field 'llAddPhoto'", LinearLayout.class);
    viewLlAddPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llDistribution = Utils.findRequiredViewAsType(source, R.id.ll_distribution, "field 'llDistribution'", LinearLayout.class);
    target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", NestedScrollView.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.errorPage, "field 'errorPage'", ErrorPage.class);
    // This view is bound only for its click; onBackClick takes no view argument.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onBackClick'");
    viewIvTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // makes unbind one-shot: target is nulled last, so a second call throws instead of touching
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mprvPhotos = null;
    target.ivShop = null;
    target.tvShopName = null;
    target.etCommentContent = null;
    target.tvContentCount = null;
    target.tagGroup = null;
    target.ivExpress = null;
    target.tvArriveTime = null;
    target.tvExpressName = null;
    target.mrbExpress = null;
    target.tvShopGradeName = null;
    target.mrbShop = null;
    target.tvShopGrade = null;
    target.rvGoodsList = null;
    target.tvCommit = null;
    target.llAddPhoto = null;
    target.llDistribution = null;
    target.svRoot = null;
    target.errorPage = null;

    // Clearing the listeners stops the views holding the anonymous listeners, which capture
    // target, after unbind.
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewLlAddPhoto.setOnClickListener(null);
    viewLlAddPhoto = null;
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;

    this.target = null;
  }
}
