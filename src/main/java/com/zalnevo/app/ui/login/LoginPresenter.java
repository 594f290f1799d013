/*
 * Drives the login screen: each login path validates the view's fields, shows a loading state and
 * calls MemberModel2 with a device token. On success it stamps the mobile on the returned bean and
 * posts a LOGIN EventMsg on EventBus. The presenter registers itself on EventBus when built and
 * receives that event, and any other LOGIN post, on the main thread. There it finishes the view
 * and, if asked, starts MainActivity. release must be called to unregister and cancel pending
 * requests.
 */
package com.zalnevo.app.ui.login;

import android.text.TextUtils;

import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ChecksumUtils;
import com.zalnevo.app.global.utils.PhoneUtils2;
import com.zalnevo.app.model.MemberModel2;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.LoginMemberBean;
import com.zalnevo.c.statistics.tracking.BiTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPresenter implements LoginContract.Presenter {
    private LoginContract.View2 view;
    private MemberModel2 accountModel;
    /**
     * Read in onEvent; when true, a LOGIN event also starts MainActivity.
     */
    private boolean openMainOnLogin = false;

    public LoginPresenter(LoginContract.View2 view) {
        this.view = view;
        accountModel = new MemberModel2();
        // Registration lasts until release, so every LOGIN EventMsg posted anywhere in the
        // meantime reaches onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void loginWithPassword() {
        // Short-circuit order: the password is checked only after the phone passes, so at most one
        // validation toast is shown.
        if (checkPhone() && checkPassword()) {
            view.showLoadingView(true);
            // A missing device token is sent as an empty string rather than null.
            String deviceToken = !TextUtils.isEmpty(DqgApplication.getDeviceToken()) ? DqgApplication.getDeviceToken() : "";
            //密码加密
            String pwd = ChecksumUtils.hash(view.getPassword());
            // Captured before the request so the callback stamps the number that was actually
            // sent, even if the field changes meanwhile.
            final String mobile = view.getMobile();

            accountModel.login(mobile, pwd, deviceToken, new ResultCallback<LoginMemberBean>() {
                @Override
                public void onSuccess(LoginMemberBean bean) {
                    view.showLoadingView(false);
                    view.onLoginFinished();
                    // The mobile is set before posting so LOGIN subscribers receive it on the
                    // bean.
                    bean.setMobile(mobile);
                    postLoginEvent(bean);
                    if(shouldShowCouponToast(bean)) {
                        view.showToast(bean.getReceiveCouponsMsg());
                    }
                    BiTracker.trackPageEnter("","" ,System.currentTimeMillis(), 0L);
                }

                // On failure the server's message is shown and the loading state cleared; the
                // screen stays open for another try.
                @Override
                public void onError(String errorCode, String errorMessage, Throwable e) {
                    view.showToast(errorMessage);
                    view.showLoadingView(false);
                }
            });
        }
    }

    private void postLoginEvent(LoginMemberBean bean) {
        EventMsg msg = EventMsg.create()
                .withType(EventMsg.EventType.LOGIN)
                .withData(bean);
        EventBus.getDefault().post(msg);
    }

    @Override
    public void loginWithCode() {
        if (checkPhone() && checkVerifyCode()) {
            view.showLoadingView(true);
            String deviceToken = !TextUtils.isEmpty(DqgApplication.getDeviceToken()) ? DqgApplication.getDeviceToken() : "";
            //验证码
            String verifyCode = view.getVerifyCode();
            final String mobile = view.getMobile();
            // City comes from the app's stored location and is sent empty when there is none.
            String cityCode = DqgApplication.getLocation(DqgApplication.getAppContext()) != null
                    ? DqgApplication.getLocation(DqgApplication.getAppContext()).getCity() : "";
            accountModel.loginWithCode(mobile, verifyCode, deviceToken, cityCode, new ResultCallback<LoginMemberBean>() {
                @Override
                public void onSuccess(LoginMemberBean bean) {
                    view.showLoadingView(false);
                    view.onLoginFinished();
                    bean.setMobile(mobile);
                    postLoginEvent(bean);
                    BiTracker.trackPageEnter("","" ,System.currentTimeMillis(), 0L);
                    if(shouldShowCouponToast(bean)) {
                        view.showToast(bean.getReceiveCouponsMsg());
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage, Throwable e) {
                    view.showToast(errorMessage);
                    view.showLoadingView(false);
                }
            });
        }
    }

    /**
     * True only when the coupon code is "1" and no last-login mobile is stored; for example, code
     * "1" with an empty stored mobile shows the toast, while code "0" or a stored mobile
     * suppresses it.
     */
    private boolean shouldShowCouponToast(LoginMemberBean bean) {
        boolean isFreshUser = "1".equals(bean.getReceiveCouponsCode());
        return isFreshUser && TextUtils.isEmpty(DqgApplication.getLastLoginMobile(view.getContext()));
    }

    @Override
    public void sendVerifyCode() {
        if (checkPhone()) {
            // Success is ignored; this presenter starts no countdown itself.
            accountModel.sendVerifyCode(view.getMobile(), 1, 0, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                }

                @Override
                public void onError(String code, String message, Throwable throwable) {
                    // Error code "-1" is routed to onSessionExpired instead of a toast.
                    if("-1".equals(code)) {
                        view.onSessionExpired();
                    } else {
                        view.showToast(message);
                    }
                }
            });
        }
    }

    /**
     * Empty input shows the string-resource prompt and a malformed number a literal message;
     * either case returns false.
     */
    private boolean checkPhone() {
        if (TextUtils.isEmpty(view.getMobile())) {
            view.showToast(R.string.please_input_your_phone);
            return false;
        } else if (!PhoneUtils2.isPhoneNumber(view.getMobile())) {
            view.showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * A bad format reports the same wording as a rejected login.
     */
    private boolean checkPassword() {
        if (TextUtils.isEmpty(view.getPassword())) {
            view.showToast(R.string.please_input_password);
            return false;
        } else if (!PhoneUtils2.isValidPassword(view.getPassword())) {
            view.showToast("用户名或密码错误");
            return false;
        }
        return true;
    }

    /**
     * Only emptiness is checked; the code's content is left to the server.
     */
    private boolean checkVerifyCode() {
        if (TextUtils.isEmpty(view.getVerifyCode())) {
            view.showToast(R.string.please_input_verify_code);
            return false;
        }
        return true;
    }

    @Override
    public void setOpenMainAfterLogin(boolean on) {
        openMainOnLogin = on;
    }

    /**
     * Undoes the constructor's EventBus registration and cancels the model's outstanding calls.
     */
    @Override
    public void release() {
        EventBus.getDefault().unregister(this);
        accountModel.cancelAll();
    }

    /**
     * Delivered on the main thread; only LOGIN is handled, and other event types pass through the
     * switch untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        switch (msg.type) {
            case LOGIN:
                // MainActivity is started from the view's context before the view is finished;
                // onLoginFinished runs in both branches.
                if (openMainOnLogin) {
                    MainActivity.start(view.getContext(), 0);
                    view.onLoginFinished();
                } else {
                    view.onLoginFinished();
                }
                break;
        }
    }
}
