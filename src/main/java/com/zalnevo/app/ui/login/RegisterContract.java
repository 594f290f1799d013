/*
 * Declares a registration-style screen: the view supplies phone, password and code and can start a
 * countdown, expire the session or close; the releasable presenter registers, requests codes and
 * validates input.
 */
package com.zalnevo.app.ui.login;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;

public interface RegisterContract {
    interface View2 extends BaseView {
        String getPhone();

        String getPassword();

        String getVerifyCode();

        boolean isSubmitEnabled();

        /**
         * 开始倒计时
         */
        void startCountDown();

        void onSessionExpired();

        void closePage();
    }

    interface Presenter extends Releasable {
        /**
         * 提交信息
         */
        void register();

        /**
         * 发送验证码
         */
        void sendVerifyCode();

        boolean checkInput();
    }
}
