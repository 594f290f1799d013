/*
 * Connects FeedBackActivity to its inflated layout. The constructor looks up each id in the source
 * view, stores the view in the activity's matching field, and installs click listeners that
 * forward to onClick or onBackClick. It keeps its own reference to every view that got a listener,
 * so unbind can detach them later. Construction and unbind are marked for the UI thread, and
 * unbind may run only once per instance.
 */
package com.zalnevo.app.ui.mine.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  protected T target;

  /**
   * Each of these view fields holds a view that received a click listener, kept so unbind can
   * remove that listener without looking the view up again.
   */
  private View processView;

  private View logisticsView;

  private View aftersaleView;

  private View discountView;

  private View cateView;

  private View otherView;

  private View submitView;

  private View titleLeftView;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The view is found once as a plain View and then cast, because it serves both as the
    // activity's TextView field and as the host for the listener.
    view = Utils.findRequiredView(source, R.id.tv_feedback_process, "field 'tvFeedbackProcess' and method 'onClick'");
    target.tvFeedbackProcess = Utils.castView(view, R.id.tv_feedback_process, "field 'tvFeedbackProcess'", TextView.class);
    processView = view;
    // DebouncingOnClickListener filters out clicks that arrive too close together, then passes the
    // clicked view to the activity's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_logistics, "field 'tvFeedbackLogistics' and method 'onClick'");
    target.tvFeedbackLogistics = Utils.castView(view, R.id.tv_feedback_logistics, "field 'tvFeedbackLogistics'", TextView.class);
    logisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_aftersale, "field 'tvFeedbackAftersale' and method 'onClick'");
    target.tvFeedbackAftersale = Utils.castView(view, R.id.tv_feedback_aftersale, "field 'tvFeedbackAftersale'", TextView.class);
    aftersaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_discount, "field 'tvFeedbackDiscount' and method 'onClick'");
    target.tvFeedbackDiscount = Utils.castView(view, R.id.tv_feedback_discount, "field 'tvFeedbackDiscount'", TextView.class);
    discountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_cate, "field 'tvFeedbackCate' and method 'onClick'");
    target.tvFeedbackCate = Utils.castView(view, R.id.tv_feedback_cate, "field 'tvFeedbackCate'", TextView.class);
    cateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_other, "field 'tvFeedbackOther' and method 'onClick'");
    target.tvFeedbackOther = Utils.castView(view, R.id.tv_feedback_other, "field 'tvFeedbackOther'", TextView.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The two text fields get no listener, so only the activity's fields are set and nothing about
    // them is kept here.
    target.etSuggest = Utils.findRequiredViewAsType(source, R.id.et_suggest, "field 'etSuggest'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back icon fills no activity field and is bound only for its click handler, which calls
    // onBackClick.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onBackClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvFeedbackProcess = null;
    target.tvFeedbackLogistics = null;
    target.tvFeedbackAftersale = null;
    target.tvFeedbackDiscount = null;
    target.tvFeedbackCate = null;
    target.tvFeedbackOther = null;
    target.etSuggest = null;
    target.etPhone = null;
    target.btnSubmit = null;

    // The anonymous listeners capture target, so removing them also stops the views from holding
    // on to the activity.
    processView.setOnClickListener(null);
    processView = null;
    logisticsView.setOnClickListener(null);
    logisticsView = null;
    aftersaleView.setOnClickListener(null);
    aftersaleView = null;
    discountView.setOnClickListener(null);
    discountView = null;
    cateView.setOnClickListener(null);
    cateView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    this.target = null;
  }
}
