/*
 * Attaches the seven view fields of a recipe row holder to views found by id inside a given root
 * view, and detaches them again. The constructor keeps the holder as target and fills its fields.
 * unbind nulls the same fields and then the target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.zalnevo.c.ui.home.allharbor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class KitchenRecipeListAdapter$InnerItemHolder_ViewBinding<T extends KitchenRecipeListAdapter.InnerItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public KitchenRecipeListAdapter$InnerItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, and the quoted field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCookTime = Utils.findRequiredViewAsType(source, R.id.tv_cook_time, "field 'tvCookTime'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivCover = null;
    target.tvContent = null;
    target.tvCookTime = null;
    target.tvLabel = null;
    target.ivCollect = null;
    target.ivBackground = null;

    // Clearing target last is what lets the null check above detect a repeated unbind.
    this.target = null;
  }
}
