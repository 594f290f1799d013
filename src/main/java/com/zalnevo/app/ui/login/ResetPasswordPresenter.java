/*
 * Implements the registration contract: register validates the fields, hashes the password and
 * calls MemberModel2.register. On success it posts a LOGIN EventMsg carrying the returned bean,
 * then closes the page. Code requests validate only the phone and start the view's countdown
 * straight away. Unlike LoginPresenter it only posts to EventBus and never subscribes, so release
 * just cancels model calls.
 */
package com.zalnevo.app.ui.login;

import android.text.TextUtils;

import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ChecksumUtils;
import com.zalnevo.app.global.utils.PhoneUtils2;
import com.zalnevo.app.model.MemberModel2;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.LoginMemberBean;

import org.greenrobot.eventbus.EventBus;

public class ResetPasswordPresenter implements RegisterContract.Presenter {
    private RegisterContract.View2 view;
    private MemberModel2 accountModel;
    public ResetPasswordPresenter(RegisterContract.View2 view) {
        this.view = view;
        accountModel= new MemberModel2();
    }

    @Override
    public void register() {
        if (checkInput()) {
            view.showLoadingView(true);

            //密码加密
            String pwd = ChecksumUtils.hash(view.getPassword());

            accountModel.register(view.getPhone(), pwd, view.getVerifyCode(), new ResultCallback<LoginMemberBean>() {
                @Override
                public void onSuccess(LoginMemberBean bean) {
                    // The phone is read from the view again when the reply arrives and set on the
                    // bean, so LOGIN subscribers such as LoginPresenter.onEvent receive it.
                    bean.setMobile(view.getPhone());
                    EventMsg msg = EventMsg.create()
                            .withType(EventMsg.EventType.LOGIN)
                            .withData(bean);
                    // Posting the event is how other screens learn of the new session; this
                    // presenter does no navigation beyond closing its page.
                    EventBus.getDefault().post(msg);
                    view.showLoadingView(false);
                    view.closePage();
                }

                @Override
                public void onError(String errorCode, String errorMessage, Throwable e) {
                    view.showLoadingView(false);
                    view.showToast(errorMessage);
                }
            });
        }
    }

    @Override
    public void sendVerifyCode() {
        if(checkPhone()) {
            accountModel.sendVerifyCode(view.getPhone(), 1, 0, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {

                }

                @Override
                public void onError(String code, String message, Throwable throwable) {
                    // Code "-1" goes to onSessionExpired; any other error is shown as a toast.
                    if("-1".equals(code)) {
                        view.onSessionExpired();
                    } else {
                        view.showToast(message);
                    }
                }
            });
            // Starts right after the request is issued, without waiting for its result, so the
            // countdown runs even when the request later fails.
            view.startCountDown();
        }
    }

    /**
     * Checks phone, then code, then password presence, then password format, stopping at the first
     * failure with its toast; for example, a valid phone with an empty code reports the code
     * prompt and never looks at the password.
     */
    @Override
    public boolean checkInput() {
        if (checkPhone()) {
            if (TextUtils.isEmpty(view.getVerifyCode())) {
                view.showToast(R.string.please_input_verify_code);
                return false;
            } else if (TextUtils.isEmpty(view.getPassword())) {
                view.showToast(R.string.please_input_password);
                return false;
            } else if (!PhoneUtils2.isValidPassword(view.getPassword())) {
                view.showToast("请输入6-18位字母或数字组成的密码");
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule as LoginPresenter.checkPhone, but it reads getPhone instead of getMobile.
     */
    private boolean checkPhone() {
        if (TextUtils.isEmpty(view.getPhone())) {
            view.showToast(R.string.please_input_your_phone);
            return false;
        } else if (!PhoneUtils2.isPhoneNumber(view.getPhone())) {
            view.showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    @Override
    public void release() {
        // Only pending model calls are cancelled; there is no EventBus registration to undo.
        accountModel.cancelAll();
    }
}
