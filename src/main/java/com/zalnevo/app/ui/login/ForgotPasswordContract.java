/*
 * Declares the two sides of the forgot-password screen: a view that supplies the typed phone, code
 * and new password and takes countdown and success callbacks, and a releasable presenter that
 * sends the code, submits the reset and can log in afterwards.
 */
package com.zalnevo.app.ui.login;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;

public interface ForgotPasswordContract {
    interface View2 extends BaseView {
        /**
         * 开始倒计时
         */
        void showCodeCountdown();

        void onCodeRequested();

        /**
         * 获取手机号码
         */
        String getPhone();

        /**
         * 获取验证码
         */
        String getCode();

        /**
         * 获取密码
         */
        String getPassword();

        /**
         * 密码修改成功
         */
        void onPasswordReset();

        /**
         * 关闭页面
         */
        void closePage();
    }

    interface Presenter extends Releasable {
        /**
         * 发送验证码
         */
        void sendVerifyCode();

        /**
         * 提交（修改密码）
         */
        void resetPassword();

        /**
         * ResetPwdActivity calls this after a successful reset when no user is logged in.
         */
        void fastLogin();
    }
}
