/*
 * Connects LoginFragment's fields and handlers to its layout. The constructor finds each required
 * view by id, assigns it to the fragment, and attaches text watchers to the phone and password
 * fields and debounced click listeners to the two clear icons and the forgot-password link. Each
 * view that gets a listener is also kept here, so unbind can remove those listeners after nulling
 * the fragment's fields. unbind works once; any later call throws IllegalStateException.
 */
package com.zalnevo.c.ui.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
    /**
     * Non-null from the constructor until unbind; the null value is what unbind checks to detect a
     * second call.
     */
    protected T target;

    private View etMobileView;
    private TextWatcher etMobileTextWatcher;
    private View ivMobileClearView;
    private View etPasswordView;
    private TextWatcher etPasswordTextWatcher;
    private View ivPasswordClearView;
    private View tvForgetPasswordView;

    @UiThread
    public LoginFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The message names both the field and the method that depend on this id, so a missing
        // view reports what needed it.
        view = Utils.findRequiredView(source, R.id.et_mobile, "field 'etMobile' and method 'onMobileChanged'");
        target.etMobile = Utils.castView(view, R.id.et_mobile, "field 'etMobile'", EditText.class);
        etMobileView = view;
        // Each field gets its own watcher instance so unbind can remove it individually; only
        // onTextChanged forwards to the fragment.
        etMobileTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onMobileChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etMobileTextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_mobile_clear, "field 'ivMobileClear' and method 'onClick'");
        target.ivMobileClear = Utils.castView(view, R.id.iv_mobile_clear, "field 'ivMobileClear'", ImageView.class);
        ivMobileClearView = view;
        // Clicks are debounced, so rapid repeated taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The password field is looked up once and used for both the field assignment and the
        // watcher, like the phone field above.
        view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'onPasswordChanged'");
        target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", EditText.class);
        etPasswordView = view;
        etPasswordTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPasswordChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_password_clear, "field 'ivPasswordClear' and method 'onClick'");
        target.ivPasswordClear = Utils.castView(view, R.id.iv_password_clear, "field 'ivPasswordClear'", ImageView.class);
        ivPasswordClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The forgot-password link has both a field and a click handler, so it is kept in
        // tvForgetPasswordView for listener removal.
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
        target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        tvForgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws if the bindings were already cleared by an earlier call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fragment's fields are cleared first; listener removal below uses the copies kept on
        // this binding.
        target.etMobile = null;
        target.ivMobileClear = null;
        target.etPassword = null;
        target.ivPasswordClear = null;
        target.tvForgetPassword = null;

        ((TextView) etMobileView).removeTextChangedListener(etMobileTextWatcher);
        etMobileTextWatcher = null;
        etMobileView = null;
        ivMobileClearView.setOnClickListener(null);
        ivMobileClearView = null;
        ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
        // The watcher reference is dropped after removal so the binding holds no link back to the
        // fragment.
        etPasswordTextWatcher = null;
        etPasswordView = null;
        ivPasswordClearView.setOnClickListener(null);
        ivPasswordClearView = null;
        tvForgetPasswordView.setOnClickListener(null);
        tvForgetPasswordView = null;

        // Nulling target last marks the binding as cleared for the check at the top.
        this.target = null;
    }
}
