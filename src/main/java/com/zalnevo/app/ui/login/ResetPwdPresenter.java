/*
 * Drives the password-reset screen through its View2. It checks the phone, code and password held
 * by the view, then calls MemberModel2 to send a verify code, reset the password or log in, and
 * reports each outcome back through the view. Every request first passes a local check that toasts
 * the first problem found and stops, so the service is only called with a non-empty phone that
 * PhoneUtils2.isMobile accepts. The view owns all input and UI state; the presenter keeps only the
 * service, whose outstanding requests release cancels when the screen ends.
 */
package com.zalnevo.app.ui.login;

import android.text.TextUtils;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ChecksumUtils;
import com.zalnevo.app.global.utils.PhoneUtils2;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.model.MemberModel2;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.LoginMemberBean;

import org.greenrobot.eventbus.EventBus;

public class ResetPwdPresenter implements ForgotPasswordContract.Presenter {

    /**
     * Supplies the phone, code and password and receives loading, toast and navigation calls; it
     * is read again on every request, so the latest input is always used.
     */
    ForgotPasswordContract.View2 view;
    private MemberModel2 service;

    public ResetPwdPresenter(ForgotPasswordContract.View2 view) {
        this.view = view;
        service = new MemberModel2();
    }

    @Override
    public void sendVerifyCode() {
        if (validatePhone()) {
            // Loading is shown before the request and hidden in both callbacks, so each outcome
            // clears it.
            view.showLoadingView(true);
            service.sendVerifyCode(view.getPhone(), 3, 0, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    view.showLoadingView(false);
                    view.showToast(view.getContext().getString(R.string.detify_code_send_sucess));
                    // The countdown starts only after the service reports success; on error the
                    // view is told through onCodeRequested instead.
                    view.showCodeCountdown();
                }

                @Override
                public void onError(String code, String message, Throwable throwable) {
                    ToastUtils.show(message);
                    view.showLoadingView(false);
                    view.onCodeRequested();
                }
            });
        }
    }

    /**
     * Returns true only for a non-empty phone that PhoneUtils2.isMobile accepts; otherwise it
     * toasts the first failing check and returns false.
     */
    private boolean validatePhone() {
        boolean valid = false;
        if (TextUtils.isEmpty(view.getPhone())) {
            view.showToast(R.string.please_input_your_phone);
        } else if (!PhoneUtils2.isMobile(view.getPhone())) {//手机号不符合规则
            view.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 校验手机号、验证码和密码
     */
    private boolean validateResetForm() {
        // The checks run in order and stop at the first failure, so one toast is shown per
        // attempt; for example, an empty code with a valid phone toasts the code prompt and never
        // reaches the password checks.
        boolean valid = false;
        if (TextUtils.isEmpty(view.getPhone())) {//空手机号
            view.showToast(R.string.please_input_your_phone);
        } else if (!PhoneUtils2.isMobile(view.getPhone())) {//手机号不符合规则
            view.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
        } else if (TextUtils.isEmpty(view.getCode())) {//验证码为空
            view.showToast(R.string.please_input_verify_code);
        } else if (TextUtils.isEmpty(view.getPassword())) {//密码为空
            view.showToast("\u8f93\u5165\u7a7a\u683c\u65e0\u6548\uff0c\u8bf7\u60a8\u91cd\u65b0\u8f93\u5165");
        } else if (view.getPassword().indexOf(" ") != -1) {//密码有空格
            view.showToast("\u8f93\u5165\u7a7a\u683c\u65e0\u6548\uff0c\u8bf7\u60a8\u91cd\u65b0\u8f93\u5165");
        } else if (!PhoneUtils2.isValidPassword(view.getPassword())) {//密码不符合规则
            view.showToast("\u8bf7\u8f93\u51656-18\u4f4d\u6570\u5b57\u6216\u5b57\u6bcd");
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void resetPassword() {
        // If the form is invalid, nothing is sent and no loading is shown.
        if (validateResetForm()) {
            this.view.showLoadingView(true);
            // The member id comes from the stored login when one exists, so a logged-out user
            // sends an empty id.
            LoginMemberBean loginMember = DqgApplication.getLoginMember(view.getContext());
            String memberId = "";
            if (loginMember != null) {
                memberId = loginMember.getMemberId();
            }
            // The password is hashed with ChecksumUtils.hash before the request; fastLogin uses
            // the same hash, so both calls carry the password in the same form.
            String reply_password = ChecksumUtils.hash(view.getPassword());
            String deviceToken = "";
            // A null or empty device token from the application is sent as an empty string.
            if (!TextUtils.isEmpty(DqgApplication.getDeviceToken())) {
                deviceToken = DqgApplication.getDeviceToken();
            }
            service.resetPassword(view.getCode(),deviceToken,"1", "218", "", memberId, view.getPhone(), reply_password, new ResultCallback<LoginMemberBean>() {
                @Override
                public void onSuccess(LoginMemberBean result) {
                    view.showLoadingView(false);
                    view.showToast("\u5bc6\u7801\u66f4\u6539\u6210\u529f");
                    view.onPasswordReset();
                    // After a successful reset, the stored login, if there is one, takes the token
                    // returned by the server; with no stored login the token is not saved here.
                    LoginMemberBean loginMember = DqgApplication.getLoginMember(view.getContext());
                    if (loginMember != null) {
                        loginMember.setToken(result.getToken());
                    }
                }

                @Override
                public void onError(String code, String message, Throwable throwable) {
                    view.showLoadingView(false);
                    view.showToast(message);
                }
            });
        }
    }

    @Override
    public void fastLogin() {
        // Uses the same full check as resetPassword, so the code and password rules apply here as
        // well.
        if (validateResetForm()) {
            this.view.showLoadingView(true);
            String deviceToken = "";
            if (!TextUtils.isEmpty(DqgApplication.getDeviceToken())) {
                deviceToken = DqgApplication.getDeviceToken();
            }
            String md5Psw = ChecksumUtils.hash(view.getPassword());
            service.login(view.getPhone(), md5Psw,deviceToken,new ResultCallback<LoginMemberBean>() {
                @Override
                public void onSuccess(LoginMemberBean member) {
                    view.showLoadingView(false);
                    // On success the page closes first; then the member, tagged with the typed
                    // phone, is posted as a LOGIN EventMsg on the default EventBus for its
                    // subscribers.
                    view.closePage();
                    member.setMobile(view.getPhone());
                    EventMsg msg = EventMsg.create().withType(EventMsg.EventType.LOGIN).withData(member);
                    EventBus.getDefault().post(msg);
                }

                @Override
                public void onError(String code, String message, Throwable throwable) {
                    view.showToast(message);
                    view.showLoadingView(false);
                }
            });
        }
    }

    @Override
    public void release() {
        // Cancels the service's outstanding requests; the screen should call this when it ends.
        service.cancelAll();
    }

}
