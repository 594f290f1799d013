/*
 * Declares the presenter and view pair for code login: the presenter sends a code and can be
 * released, and the view supplies the typed phone and code and controls the countdown.
 */
package com.zalnevo.c.ui.login.fragment;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;

public interface LoginContract {

    interface FastLoginPresenter extends Releasable{
        void sendCode(boolean isVerify);
    }

    interface FastLoginView extends BaseView{

        String getMobile();

        String getCode();

        void resetCodeState();

        void startCodeCountdown();
    }
}
