/*
 * Connects an ArticleDetailActivity to its layout. The constructor looks up nine views in source
 * by id and stores them in the activity's fields. It also attaches debouncing click listeners to
 * the fast-buy, back and share images, and these forward to the activity's onClick. unbind undoes
 * all of this: it nulls those fields, removes the three listeners and drops the target, after
 * which the binding is spent.
 */
package com.zalnevo.app.ui.find.mostin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ArticleDetailActivity_ViewBinding<T extends ArticleDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here so that unbind can still remove its listener after the
   * target's fields have been nulled.
   */
  private View viewFastBuy;

  private View viewBack;

  private View viewShare;

  @UiThread
  public ArticleDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvArticleDetail = Utils.findRequiredViewAsType(source, R.id.rv_article_detail, "field 'rvArticleDetail'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    view = Utils.findRequiredView(source, R.id.iv_fast_buy, "field 'ivFastBuy' and method 'onClick'");
    target.ivFastBuy = Utils.castView(view, R.id.iv_fast_buy, "field 'ivFastBuy'", ImageView.class);
    viewFastBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same target.onClick, which has to tell the views apart by
        // v's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvArticleDetail = null;
    target.ptrFrame = null;
    target.errorPage = null;
    target.ivFastBuy = null;
    target.ivBack = null;
    target.tvTitleName = null;
    target.ivShare = null;
    target.lineBottom = null;
    target.flTitle = null;

    viewFastBuy.setOnClickListener(null);
    viewFastBuy = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;

    this.target = null;
  }
}
