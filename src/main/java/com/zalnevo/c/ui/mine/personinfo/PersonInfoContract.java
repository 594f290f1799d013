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

        void setTaskId(String taskId);

        void uploadHead(String path);

        /**
         * The task id sent with it is the one from the last setTaskId call.
         */
        void updateInfo(String birth, String nickName, int sex);

        void loadMemberInfo();

        /**
         * The screen was opened for a member task: the task is reported done.
         */
        void handleTask(String taskId);

    }

}
