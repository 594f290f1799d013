/*
 * Looks up the title bar and POI list in the source view and assigns them to the activity's
 * fields. unbind sets them back to null so the activity no longer holds the views.
 */
package com.zalnevo.c.ui.mine.address.remove;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

/**
 * Binds MapLocationActivity's views and click handlers; unbind() clears them again.
 */
public class MapLocationActivity_ViewBinding<T extends MapLocationActivity> implements Unbinder {
  /**
   * Null after unbind. That null is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public MapLocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.lvPoi = Utils.findRequiredViewAsType(source, R.id.lv_poi, "field 'lvPoi'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.lvPoi = null;

    this.target = null;
  }
}
