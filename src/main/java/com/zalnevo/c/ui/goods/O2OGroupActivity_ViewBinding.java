/*
 * Looks up the title bar and the tab radio group in the root view and assigns them to
 * O2OGroupActivity's fields; unbind() sets them to null and rejects a second call. No click
 * listeners are bound here, because the activity sets up its title bar and tab listeners in code.
 */
package com.zalnevo.c.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

/**
 * Binds O2OGroupActivity's views and click handlers; unbind() clears them again.
 */
public class O2OGroupActivity_ViewBinding<T extends O2OGroupActivity> implements Unbinder {
  protected T target;

  @UiThread
  public O2OGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.rgTab = null;

    this.target = null;
  }
}
