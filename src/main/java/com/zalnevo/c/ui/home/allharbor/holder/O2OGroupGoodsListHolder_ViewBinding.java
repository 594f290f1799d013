/*
 * Fills the four view fields of O2OGroupGoodsListHolder from a layout by id and type, which is the
 * lookup behind its ButterKnife.bind call, and clears them again on unbind.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class O2OGroupGoodsListHolder_ViewBinding<T extends O2OGroupGoodsListHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if source lacks the id or holds a view of another type, and the message
   * names the field.
   */
  @UiThread
  public O2OGroupGoodsListHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.rlScrambleTitle = Utils.findRequiredViewAsType(source, R.id.rl_scramble_title, "field 'rlScrambleTitle'", RelativeLayout.class);
    target.recyclerViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'recyclerViewPager'", RecyclerViewPager.class);
  }

  /**
   * Each field is set to null so the holder stops referencing its views. A second call throws
   * because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitle = null;
    target.tvMore = null;
    target.rlScrambleTitle = null;
    target.recyclerViewPager = null;

    this.target = null;
  }
}
