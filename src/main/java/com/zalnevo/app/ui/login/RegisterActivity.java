/*
 * Collects a mobile number, an SMS code and a password, hands them to the presenter through the
 * View2 getters, and reacts to the presenter's callbacks. onCreate looks up the views, attaches
 * one shared TextWatcher to all three fields so that submit is enabled only while every field is
 * non-empty, and wires two clicks: submit calls presenter.register() and the code link calls
 * presenter.sendVerifyCode(). From then on the presenter drives the page through startCountDown,
 * onSessionExpired and closePage. getPresenter exposes the presenter to BaseMvpActivity as a
 * Releasable.
 */
package com.zalnevo.app.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.TextInputUtils;
import com.zalnevo.app.global.utils.VerifyCodeTimer;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.TitleBar;

/**
 * Register with mobile, SMS code and password; a registered member is logged in at once.
 */
public class RegisterActivity extends BaseMvpActivity implements RegisterContract.View2, View.OnClickListener {

    TitleBar titleBar;
    EditText etMobile;
    EditText etCode;
    EditText etPassword;
    Button btnSubmit;
    TextView tvPullCode;

    private RegisterContract.Presenter presenter;
    private VerifyCodeTimer countDown;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etCode = (EditText) findViewById(R.id.et_code);
        etPassword = (EditText) findViewById(R.id.et_password);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        tvPullCode = (TextView) findViewById(R.id.tv_pull_code);
        btnSubmit.setOnClickListener(this);
        tvPullCode.setOnClickListener(this);
        // One watcher instance serves all three fields, and only onTextChanged acts: every edit in
        // any field re-evaluates isSubmitEnabled.
        TextWatcher inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnSubmit.setEnabled(isSubmitEnabled());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        etMobile.addTextChangedListener(inputWatcher);
        etCode.addTextChangedListener(inputWatcher);
        etPassword.addTextChangedListener(inputWatcher);
        titleBar.setTitleText(getString(R.string.register));
        // Only the password field gets the emoji filters, and setFilters replaces whatever filter
        // array the field had before.
        etPassword.setFilters(TextInputUtils.getEmojiFilters());
        // The timer is bound to tvPullCode, which is the same view whose click requests a code.
        countDown = new VerifyCodeTimer(this, tvPullCode);
        presenter = new ResetPasswordPresenter(this);
        // Starts disabled because all fields begin empty and the watcher only fires on later
        // edits.
        btnSubmit.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                presenter.register();
                break;
            case R.id.tv_pull_code:
                presenter.sendVerifyCode();
                break;
        }
    }

    @Override
    public String getPhone() {
        // The getters trim, but isSubmitEnabled checks the untrimmed length, so a field holding
        // only spaces enables submit and still yields "" here.
        return etMobile.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return etPassword.getText().toString().trim();
    }

    @Override
    public String getVerifyCode() {
        return etCode.getText().toString().trim();
    }

    @Override
    public boolean isSubmitEnabled() {
        return etMobile.getText().length() > 0 && etCode.getText().length() > 0 && etPassword.getText().length() > 0;
    }

    @Override
    public void startCountDown() {
        countDown.start();
    }

    @Override
    public void onSessionExpired() {
        // Stops the ticking, then runs the timer's finish handling at once so the code view does
        // not stay mid-countdown after cancel.
        countDown.cancel();
        countDown.onFinish();
        showToast(R.string.login_session_expired);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
