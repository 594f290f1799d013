/*
 * Hosts the forgot/reset password screen as the view for a ResetPwdPresenter. ButterKnife binds
 * the fields and routes text changes and clicks here. The text handlers keep the clear icons, the
 * code button and the submit button in step with the input, while clicks hand off to the
 * presenter. The presenter calls back to start or stop the VerifyCodeTimer and to report a
 * finished reset. Login state decides the title, whether the phone can be edited, and what happens
 * after the reset.
 */
package com.zalnevo.app.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.PhoneUtils2;
import com.zalnevo.app.global.utils.TextInputUtils;
import com.zalnevo.app.global.utils.VerifyCodeTimer;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.TitleBar;

public class ResetPwdActivity extends BaseMvpActivity implements ForgotPasswordContract.View2 {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.iv_mobile_clear)
    ImageView ivMobileClear;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_password_clear)
    ImageView ivPasswordClear;
    @BindView(R.id.btn_submit)
    Button btnLogin;
    @BindView(R.id.tv_pull_code)
    TextView tvPullCode;

    /**
     * Created in initData and exposed through getPresenter for the base class.
     */
    ResetPwdPresenter presenter;
    /**
     * Drives the cooldown on tvPullCode; onPhoneChanged reads its isCounting state to decide
     * whether the code button may be enabled.
     */
    VerifyCodeTimer countDown;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        // Binding must come before initData, which touches the bound views and triggers their text
        // watchers.
        ButterKnife.bind(this);
        initTitleBar();
        initData();
    }

    private void initData() {
        // Starts disabled; onPhoneChanged enables it once a valid number is present and no
        // countdown is running.
        tvPullCode.setEnabled(false);
        // The timer must exist before etMobile.setText below, because that call fires
        // onPhoneChanged, which reads countDown.
        countDown = new VerifyCodeTimer(this, tvPullCode);
        presenter = new ResetPwdPresenter(this);
        etPassword.setFilters(TextInputUtils.getEmojiFilters());

        // Prefills the last used mobile; for a non-empty value this runs onPhoneChanged and may
        // enable the code button.
        etMobile.setText(DqgApplication.getLastLoginMobile(getContext()));
        if (ActivityNavigator.isLogin(this)) {
            // When logged in, the number is locked and its clear icon hidden, so the reset targets
            // the stored mobile.
            etMobile.setEnabled(false);
            ivMobileClear.setVisibility(View.GONE);
        } else {
            // Otherwise the cursor goes to the end of the prefilled number for editing.
            etMobile.setSelection(etMobile.getText().length());
        }
    }

    private void initTitleBar() {
        // Logged-in users see the reset title, others the forgot title.
        String title = ActivityNavigator.isLogin(this) ? getString(R.string.reset_pwd) : getString(R.string.forgot_pwd);
        titleBar.setTitleText(title);
        titleBar.setLeftIcon(0);
    }

    @OnTextChanged(R.id.et_mobile)
    void onPhoneChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field hides the clear icon but leaves the code button's enabled state as it
        // was.
        if (s.length() == 0) {
            ivMobileClear.setVisibility(View.INVISIBLE);
        } else {
            // The code button is enabled only for a valid number while no countdown runs; for
            // example, a valid number typed mid-countdown keeps it disabled.
            if (PhoneUtils2.isPhoneNumber(s.toString())) {
                if (countDown.isCounting()) {
                    tvPullCode.setEnabled(false);
                } else {
                    tvPullCode.setEnabled(true);
                }
            } else {
                tvPullCode.setEnabled(false);
            }
            ivMobileClear.setVisibility(View.VISIBLE);
        }
        updateSubmitButton();
    }

    @OnTextChanged(R.id.et_password)
    void onNewPwdChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            ivPasswordClear.setVisibility(View.INVISIBLE);
        } else {
            ivPasswordClear.setVisibility(View.VISIBLE);
        }
        updateSubmitButton();
    }

    @OnTextChanged(R.id.et_code)
    void onDetifyCodeChanged(CharSequence s, int start, int before, int count) {
        updateSubmitButton();
    }

    private void updateSubmitButton() {
        // Compares raw lengths, so whitespace-only input enables submit even though the getters
        // trim it to empty.
        if(etPassword.getText().length() > 0 && etMobile.getText().length() > 0 && etCode.getText().length() > 0) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    /**
     * rl_title_left has no field here; it is bound only as a click target that finishes the
     * activity.
     */
    @OnClick({R.id.btn_submit, R.id.iv_mobile_clear, R.id.iv_password_clear, R.id.tv_pull_code, R.id.rl_title_left})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                presenter.resetPassword();
                break;
            case R.id.iv_mobile_clear:
                // setText fires onPhoneChanged, which also hides the icon and refreshes both
                // buttons.
                etMobile.setText("");
                ivMobileClear.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_password_clear:
                etPassword.setText("");
                ivPasswordClear.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_pull_code:
                presenter.sendVerifyCode();
                break;
            case R.id.rl_title_left:
                finish();
                break;
        }
    }

    /**
     * Starts the cooldown; while it counts, onPhoneChanged keeps the code button disabled.
     */
    @Override
    public void showCodeCountdown() {
        countDown.start();
    }

    @Override
    public void onCodeRequested() {
        // Stops the timer and then runs its finish handler directly, so whatever that handler does
        // to tvPullCode happens at once.
        countDown.cancel();
        countDown.onFinish();
    }

    @Override
    public String getPhone() {
        // All three getters trim, so surrounding spaces never reach the presenter.
        return etMobile.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return etCode.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return etPassword.getText().toString().trim();
    }

    @Override
    public void onPasswordReset() {
        // A logged-in user simply leaves; otherwise the presenter is asked to log in. The
        // confirmation toast shows in both cases.
        if (ActivityNavigator.isLogin(this)) {
            finish();
        } else {
            presenter.fastLogin();
        }
        showToast("您的密码已修改");
    }

    /**
     * Returned to BaseMvpActivity as a Releasable.
     */
    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        // Drops the timer reference after the base class's teardown.
        super.onDestroy();
        if (countDown != null) {
            countDown = null;
        }
    }

    @Override
    public void closePage() {
        finish();
    }
}
