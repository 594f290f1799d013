/*
 * Connects the live controller fragment's view fields to views in its layout and routes their
 * events back to it. Seven clickable views all call the single onClick, and the input field's
 * editor actions go to onEditorAction. Each view that gets a listener is also kept in this
 * binding's own fields, so unbind can detach it after the fragment's fields are nulled. unbind may
 * run only once: it nulls target, and a second call throws IllegalStateException.
 */
package com.zalnevo.c.live.ui.play;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

import master.flame.danmaku.ui.widget.DanmakuView;

public class LiveControllerFragment_ViewBinding<T extends LiveControllerFragment> implements Unbinder {
  protected T target;

  /**
   * Private references to the views that carry listeners; they outlive the nulling of the
   * fragment's fields in unbind, and finishButton has no fragment field at all.
   */
  private View tvSubButton;

  private View rlLive;

  private View ivIm;

  private View ivGift;

  private View rlControllLayer;

  private View tvSendBtn;

  private View etInput;

  private View finishButton;

  @UiThread
  public LiveControllerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that gets both a fragment field and a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the
    // description string names the field in that error.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivLiveHead = Utils.findRequiredViewAsType(source, R.id.iv_live_head, "field 'ivLiveHead'", ImageView.class);
    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
    target.tvLiveNum = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'tvLiveNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sub_button, "field 'tvSubButton' and method 'onClick'");
    // Found once as a plain View and then cast, so the field, the listener and the detach in
    // unbind all use the same instance.
    target.tvSubButton = Utils.castView(view, R.id.tv_sub_button, "field 'tvSubButton'", TextView.class);
    tvSubButton = view;
    // Every clickable view shares target.onClick, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_live, "field 'rlLive' and method 'onClick'");
    target.rlLive = Utils.castView(view, R.id.rl_live, "field 'rlLive'", RelativeLayout.class);
    rlLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvHeadList = Utils.findRequiredViewAsType(source, R.id.rv_head_list, "field 'rvHeadList'", RecyclerView.class);
    target.tvLiveCode = Utils.findRequiredViewAsType(source, R.id.tv_live_code, "field 'tvLiveCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_im, "field 'ivIm' and method 'onClick'");
    target.ivIm = Utils.castView(view, R.id.iv_im, "field 'ivIm'", ImageView.class);
    ivIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onClick'");
    target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    ivGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    target.llGiftcontent = Utils.findRequiredViewAsType(source, R.id.ll_giftcontent, "field 'llGiftcontent'", LinearLayout.class);
    target.flGift1 = Utils.findRequiredViewAsType(source, R.id.fl_gift1, "field 'flGift1'", FrameLayout.class);
    target.flGift2 = Utils.findRequiredViewAsType(source, R.id.fl_gift2, "field 'flGift2'", FrameLayout.class);
    target.rvMessageList = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'rvMessageList'", RecyclerView.class);
    // The view type comes from the master.flame.danmaku library.
    target.mDanmuView = Utils.findRequiredViewAsType(source, R.id.danmakuView, "field 'mDanmuView'", DanmakuView.class);
    view = Utils.findRequiredView(source, R.id.rl_controllLayer, "field 'rlControllLayer' and method 'onClick'");
    target.rlControllLayer = Utils.castView(view, R.id.rl_controllLayer, "field 'rlControllLayer'", RelativeLayout.class);
    rlControllLayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These three are bound as plain View, so any widget type in the layout is accepted.
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.viewInput = Utils.findRequiredView(source, R.id.view_input, "field 'viewInput'");
    target.viewController = Utils.findRequiredView(source, R.id.view_controller, "field 'viewController'");
    view = Utils.findRequiredView(source, R.id.tv_send_btn, "field 'tvSendBtn' and method 'onClick'");
    target.tvSendBtn = Utils.castView(view, R.id.tv_send_btn, "field 'tvSendBtn'", TextView.class);
    tvSendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onEditorAction'");
    target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
    etInput = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onEditorAction(textView, actionId, event);
      }
    });
    // No fragment field exists for this button; it is found only to attach the click handler.
    finishButton = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    finishButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards the nulling below so a repeated unbind fails with a clear message instead of a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding views of a destroyed layout.
    target.rlTop = null;
    target.ivLiveHead = null;
    target.tvLiveName = null;
    target.tvLiveNum = null;
    target.tvSubButton = null;
    target.rlLive = null;
    target.rvHeadList = null;
    target.tvLiveCode = null;
    target.ivIm = null;
    target.ivShare = null;
    target.ivGift = null;
    target.rlMsg = null;
    target.llGiftcontent = null;
    target.flGift1 = null;
    target.flGift2 = null;
    target.rvMessageList = null;
    target.mDanmuView = null;
    target.rlControllLayer = null;
    target.bottomView = null;
    target.viewInput = null;
    target.viewController = null;
    target.tvSendBtn = null;
    target.etInput = null;

    // Removing listeners drops the anonymous classes that still reference target.
    tvSubButton.setOnClickListener(null);
    tvSubButton = null;
    rlLive.setOnClickListener(null);
    rlLive = null;
    ivIm.setOnClickListener(null);
    ivIm = null;
    ivGift.setOnClickListener(null);
    ivGift = null;
    rlControllLayer.setOnClickListener(null);
    rlControllLayer = null;
    tvSendBtn.setOnClickListener(null);
    tvSendBtn = null;
    ((TextView) etInput).setOnEditorActionListener(null);
    etInput = null;
    finishButton.setOnClickListener(null);
    finishButton = null;

    // Marks the binding cleared, which the guard above checks.
    this.target = null;
  }
}
