/*
 * Binds PhotoPrintActivity's six view fields from the source layout by id; each lookup throws,
 * naming the field, if the view is missing or of the wrong type. The frame background and the send
 * button get debounced click listeners that forward to the activity's onClick. Both views are kept
 * in fields so unbind can detach their listeners. unbind nulls every field and listener and then
 * the target, so a second call throws IllegalStateException.
 */
package com.zalnevo.client.ui.photo_printe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

public class PhotoPrintActivity_ViewBinding<T extends PhotoPrintActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listeners from these views.
   */
  private View view2131755845;

  private View view2131755843;

  @UiThread
  public PhotoPrintActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivPrintImg = Utils.findRequiredViewAsType(source, R.id.iv_print_img, "field 'ivPrintImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo_print_bg, "field 'ivPhotoPrintBg' and method 'onClick'");
    target.ivPhotoPrintBg = Utils.castView(view, R.id.iv_photo_print_bg, "field 'ivPhotoPrintBg'", ImageView.class);
    view2131755845 = view;
    // The debouncing listener ignores a click that follows another before the main thread
    // re-enables clicks, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view2131755843 = view;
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
    // The target field doubles as the bound flag; it is cleared last, so a repeated unbind fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.ivPrintImg = null;
    target.ivPhotoPrintBg = null;
    target.rlImg = null;
    target.llImg = null;
    target.tvSend = null;

    view2131755845.setOnClickListener(null);
    view2131755845 = null;
    view2131755843.setOnClickListener(null);
    view2131755843 = null;

    this.target = null;
  }
}
