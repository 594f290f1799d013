/*
 * Binds the views of the refund application screen into fields of an ApplyForRefundActivity and
 * routes their events to it, following ButterKnife's Unbinder pattern. The constructor looks up
 * each view in source, casts it and assigns it to the target. Clickable views get a debouncing
 * listener that forwards to target.OnClick, and the question text field gets a TextWatcher that
 * forwards to target.onTextChange. Views carrying listeners are also kept in private fields so
 * unbind can detach those listeners, and unbind clears every target field and may succeed only
 * once per binding.
 */
package com.zalnevo.c.ui.order_reverse.apply_for_refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.ScrollEditTextView;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.ObservableScrollView;
import com.zalnevo.c.internal.widget.ShopAddButton;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.photopicker.widget.MultiPickResultView;

public class ApplyForRefundActivity_ViewBinding<T extends ApplyForRefundActivity> implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove questionDecWatcher from the same view it was added to.
   */
  private View etQuestionDecView;
  /**
   * The exact instance added in the constructor must be passed to removeTextChangedListener; a new
   * watcher object would not be found and the old one would stay attached.
   */
  private TextWatcher questionDecWatcher;
  /**
   * Each of these held views gets a click listener in the constructor, and unbind clears that
   * listener before dropping the reference.
   */
  private View rlQuestionDecView;
  private View tvDropInView;
  private View tvSendShopView;
  private View tvBtnCommitView;
  private View ivCalendarView;
  private View rlNameView;
  private View rlPhoneView;
  private View ivAddPhotoView;
  private View rlRefundResonView;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is missing from source, or a
   * view is not of the expected class, ButterKnife throws with the quoted field or method
   * description, so the layout must contain all of these ids.
   */
  @UiThread
  public ApplyForRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the listener is attached to
    // the very instance that was stored.
    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.tvApplyType1 = Utils.findRequiredViewAsType(source, R.id.tv_apply_type_1, "field 'tvApplyType1'", TextView.class);
    target.tvRefundType1 = Utils.findRequiredViewAsType(source, R.id.tv_refund_type_1, "field 'tvRefundType1'", TextView.class);
    target.tvRefundDec = Utils.findRequiredViewAsType(source, R.id.tv_refund_dec, "field 'tvRefundDec'", TextView.class);
    target.shopAddBtn = Utils.findRequiredViewAsType(source, R.id.shop_add_btn, "field 'shopAddBtn'", ShopAddButton.class);
    target.llRefundNum = Utils.findRequiredViewAsType(source, R.id.ll_refund_num, "field 'llRefundNum'", LinearLayout.class);
    target.tvCharacterNum = Utils.findRequiredViewAsType(source, R.id.tv_character_num, "field 'tvCharacterNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_question_dec, "field 'etQuestionDec' and method 'onTextChange'");
    target.etQuestionDec = Utils.castView(view, R.id.et_question_dec, "field 'etQuestionDec'", ScrollEditTextView.class);
    etQuestionDecView = view;
    // Only onTextChanged forwards to the activity, passing the text, start, before count and new
    // count; the before and after callbacks are left empty.
    questionDecWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(questionDecWatcher);
    view = Utils.findRequiredView(source, R.id.rl_question_dec, "field 'rlQuestionDec' and method 'OnClick'");
    target.rlQuestionDec = Utils.castView(view, R.id.rl_question_dec, "field 'rlQuestionDec'", RelativeLayout.class);
    rlQuestionDecView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its reset is posted back to the
    // main thread, so a quick double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share the single handler OnClick, which has to tell them apart from
        // the view passed in.
        target.OnClick(p0);
      }
    });
    target.mprvPhotos = Utils.findRequiredViewAsType(source, R.id.mprv_photos, "field 'mprvPhotos'", MultiPickResultView.class);
    view = Utils.findRequiredView(source, R.id.tv_drop_in, "field 'tvDropIn' and method 'OnClick'");
    target.tvDropIn = Utils.castView(view, R.id.tv_drop_in, "field 'tvDropIn'", TextView.class);
    tvDropInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_shop, "field 'tvSendShop' and method 'OnClick'");
    target.tvSendShop = Utils.castView(view, R.id.tv_send_shop, "field 'tvSendShop'", TextView.class);
    tvSendShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvInfoLine1 = Utils.findRequiredViewAsType(source, R.id.tv_info_line_1, "field 'tvInfoLine1'", TextView.class);
    target.tvInfoLine2 = Utils.findRequiredViewAsType(source, R.id.tv_info_line_2, "field 'tvInfoLine2'", TextView.class);
    target.rlReturnDec = Utils.findRequiredViewAsType(source, R.id.rl_return_dec, "field 'rlReturnDec'", RelativeLayout.class);
    target.tvPhoneTips = Utils.findRequiredViewAsType(source, R.id.tv_phone_tips, "field 'tvPhoneTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_commit, "field 'tvBtnCommit' and method 'OnClick'");
    target.tvBtnCommit = Utils.castView(view, R.id.tv_btn_commit, "field 'tvBtnCommit'", TextView.class);
    tvBtnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivDropInTriangle = Utils.findRequiredViewAsType(source, R.id.iv_drop_in_triangle, "field 'ivDropInTriangle'", ImageView.class);
    target.ivSendShopTriangle = Utils.findRequiredViewAsType(source, R.id.iv_send_shop_triangle, "field 'ivSendShopTriangle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_calendar, "field 'ivCalendar' and method 'OnClick'");
    target.ivCalendar = Utils.castView(view, R.id.iv_calendar, "field 'ivCalendar'", ImageView.class);
    ivCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rlDropIn = Utils.findRequiredViewAsType(source, R.id.rl_drop_in, "field 'rlDropIn'", RelativeLayout.class);
    target.rlSendShop = Utils.findRequiredViewAsType(source, R.id.rl_send_shop, "field 'rlSendShop'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'OnClick'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'OnClick'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", EditText.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.errorPage, "field 'errorPage'", ErrorPage.class);
    target.tvBackTypeHead = Utils.findRequiredViewAsType(source, R.id.tv_back_type_head, "field 'tvBackTypeHead'", TextView.class);
    target.rlBackType = Utils.findRequiredViewAsType(source, R.id.rl_back_type, "field 'rlBackType'", RelativeLayout.class);
    target.tvRefundReson = Utils.findRequiredViewAsType(source, R.id.tv_refund_reson, "field 'tvRefundReson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'OnClick'");
    target.ivAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
    ivAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTopTips = Utils.findRequiredViewAsType(source, R.id.tv_top_tips, "field 'tvTopTips'", TextView.class);
    target.tvMaxNumTips = Utils.findRequiredViewAsType(source, R.id.tv_max_num_tips, "field 'tvMaxNumTips'", TextView.class);
    target.llRefundType = Utils.findRequiredViewAsType(source, R.id.ll_refund_type, "field 'llRefundType'", LinearLayout.class);
    target.rlAddPhoto = Utils.findRequiredViewAsType(source, R.id.rl_add_photo, "field 'rlAddPhoto'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    // This row is bound only for clicks: the activity has no field for it, so only the listener is
    // set here and removed in unbind.
    view = Utils.findRequiredView(source, R.id.rl_refund_reson, "method 'OnClick'");
    rlRefundResonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because the first call leaves target null. An
   * override must call this method, as marked by CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views, so the activity cannot keep
    // using views after unbinding.
    target.titlebar = null;
    target.rvGoodsList = null;
    target.tvApplyType1 = null;
    target.tvRefundType1 = null;
    target.tvRefundDec = null;
    target.shopAddBtn = null;
    target.llRefundNum = null;
    target.tvCharacterNum = null;
    target.etQuestionDec = null;
    target.rlQuestionDec = null;
    target.mprvPhotos = null;
    target.tvDropIn = null;
    target.tvSendShop = null;
    target.tvInfoLine1 = null;
    target.tvInfoLine2 = null;
    target.rlReturnDec = null;
    target.tvPhoneTips = null;
    target.tvBtnCommit = null;
    target.ivDropInTriangle = null;
    target.ivSendShopTriangle = null;
    target.ivCalendar = null;
    target.rlDropIn = null;
    target.rlSendShop = null;
    target.etName = null;
    target.rlName = null;
    target.etPhone = null;
    target.rlPhone = null;
    target.etLocation = null;
    target.rlLocation = null;
    target.errorPage = null;
    target.tvBackTypeHead = null;
    target.rlBackType = null;
    target.tvRefundReson = null;
    target.ivAddPhoto = null;
    target.tvTopTips = null;
    target.tvMaxNumTips = null;
    target.llRefundType = null;
    target.rlAddPhoto = null;
    target.scrollView = null;
    target.rootView = null;

    ((TextView) etQuestionDecView).removeTextChangedListener(questionDecWatcher);
    // Each listener is detached through its held view before that field is nulled; once the field
    // is null nothing is left to reach the view and remove the listener.
    questionDecWatcher = null;
    etQuestionDecView = null;
    rlQuestionDecView.setOnClickListener(null);
    rlQuestionDecView = null;
    tvDropInView.setOnClickListener(null);
    tvDropInView = null;
    tvSendShopView.setOnClickListener(null);
    tvSendShopView = null;
    tvBtnCommitView.setOnClickListener(null);
    tvBtnCommitView = null;
    ivCalendarView.setOnClickListener(null);
    ivCalendarView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    ivAddPhotoView.setOnClickListener(null);
    ivAddPhotoView = null;
    rlRefundResonView.setOnClickListener(null);
    rlRefundResonView = null;

    // Cleared last; from here on a repeated call fails the null check at the top.
    this.target = null;
  }
}
