package com.zalnevo.c.ui.mine.personinfo;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.MemberBean;

/**
 * Contract between the person-info screen and its presenter.
 */
public interface PersonInfoContract {


    interface View2 extends BaseView {
        void onHeadUploaded();

        void onInfoUpdated();

        void showMemberInfo(MemberBean memberInfo);
    }

    interface Presenter extends Releasable {

        void setSex(String sex);

        void uploadHead(String path);

        /**
         * sex is not a parameter here. It is taken from the last setSex call.
         */
        void updateInfo(String nickName, String birthday, int healthReport);

        void loadMemberInfo();

        /**
         * The screen was opened for a member task: the task is reported done.
         */
        void handleTask(String taskId);

    }

}
