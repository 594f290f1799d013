/*
 * Fills FindFragment's seven view fields from the inflated layout by id and clears them again on
 * unbind. The constructor runs every lookup once. unbind nulls each field and then its own target,
 * so a second unbind throws.
 */
package com.zalnevo.c.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.MyViewPager;
import com.zalnevo.c.internal.widget.TitleBar;

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FindFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view is
    // not of the field's type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.rbTabFindMostin = Utils.findRequiredViewAsType(source, R.id.rb_tab_find_mostin, "field 'rbTabFindMostin'", RadioButton.class);
    target.rbTabFindRecipe = Utils.findRequiredViewAsType(source, R.id.rb_tab_find_recipe, "field 'rbTabFindRecipe'", RadioButton.class);
    target.rbTabFindGastronome = Utils.findRequiredViewAsType(source, R.id.rb_tab_find_gastronome, "field 'rbTabFindGastronome'", RadioButton.class);
    target.rbTabFindSubscibe = Utils.findRequiredViewAsType(source, R.id.rb_tab_find_subscibe, "field 'rbTabFindSubscibe'", RadioButton.class);
    target.rgFind = Utils.findRequiredViewAsType(source, R.id.rg_find, "field 'rgFind'", RadioGroup.class);
    target.vpFind = Utils.findRequiredViewAsType(source, R.id.vp_find, "field 'vpFind'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, and the exception stops a second release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.rbTabFindMostin = null;
    target.rbTabFindRecipe = null;
    target.rbTabFindGastronome = null;
    target.rbTabFindSubscibe = null;
    target.rgFind = null;
    target.vpFind = null;

    this.target = null;
  }
}
