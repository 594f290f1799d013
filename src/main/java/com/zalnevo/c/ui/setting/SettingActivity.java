/*
 * Runs the settings screen. The password entry opens the reset screen, or the login flow when no
 * member is logged in. About us opens its page, and logout calls MemberModel2.logout. The logout
 * button's visibility is refreshed in onResume, so it appears after returning from login. A
 * successful logout posts a LOGOUT event on EventBus and closes the screen; an error shows its
 * message. getPresenter hands the model to the base class wrapped in a ModelReleasable.
 */
package com.zalnevo.c.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.ModelReleasable;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.model.MemberModel2;
import com.zalnevo.app.ui.login.ResetPwdActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.ui.aboutus.AboutUsActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: change the password, about us, and log out (only while logged in).
 */
public class SettingActivity extends BaseMvpActivity implements View.OnClickListener {

    private MemberModel2 memberModel;
    /**
     * The button is kept as a field because onResume changes its visibility each time the screen
     * comes back.
     */
    private View btnLogout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitleText(getString(R.string.mine_service_setting));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        findViewById(R.id.tv_change_password).setOnClickListener(this);
        findViewById(R.id.tv_about_us).setOnClickListener(this);
        btnLogout = findViewById(R.id.btn_logout);
        btnLogout.setOnClickListener(this);
        memberModel = new MemberModel2();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is checked on every resume rather than once, because the login state can change
        // while another screen is on top.
        btnLogout.setVisibility(ActivityNavigator.isLogin(this) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_password:
                // Changing the password needs a logged-in member; otherwise the login flow opens
                // instead.
                if (ActivityNavigator.isLogin(this)) {
                    startActivity(new Intent(this, ResetPwdActivity.class));
                } else {
                    ActivityNavigator.toLogin(this);
                }
                break;
            case R.id.tv_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.btn_logout:
                logout();
                break;
        }
    }

    private void logout() {
        showLoadingView(true);
        // Sends the member id and token that the application holds for the current member.
        memberModel.logout(DqgApplication.getMemberId(this), DqgApplication.getMemberToken(this), "",
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        showLoadingView(false);
                        // The event is posted before finish, so subscribers hear of the logout
                        // whichever screen shows next.
                        EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.LOGOUT));
                        finish();
                    }

                    @Override
                    public void onError(String code, String msg, Throwable exp) {
                        showLoadingView(false);
                        showToast(msg);
                    }
                });
    }

    @Override
    protected Releasable getPresenter() {
        // Each call builds a new wrapper, but every wrapper carries the same memberModel.
        return new ModelReleasable(memberModel);
    }
}
