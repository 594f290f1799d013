/*
 * Connects ScannerCodeActivity's fields and button clicks to its inflated layout. The constructor
 * looks up the tip text and scanner view as required views, then wires each optional button that
 * is present to target.onClick through a debouncing listener. unbind reverses all of this and can
 * run only once.
 */
package com.zalnevo.c.ui.codescaner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.zalnevo.c.R;

public class ScannerCodeActivity_ViewBinding<T extends ScannerCodeActivity> implements Unbinder {
  protected T target;

  private View albumView;

  private View flashLightView;

  private View backWhiteView;

  @UiThread
  public ScannerCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, so both views must
    // exist in the layout.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", QRCodeView.class);
    // findViewById with a null check matches the @Optional on onClick: a layout without this
    // button just gets no listener.
    View view = source.findViewById(R.id.iv_album);
    if (view != null) {
      albumView = view;
      // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
      // double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.iv_flash_light);
    if (view != null) {
      flashLightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.iv_back_white);
    if (view != null) {
      backWhiteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTip = null;
    target.mQRCodeView = null;

    if (albumView != null) {
      albumView.setOnClickListener(null);
      albumView = null;
    }
    if (flashLightView != null) {
      flashLightView.setOnClickListener(null);
      flashLightView = null;
    }
    if (backWhiteView != null) {
      backWhiteView.setOnClickListener(null);
      backWhiteView = null;
    }

    this.target = null;
  }
}
