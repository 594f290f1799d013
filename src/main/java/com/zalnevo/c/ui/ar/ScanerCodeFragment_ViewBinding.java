/*
 * Binds the fragment's six annotated fields to views looked up in the inflated source, and unbind
 * sets them back to null. A binding serves one target: once unbound it cannot be reused.
 */
package com.zalnevo.c.ui.ar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class ScanerCodeFragment_ViewBinding<T extends ScanerCodeFragment> implements Unbinder {
  protected T target;

  @UiThread public ScanerCodeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view has a different type, so
    // the layout must contain all six views.
    target.capturePreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'capturePreview'", SurfaceView.class);
    target.captureScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'captureScanLine'", ImageView.class);
    target.scanCropView = Utils.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'scanCropView'", RelativeLayout.class);
    target.rlScaner = Utils.findRequiredViewAsType(source, R.id.rl_scaner, "field 'rlScaner'", RelativeLayout.class);
    target.scanContainer = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'scanContainer'", LinearLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.capturePreview = null;
    target.captureScanLine = null;
    target.scanCropView = null;
    target.rlScaner = null;
    target.scanContainer = null;
    target.rlRoot = null;

    this.target = null;
  }
}
