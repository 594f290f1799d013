/*
 * Declares the login screen's view, which supplies mobile, password and code and takes login and
 * session callbacks, and its releasable presenter for password or code login and code requests.
 */
package com.zalnevo.app.ui.login;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;

public interface LoginContract {
    interface View2 extends BaseView {

        void showPasswordLogin();

        void showCodeLogin();

        String getMobile();

        String getPassword();

        String getVerifyCode();

        void onSessionExpired();

        void closePage();

        void onLoginFinished();
    }

    interface Presenter extends Releasable {
        void loginWithPassword();

        void setOpenMainAfterLogin(boolean on);

        void loginWithCode();

        void sendVerifyCode();
    }
}
