/*
 * Binds GiftDialogFragment's pager field and sends taps on the send button to its onClick through
 * a debouncing listener; unbind clears both and throws if called a second time.
 */
package com.zalnevo.c.live.ui.play.gift;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class GiftDialogFragment_ViewBinding<T extends GiftDialogFragment> implements Unbinder {
  protected T target;

  private View sendGiftView;

  @UiThread
  public GiftDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_gift, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_send_gift, "method 'onClick'");
    sendGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    // Removing the listener drops its reference to the fragment.
    sendGiftView.setOnClickListener(null);
    sendGiftView = null;

    this.target = null;
  }
}
