/*
 * Connects LocationSearchActivity's fields and handlers to the views found in a source view. It
 * looks up the title bar, the list and the error page by id, then sends list item clicks to
 * onItemClick and editor actions on the search field to onEditorAction. unbind undoes each step
 * and works only once; a second call throws IllegalStateException.
 */
package com.zalnevo.c.ui.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;

public class LocationSearchActivity_ViewBinding<T extends LocationSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener after the activity's fields are set to null.
   */
  private View lvAddrView;

  /**
   * The search field is not stored in the activity; it is kept here only so unbind can remove its
   * editor action listener.
   */
  private View searchView;

  @UiThread
  public LocationSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // findRequiredView fails with the quoted description when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.lv_addr, "field 'lvAddr' and method 'onItemClick'");
    target.lvAddr = Utils.castView(view, R.id.lv_addr, "field 'lvAddr'", ListView.class);
    lvAddrView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.errorPage, "field 'errorPage'", ErrorPage.class);
    // The search field id is looked up in the same source view, so the title bar's input must be
    // inside the activity's layout.
    view = Utils.findRequiredView(source, R.id.et_title_search, "method 'onEditorAction'");
    searchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.lvAddr = null;
    target.errorPage = null;

    ((AdapterView<?>) lvAddrView).setOnItemClickListener(null);
    lvAddrView = null;
    ((TextView) searchView).setOnEditorActionListener(null);
    searchView = null;

    this.target = null;
  }
}
