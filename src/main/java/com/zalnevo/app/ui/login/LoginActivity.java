/*
 * Shows one of two login fragments in the same container and tracks which one through
 * passwordMode. The login button asks the presenter for the matching login, and the presenter
 * reads the input back through getMobile, getPassword and getVerifyCode. Both fragments are added
 * once and afterwards only hidden or shown, so each keeps its typed text while the other one is
 * shown. The presenter is told from the open_main extra whether to open the main screen after
 * login, and it ends the page through closePage or onLoginFinished.
 */
package com.zalnevo.app.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.zalnevo.c.R;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.ui.login.fragment.FastLoginFragment;
import com.zalnevo.c.ui.login.fragment.LoginFragment;

/**
 * Hosts the SMS-code login (FastLoginFragment) and the password login (LoginFragment); the login
 * button logs in the way of the fragment shown.
 */
public class LoginActivity extends BaseMvpActivity implements LoginContract.View2, View.OnClickListener {

    /**
     * Boolean extra read in onCreate; it defaults to false when absent.
     */
    public static final String EXTRA_OPEN_MAIN = "open_main";

    TextView tvTabCode;
    TextView tvTabPassword;

    private LoginContract.Presenter presenter;
    private LoginFragment loginFragment;
    private FastLoginFragment fastLoginFragment;
    /**
     * True while the password fragment is shown; it picks both the login request and the fragment
     * getMobile reads from.
     */
    private boolean passwordMode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        tvTabCode = (TextView) findViewById(R.id.tv_tab_code);
        tvTabPassword = (TextView) findViewById(R.id.tv_tab_password);
        tvTabCode.setOnClickListener(this);
        tvTabPassword.setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        presenter = new LoginPresenter(this);
        presenter.setOpenMainAfterLogin(getIntent().getBooleanExtra(EXTRA_OPEN_MAIN, false));
        // On a fresh start both fragments are created and added, with the password one hidden;
        // after recreation the fragment manager has restored them, so they are found again by the
        // same tags.
        if (savedInstanceState == null) {
            loginFragment = new LoginFragment();
            fastLoginFragment = new FastLoginFragment();
            // commitNow applies the adds at once, so the showCodeLogin transaction below finds
            // both fragments already added.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_login_content, fastLoginFragment, "fast_login")
                    .add(R.id.fl_login_content, loginFragment, "login")
                    .hide(loginFragment)
                    .commitNow();
        } else {
            loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag("login");
            fastLoginFragment = (FastLoginFragment) getSupportFragmentManager().findFragmentByTag("fast_login");
        }
        // Every onCreate, including after recreation, shows the code tab and clears passwordMode.
        showCodeLogin();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_code:
                showCodeLogin();
                break;
            case R.id.tv_tab_password:
                showPasswordLogin();
                break;
            case R.id.btn_login:
                // The mode, not the fields on screen, picks the request; the presenter then reads
                // the fields it needs.
                if (passwordMode) {
                    presenter.loginWithPassword();
                } else {
                    presenter.loginWithCode();
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    public void showPasswordLogin() {
        passwordMode = true;
        tvTabPassword.setSelected(true);
        tvTabCode.setSelected(false);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // commit runs later, but passwordMode and the tabs change at once, so getMobile already
        // reads the password fragment.
        ft.hide(fastLoginFragment).show(loginFragment).commit();
    }

    @Override
    public void showCodeLogin() {
        passwordMode = false;
        tvTabCode.setSelected(true);
        tvTabPassword.setSelected(false);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(loginFragment).show(fastLoginFragment).commit();
    }

    @Override
    public String getMobile() {
        // Each fragment has its own mobile field; the one for the current mode is used, trimmed,
        // so " 123 " becomes "123".
        return passwordMode ? loginFragment.getMobile().trim() : fastLoginFragment.getMobile().trim();
    }

    @Override
    public String getPassword() {
        // Not trimmed, unlike the mobile number and the code, so spaces stay part of the password.
        return loginFragment.getPassword();
    }

    @Override
    public String getVerifyCode() {
        // Always read from the code fragment, whatever the mode, and trimmed.
        return fastLoginFragment.getCode().trim();
    }

    @Override
    public void onSessionExpired() {
        // Only a toast; the page stays open.
        showToast(R.string.login_session_expired);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void onLoginFinished() {
        finish();
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
