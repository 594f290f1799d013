/*
 * Connects the search view of AddressSelectionActivity to onSearchClick and removes that link on
 * unbind. DebouncingOnClickListener ignores a click that comes right after another, so a quick
 * double tap opens the search screen only once.
 */
package com.zalnevo.c.ui.mine.address.remove;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class AddressSelectionActivity_ViewBinding<T extends AddressSelectionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same view.
   */
  private View searchView;

  @UiThread
  public AddressSelectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.address_search, "method 'onSearchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    searchView.setOnClickListener(null);
    searchView = null;
    target = null;
  }
}
