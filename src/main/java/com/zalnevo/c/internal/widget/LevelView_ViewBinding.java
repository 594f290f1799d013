/*
 * Binds each view field of LevelView to the view with the matching id under the given source view,
 * and unbind clears those fields again. It uses ButterKnife's required lookups, which throw when
 * an id is missing or the view has the wrong type. The three lists are built from the same ids as
 * the single fields, so for example ivBGs.get(0) and ivBg1 refer to the same view. LevelView calls
 * ButterKnife.bind with its inflated content, and that call is what runs this constructor.
 */
package com.zalnevo.c.internal.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

/**
 * The generic bound lets this binding serve LevelView and its subclasses, and each field write
 * goes straight into the target's fields, so those fields cannot be private.
 */
public class LevelView_ViewBinding<T extends LevelView> implements Unbinder {
  protected T target;

  @UiThread
  public LevelView_ViewBinding(T target, View source) {
    this.target = target;

    // view_bg and view_pg are only used through View methods, so they are found without a type
    // check, unlike the typed lookups below.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.viewPg = Utils.findRequiredView(source, R.id.view_pg, "field 'viewPg'");
    target.ivBg1 = Utils.findRequiredViewAsType(source, R.id.iv_bg_1, "field 'ivBg1'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.ivBg2 = Utils.findRequiredViewAsType(source, R.id.iv_bg_2, "field 'ivBg2'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    target.ivBg3 = Utils.findRequiredViewAsType(source, R.id.iv_bg_3, "field 'ivBg3'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    target.ivBg4 = Utils.findRequiredViewAsType(source, R.id.iv_bg_4, "field 'ivBg4'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.rl4 = Utils.findRequiredViewAsType(source, R.id.rl_4, "field 'rl4'", RelativeLayout.class);
    target.ivBg5 = Utils.findRequiredViewAsType(source, R.id.iv_bg_5, "field 'ivBg5'", ImageView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv5'", ImageView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.rl5 = Utils.findRequiredViewAsType(source, R.id.rl_5, "field 'rl5'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // The list order follows the level order, so index i in ivBGs, ivs and tvs belongs to level i;
    // setLevels relies on this when it indexes tvs by bean position.
    target.ivBGs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_bg_1, "field 'ivBGs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_bg_2, "field 'ivBGs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_bg_3, "field 'ivBGs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_bg_4, "field 'ivBGs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_bg_5, "field 'ivBGs'", ImageView.class));
    target.ivs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'ivs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'ivs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'ivs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'ivs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'ivs'", ImageView.class));
    target.tvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tvs'", TextView.class));
  }

  /**
   * Subclasses that override this must call super, as the annotation requires, so the fields
   * declared here are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewBg = null;
    target.viewPg = null;
    target.ivBg1 = null;
    target.iv1 = null;
    target.tv1 = null;
    target.rl1 = null;
    target.ivBg2 = null;
    target.iv2 = null;
    target.tv2 = null;
    target.rl2 = null;
    target.ivBg3 = null;
    target.iv3 = null;
    target.tv3 = null;
    target.rl3 = null;
    target.ivBg4 = null;
    target.iv4 = null;
    target.tv4 = null;
    target.rl4 = null;
    target.ivBg5 = null;
    target.iv5 = null;
    target.tv5 = null;
    target.rl5 = null;
    target.rl = null;
    target.tvTips = null;
    target.ivBGs = null;
    target.ivs = null;
    target.tvs = null;

    // Releases the reference to the target only after all its fields are nulled, which makes a
    // repeat call fail at the check above.
    this.target = null;
  }
}
