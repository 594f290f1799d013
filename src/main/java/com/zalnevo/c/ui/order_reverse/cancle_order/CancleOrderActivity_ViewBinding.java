/*
 * Connects CancleOrderActivity's annotated fields and handlers to the inflated layout. The
 * constructor finds each view by id, casts it and stores it in the matching activity field. Three
 * views get debounced click listeners that forward to the activity's onClick. The description
 * field gets a text watcher that forwards to onTextChange. References to those views and the
 * watcher are kept so unbind can detach them, clear every field and drop the target.
 */
package com.zalnevo.c.ui.order_reverse.cancle_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.ScrollEditTextView;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.ObservableScrollView;
import com.zalnevo.c.internal.widget.TitleBar;

/**
 * T lets the binding write straight into the activity's package-visible fields.
 */
public class CancleOrderActivity_ViewBinding<T extends CancleOrderActivity> implements Unbinder {
  protected T target;

  /**
   * These views carry listeners, and they are held here only so unbind can remove those listeners.
   */
  private View rlRefundResonView;
  private View etQuestionDecView;
  private View rlQuestionDecView;
  private View tvBtnCommitView;
  private TextWatcher questionTextWatcher;

  @UiThread
  public CancleOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is absent from the layout or the view has the
    // wrong type. A layout change therefore fails at binding time rather than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvRefundReson = Utils.findRequiredViewAsType(source, R.id.tv_refund_reson, "field 'tvRefundReson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_refund_reson, "field 'rlRefundReson' and method 'onClick'");
    target.rlRefundReson = Utils.castView(view, R.id.rl_refund_reson, "field 'rlRefundReson'", RelativeLayout.class);
    rlRefundResonView = view;
    // The debouncing listener ignores a click that arrives too soon after a previous one, which
    // stops repeated submits from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCharacterNum = Utils.findRequiredViewAsType(source, R.id.tv_character_num, "field 'tvCharacterNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_question_dec, "field 'etQuestionDec' and method 'onTextChange'");
    target.etQuestionDec = Utils.castView(view, R.id.et_question_dec, "field 'etQuestionDec'", ScrollEditTextView.class);
    etQuestionDecView = view;
    // Only onTextChanged forwards to the activity; the other two callbacks are deliberately empty.
    questionTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(questionTextWatcher);
    view = Utils.findRequiredView(source, R.id.rl_question_dec, "field 'rlQuestionDec' and method 'onClick'");
    target.rlQuestionDec = Utils.castView(view, R.id.rl_question_dec, "field 'rlQuestionDec'", RelativeLayout.class);
    rlQuestionDecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPhoneTips = Utils.findRequiredViewAsType(source, R.id.tv_phone_tips, "field 'tvPhoneTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_commit, "field 'tvBtnCommit' and method 'onClick'");
    target.tvBtnCommit = Utils.castView(view, R.id.tv_btn_commit, "field 'tvBtnCommit'", TextView.class);
    tvBtnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTopTips = Utils.findRequiredViewAsType(source, R.id.tv_top_tips, "field 'tvTopTips'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.errorPage, "field 'errorPage'", ErrorPage.class);
    target.tvReasonHead = Utils.findRequiredViewAsType(source, R.id.tv_reason_head, "field 'tvReasonHead'", TextView.class);
  }

  /**
   * A second call throws, because the first call sets target to null at the end.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.rvGoodsList = null;
    target.ivArrow = null;
    target.tvRefundReson = null;
    target.rlRefundReson = null;
    target.tvCharacterNum = null;
    target.etQuestionDec = null;
    target.rlQuestionDec = null;
    target.tvPhoneTips = null;
    target.tvBtnCommit = null;
    target.tvTopTips = null;
    target.scrollView = null;
    target.errorPage = null;
    target.tvReasonHead = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    rlRefundResonView.setOnClickListener(null);
    rlRefundResonView = null;
    ((TextView) etQuestionDecView).removeTextChangedListener(questionTextWatcher);
    questionTextWatcher = null;
    etQuestionDecView = null;
    rlQuestionDecView.setOnClickListener(null);
    rlQuestionDecView = null;
    tvBtnCommitView.setOnClickListener(null);
    tvBtnCommitView = null;

    this.target = null;
  }
}
