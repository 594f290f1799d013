/*
 * Copies the ten views of one recipe row into the matching fields of a
 * RecipeCollectAdapter.ViewHolder, and releases them again. The constructor looks up each view by
 * id inside the given source view and casts it to the field's type. unbind nulls every field and
 * then the stored target, so it can succeed only once for each binding.
 */
package com.zalnevo.c.ui.mine.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RecipeCollectAdapter$ViewHolder_ViewBinding<T extends RecipeCollectAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  protected T target;

  @UiThread
  public RecipeCollectAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is not in source,
    // so a layout that drops one of these ids breaks row creation instead of leaving a null field
    // behind.
    target.rivContentCover = Utils.findRequiredViewAsType(source, R.id.riv_content_cover, "field 'rivContentCover'", RoundedImageView.class);
    target.rivAuthor = Utils.findRequiredViewAsType(source, R.id.riv_author, "field 'rivAuthor'", RoundedImageView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvAuthorDesc = Utils.findRequiredViewAsType(source, R.id.tv_author_desc, "field 'tvAuthorDesc'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvContentWorks = Utils.findRequiredViewAsType(source, R.id.tv_content_works, "field 'tvContentWorks'", TextView.class);
    target.tvContentCollect = Utils.findRequiredViewAsType(source, R.id.tv_content_collect, "field 'tvContentCollect'", TextView.class);
    target.tvContentBrowse = Utils.findRequiredViewAsType(source, R.id.tv_content_browse, "field 'tvContentBrowse'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rivContentCover = null;
    target.rivAuthor = null;
    target.tvAuthorName = null;
    target.tvAuthorDesc = null;
    target.ivCover = null;
    target.tvContentTitle = null;
    target.tvContent = null;
    target.tvContentWorks = null;
    target.tvContentCollect = null;
    target.tvContentBrowse = null;

    // Dropping the reference last means the checks above run against a live holder.
    this.target = null;
  }
}
