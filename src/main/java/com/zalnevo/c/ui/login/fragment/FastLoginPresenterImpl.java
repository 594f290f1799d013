/*
 * Sends text or voice login codes for a FastLoginView after checking the phone it holds, and tells
 * the view when to start or reset its countdown. An isVerify of true is the path the fragment uses
 * after its voice dialog; that path skips the success toast, the countdown and the reset on error.
 */
package com.zalnevo.c.ui.login.fragment;

import android.text.TextUtils;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.PhoneUtils2;
import com.zalnevo.app.model.MemberModel2;
import com.zalnevo.c.model.callback.ResultCallback;

public class FastLoginPresenterImpl implements LoginContract.FastLoginPresenter{

    private LoginContract.FastLoginView view;
    private MemberModel2 service;

    public FastLoginPresenterImpl(LoginContract.FastLoginView view) {
        this.view = view;
        service = new MemberModel2();
    }

    @Override
    public void sendCode(final boolean isVerify) {
        if(validatePhone()){
            // isVerify is passed as 1 or 0 in the request; the countdown step below runs without
            // waiting for the result.
            service.sendVerifyCode(view.getMobile(), 1, isVerify ? 1 : 0, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    if(!isVerify){
                        view.showToast(view.getContext().getString(R.string.detify_code_send_sucess));
                    }
                }

                @Override
                public void onError(String code, String message, Throwable throwable) {
                    view.showToast(message);
                    // Only an error code of "-1" resets the text-code countdown; other errors
                    // leave it running.
                    if("-1".equals(code)){
                        if(!isVerify){
                            view.resetCodeState();
                        }
                    }
                }
            });
            // The countdown starts as soon as the request is issued, not on success, so the button
            // stays locked while the request is pending.
            if(!isVerify){
                view.startCodeCountdown();
            }
        }
    }


    private boolean validatePhone() {
        boolean valid = false;
        if (TextUtils.isEmpty(view.getMobile())) {
            view.showToast(R.string.please_input_your_phone);
        } else if (!PhoneUtils2.isMobile(view.getMobile())) {//手机号不符合规则
            view.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
        } else {
            valid = true;
        }
        return valid;
    }

    private boolean validateCode() {
        boolean valid = false;
        if (TextUtils.isEmpty(view.getCode())) {
            view.showToast(R.string.please_input_verify_code);
        } else {
            valid = true;
        }
        return valid;
    }


    @Override
    public void release() {
        // Cancels outstanding MemberModel2 requests; the fragment calls this in onDestroy.
        service.cancelAll();
    }
}
