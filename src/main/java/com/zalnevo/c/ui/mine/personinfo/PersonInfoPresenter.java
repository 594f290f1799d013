/*
 * Carries the person-info screen's requests to a MemberModel2 and sends each result back to the
 * view: uploading an avatar, saving birth date, nickname and sex, loading the member record and
 * reporting a finished task. Each call is asynchronous, and the view hears back through
 * onHeadUploaded, onInfoUpdated, showMemberInfo or showToast. The task id from setTaskId is state
 * read later by updateInfo, so it must be set before saving. release cancels the model's pending
 * calls.
 */
package com.zalnevo.c.ui.mine.personinfo;

import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.model.MemberModel2;
import com.zalnevo.c.model.manager.OrderTaskHelper;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.c.model.callback.ResultCallback;

public class PersonInfoPresenter implements PersonInfoContract.Presenter {


    /**
     * Task type sent with every submitInfo call.
     */
    private static final String TASK_TYPE = "206";
    private MemberModel2 model;
    private PersonInfoContract.View2 view;
    /**
     * Sent as "0" unless setTaskId has been called first.
     */
    private String taskId = "0";

    public PersonInfoPresenter(PersonInfoContract.View2 view) {
        this.view = view;
        model = new MemberModel2();
    }

    @Override
    public void handleTask(String taskId) {
        // Integer.valueOf throws NumberFormatException for a null or non-numeric id before any
        // request starts; "12" becomes 12.
        model.submitTask(Integer.valueOf(taskId), 0, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // On success only member data is refreshed; the view is not called.
                OrderTaskHelper.refreshMemberInfo();
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showToast(message);
            }
        });
    }

    @Override
    public void release() {
        model.cancelAll();
    }

    @Override
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public void uploadHead(String path) {
        model.uploadFile(path, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.onHeadUploaded();
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                // Shows a fixed message through ToastUtils rather than the server message that the
                // other callbacks pass to the view.
                ToastUtils.show("您的头像上传失败，请稍后重试");
            }
        });
    }

    @Override
    public void updateInfo(String birth, String nickName, int sex) {
        // taskId is read when this runs, so a later setTaskId affects only later saves.
        model.submitInfo(birth, nickName, sex, taskId, TASK_TYPE, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.onInfoUpdated();
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showToast(message);
            }
        });
    }

    @Override
    public void loadMemberInfo() {
        model.getMemberInfo(new ResultCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean result) {
                view.showMemberInfo(result);
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showToast(message);
            }
        });
    }
}
