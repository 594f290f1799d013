/*
 * Connects the five view fields of MyCommentActivity (title bar, two radio buttons, radio group
 * and pager) to views found under the given source view, and clears them later. Each lookup goes
 * through Utils.findRequiredViewAsType, which fails if the id is missing or the view has another
 * type. unbind sets every field and the stored target to null, and a second call throws
 * IllegalStateException.
 */
package com.zalnevo.c.ui.mine.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

public class MyCommentActivity_ViewBinding<T extends MyCommentActivity> implements Unbinder {
  /**
   * Activity whose fields were filled; null after unbind.
   */
  protected T target;

  @UiThread
  public MyCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists in the layout and the class of the view.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.rbAlready = Utils.findRequiredViewAsType(source, R.id.rb_already, "field 'rbAlready'", RadioButton.class);
    target.rbWait = Utils.findRequiredViewAsType(source, R.id.rb_wait, "field 'rbWait'", RadioButton.class);
    target.rgCommentTitles = Utils.findRequiredViewAsType(source, R.id.rg_comment_titles, "field 'rgCommentTitles'", RadioGroup.class);
    target.vpMyComment = Utils.findRequiredViewAsType(source, R.id.vp_my_comment, "field 'vpMyComment'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.rbAlready = null;
    target.rbWait = null;
    target.rgCommentTitles = null;
    target.vpMyComment = null;

    this.target = null;
  }
}
