/*
 * Fetches one group's detail through the activity model and hands it to the view, showing a
 * loading state during the request and a toast on error; release cancels any pending request.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.model.ActivityModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.GroupDetailBean;

public class GroupDetailPresenter implements GroupDetailContract.Presenter {
    private GroupDetailContract.View2 view;
    private ActivityModel model;

    public GroupDetailPresenter(GroupDetailContract.View2 view) {
        this.view = view;
        model = new ActivityModel();
    }

    @Override
    public void loadGroupDetail(String groupId, String orderId) {
        view.showLoadingView(true);
        // Both ids are passed through unchanged, and the view receives the bean exactly as the
        // callback delivers it.
        model.getGroupDetail(groupId, orderId, new ResultCallback<GroupDetailBean>() {
            @Override
            public void onSuccess(GroupDetailBean bean) {
                view.showLoadingView(false);
                view.showGroupDetail(bean);
            }

            @Override
            public void onError(String errorCode, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    @Override
    public void release() {
        model.cancelAll();
    }
}
