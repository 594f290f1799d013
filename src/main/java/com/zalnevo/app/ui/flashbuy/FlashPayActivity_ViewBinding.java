/*
 * Binds the flash-pay activity's layout views to its fields and routes clicks to its onClick, in
 * the ButterKnife generated-binder style. The constructor looks up every required view and throws
 * if one is missing. Two optional buttons are wired only when the layout contains them. unbind()
 * reverses all of this and may run only once.
 */
package com.zalnevo.app.ui.flashbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.FlashPayKeyBordView;

/**
 * Keeps the target so unbind() can null its fields; a null target marks the binding as already
 * cleared.
 */
public class FlashPayActivity_ViewBinding<T extends FlashPayActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable views separately from the target's fields so their listeners can still be
   * detached after those fields are nulled.
   */
  private View viewTvConfirm;

  private View viewIvLightningClear;

  private View viewIvBackWhite;

  private View viewTvSettle;

  /**
   * Must run on the UI thread. Required lookups throw when an id is absent or has the wrong type,
   * so this layout must contain every one of them.
   */
  @UiThread
  public FlashPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.etGoodsCode = Utils.findRequiredViewAsType(source, R.id.et_goods_code, "field 'etGoodsCode'", EditText.class);
    // Fetched as a plain View first because the same view is both cast into the typed field and
    // kept in viewTvConfirm for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // posted, which limits accidental double taps on confirm and settle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlEnter = Utils.findRequiredViewAsType(source, R.id.rl_enter, "field 'rlEnter'", RelativeLayout.class);
    target.rbCode = Utils.findRequiredViewAsType(source, R.id.rb_code, "field 'rbCode'", RadioButton.class);
    target.rbEnter = Utils.findRequiredViewAsType(source, R.id.rb_enter, "field 'rbEnter'", RadioButton.class);
    target.rgCodeAr = Utils.findRequiredViewAsType(source, R.id.rg_code_ar, "field 'rgCodeAr'", RadioGroup.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvBuyNumTips = Utils.findRequiredViewAsType(source, R.id.tv_buy_num_tips, "field 'tvBuyNumTips'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvOriginAmount = Utils.findRequiredViewAsType(source, R.id.tv_origin_amount, "field 'tvOriginAmount'", TextView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    target.tvActuallyAmount = Utils.findRequiredViewAsType(source, R.id.tv_actually_amount, "field 'tvActuallyAmount'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_settle, "field 'tvSettle'");
    target.tvSettle = Utils.castView(view, R.id.tv_settle, "field 'tvSettle'", TextView.class);
    viewTvSettle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llEmpty and layerGoods are bound as plain View, so no cast check runs for them.
    target.llEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.keyBordView = Utils.findRequiredViewAsType(source, R.id.layer_keyBord, "field 'keyBordView'", FlashPayKeyBordView.class);
    target.layerGoods = Utils.findRequiredView(source, R.id.layer_goods, "field 'layerGoods'");
    target.llSteps = Utils.findRequiredViewAsType(source, R.id.ll_steps, "field 'llSteps'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", QRCodeView.class);
    // Uses findViewById rather than a required lookup, so this button is optional. Its listener
    // field stays null when the layout lacks it, and unbind() checks for that.
    view = source.findViewById(R.id.iv_lightning_clear);
    if (view != null) {
      viewIvLightningClear = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.iv_back_white);
    if (view != null) {
      viewIvBackWhite = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The local copy lets the method keep working on the target after this.target is cleared at
    // the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTop = null;
    target.etGoodsCode = null;
    target.tvConfirm = null;
    target.rlEnter = null;
    target.rbCode = null;
    target.rbEnter = null;
    target.rgCodeAr = null;
    target.rlRoot = null;
    target.tvBuyNumTips = null;
    target.rvList = null;
    target.tvOriginAmount = null;
    target.tvCouponAmount = null;
    target.tvActuallyAmount = null;
    target.tvTips = null;
    target.tvSettle = null;
    target.llEmpty = null;
    target.keyBordView = null;
    target.layerGoods = null;
    target.llSteps = null;
    target.tvTitle = null;
    target.mQRCodeView = null;

    // Confirm and settle are always bound by the constructor, so their holders are dereferenced
    // without a null check.
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvSettle.setOnClickListener(null);
    viewTvSettle = null;
    // The optional buttons may never have been bound, so they are released only when present.
    if (viewIvLightningClear != null) {
      viewIvLightningClear.setOnClickListener(null);
      viewIvLightningClear = null;
    }
    if (viewIvBackWhite != null) {
      viewIvBackWhite.setOnClickListener(null);
      viewIvBackWhite = null;
    }

    // Cleared last. This is what makes a repeated unbind() hit the exception above.
    this.target = null;
  }
}
