/*
 * Pairs the member code screen with its presenter: the presenter loads member info and codes and
 * drives the refresh timer, and the view renders the results, errors and code checks.
 */
package com.zalnevo.c.ui.mine.membercode;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.c.model.data.entity.MemberBean;

public interface MemberCodeContract {

    interface MemberCodeView extends BaseView {
        void showMemberInfo(MemberBean member);

        void showMemberCode(String code);

        /**
         * The server gave no code: the view shows the one it builds from the member id.
         */
        void showLocalMemberCode(String message);

        void onMemberCodeError(String message);

        void onMemberCodeResult(String code, String result);
    }

    interface MemberCodePresenter {
        void loadMemberInfo();

        void startRefresh();

        void stopRefresh();

        void detach();
    }
}
