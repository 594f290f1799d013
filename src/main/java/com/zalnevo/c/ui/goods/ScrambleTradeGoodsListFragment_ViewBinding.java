/*
 * Connects the fragment's view fields to its inflated layout. The constructor looks up each id
 * inside the given root view and stores the typed result on the target, and unbind clears those
 * fields again. findRequiredViewAsType throws an exception naming the field when a view is missing
 * or of another type, so the layout must hold all seven ids.
 */
package com.zalnevo.c.ui.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.GoodsCountDownView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ScrambleTradeGoodsListFragment_ViewBinding<T extends ScrambleTradeGoodsListFragment> implements Unbinder {
  /**
   * Fragment whose fields get filled; it is null once unbind has run.
   */
  protected T target;

  @UiThread
  public ScrambleTradeGoodsListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.countDownView, "field 'countDownView'", GoodsCountDownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.ptrFrame = null;
    target.llTime = null;
    target.tvDesc = null;
    target.tvTimeTitle = null;
    target.errorPage = null;
    target.countDownView = null;

    this.target = null;
  }
}
