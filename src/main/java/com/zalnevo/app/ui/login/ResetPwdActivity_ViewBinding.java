/*
 * Connects ResetPwdActivity to its layout. The constructor looks up each view by id, stores it
 * into the activity's fields, attaches text watchers that forward onTextChanged to the activity's
 * handlers, and attaches debounced click listeners that forward to onClick. It keeps its own
 * references to every view and watcher it touched, so unbind can detach exactly those listeners
 * and null the activity's fields. unbind may run once; a second call throws.
 */
package com.zalnevo.app.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

public class ResetPwdActivity_ViewBinding<T extends ResetPwdActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null marks bindings already released.
   */
  protected T target;

  /**
   * Kept together with its watcher so unbind can remove that exact TextWatcher instance.
   */
  private View mobileView;

  private TextWatcher mobileTextWatcher;

  private View mobileClearView;

  private View pullCodeView;

  private View codeView;

  private TextWatcher codeTextWatcher;

  private View passwordClearView;

  private View passwordView;

  private TextWatcher passwordTextWatcher;

  private View submitView;

  /**
   * The title's back area has no activity field, so this reference is unbind's only handle on it.
   */
  private View titleLeftView;

  /**
   * Each required lookup throws if the id is missing from source, so a layout without one of these
   * views fails here rather than later.
   */
  @UiThread
  public ResetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // titleBar gets only the field assignment and no listener.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'etMobile' and method 'onPhoneChanged'");
    // castView checks that the found view is an EditText before assigning it.
    target.etMobile = Utils.castView(view, R.id.et_mobile, "field 'etMobile'", EditText.class);
    mobileView = view;
    // Only onTextChanged forwards; the before and after callbacks are empty, so the activity
    // reacts to every edit, including a programmatic setText.
    mobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPhoneChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(mobileTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_mobile_clear, "field 'ivMobileClear' and method 'onClick'");
    target.ivMobileClear = Utils.castView(view, R.id.iv_mobile_clear, "field 'ivMobileClear'", ImageView.class);
    mobileClearView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pull_code, "field 'tvPullCode' and method 'onClick'");
    target.tvPullCode = Utils.castView(view, R.id.tv_pull_code, "field 'tvPullCode'", TextView.class);
    pullCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The code field's watcher forwards to onDetifyCodeChanged, which only refreshes the submit
    // button.
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onDetifyCodeChanged'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
    codeView = view;
    codeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onDetifyCodeChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(codeTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'onNewPwdChanged'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", EditText.class);
    passwordView = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNewPwdChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_password_clear, "field 'ivPasswordClear' and method 'onClick'");
    target.ivPasswordClear = Utils.castView(view, R.id.iv_password_clear, "field 'ivPasswordClear'", ImageView.class);
    passwordClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_submit, "field 'btnLogin'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Looked up only as a click target; nothing is stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_title_left, "method 'onClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Subclasses overriding unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields first leaves no stale views on it once the layout is gone.
    target.titleBar = null;
    target.etMobile = null;
    target.ivMobileClear = null;
    target.tvPullCode = null;
    target.etCode = null;
    target.etPassword = null;
    target.ivPasswordClear = null;
    target.btnLogin = null;

    ((TextView) mobileView).removeTextChangedListener(mobileTextWatcher);
    mobileTextWatcher = null;
    mobileView = null;
    // Click listeners are cleared on each stored view before its reference is dropped.
    mobileClearView.setOnClickListener(null);
    mobileClearView = null;
    pullCodeView.setOnClickListener(null);
    pullCodeView = null;
    ((TextView) codeView).removeTextChangedListener(codeTextWatcher);
    codeTextWatcher = null;
    codeView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    passwordClearView.setOnClickListener(null);
    passwordClearView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    // Clearing target last is what makes a later unbind call throw.
    this.target = null;
  }
}
