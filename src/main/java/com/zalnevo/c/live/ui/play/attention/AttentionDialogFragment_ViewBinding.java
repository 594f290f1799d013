/*
 * Connects AttentionDialogFragment's view fields and click handler to views in its layout. The
 * constructor finds each required view by id, fills the five fields, and sends clicks on the
 * bottom button and the close button to target.onClick through debouncing listeners. unbind undoes
 * all of this and may be called once only.
 */
package com.zalnevo.c.live.ui.play.attention;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AttentionDialogFragment_ViewBinding<T extends AttentionDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View bottomButtonView;

  private View closeButtonView;

  @UiThread
  public AttentionDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is absent from the layout or the view is not of the given
    // type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvFouchInfo = Utils.findRequiredViewAsType(source, R.id.tv_fouch_info, "field 'tvFouchInfo'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bottom_btn, "method 'onClick'");
    bottomButtonView = view;
    // Both buttons share target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onClick'");
    closeButtonView = view;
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
    // target is nulled at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvSign = null;
    target.tvFouchInfo = null;
    target.tvSub = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    bottomButtonView.setOnClickListener(null);
    bottomButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    this.target = null;
  }
}
