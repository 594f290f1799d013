/*
 * Binds the LivePlayerActivity fields to views found in a source view and wires its click handler.
 * The constructor looks up each view by id, failing with the field name in the message if a view
 * is missing or has the wrong type, and routes clicks on the play and close views to
 * target.onClick. unbind reverses this: it nulls every bound field, detaches both click listeners
 * and drops the target, so a second unbind throws.
 */
package com.zalnevo.c.live.ui.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LivePlayerActivity_ViewBinding<T extends LivePlayerActivity> implements Unbinder {
  protected T target;

  private View playBtnView;

  private View closeView;

  @UiThread
  public LivePlayerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlPlayRoot = Utils.findRequiredViewAsType(source, R.id.rl_play_root, "field 'rlPlayRoot'", RelativeLayout.class);
    target.mBgImageView = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBgImageView'", ImageView.class);
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    target.rlVodContorller = Utils.findRequiredViewAsType(source, R.id.rl_vod_controller, "field 'rlVodContorller'", RelativeLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    // The play view is kept in playBtnView so unbind can remove its listener; the close view below
    // is handled the same way with closeView.
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'mPlayIcon' and method 'onClick'");
    target.mPlayIcon = Utils.castView(view, R.id.play_btn, "field 'mPlayIcon'", ImageView.class);
    playBtnView = view;
    // Clicks pass through ButterKnife's debouncing listener, which filters rapid repeats, before
    // reaching target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextProgress = Utils.findRequiredViewAsType(source, R.id.progress_time, "field 'mTextProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_vod_close, "field 'ivVodClose' and method 'onClick'");
    target.ivVodClose = Utils.castView(view, R.id.iv_vod_close, "field 'ivVodClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flLiveControllLayer = Utils.findRequiredViewAsType(source, R.id.fl_live_controllLayer, "field 'flLiveControllLayer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared last, so this check makes a repeated unbind fail instead of clearing
    // null views and listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlPlayRoot = null;
    target.mBgImageView = null;
    target.mTXCloudVideoView = null;
    target.rlVodContorller = null;
    target.mSeekBar = null;
    target.mPlayIcon = null;
    target.mTextProgress = null;
    target.ivVodClose = null;
    target.flLiveControllLayer = null;

    playBtnView.setOnClickListener(null);
    playBtnView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
