/*
 * Fetches one group-buy's details through ActivityModel, showing the loading view while the
 * request runs. It passes the result to showGroupDetail, or shows the error message as a toast.
 * release cancels the model's outstanding requests.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.model.ActivityModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.GroupDetailBean;

public class GroupDetailPresenter3 implements GroupDetailContract2.Presenter {

    private GroupDetailContract2.View2 view;

    private ActivityModel model;

    public GroupDetailPresenter3(GroupDetailContract2.View2 view) {
        this.view = view;
        this.model = new ActivityModel();
    }

    @Override
    public void loadGroupDetail(String groupId, String orderId) {
        view.showLoadingView(true);
        model.getGroupDetail(groupId, orderId, new ResultCallback<GroupDetailBean>() {
            @Override
            public void onSuccess(GroupDetailBean groupDetailBean) {
                // The loading view is hidden before the detail is shown; on error the user gets
                // only a toast.
                view.showLoadingView(false);
                view.showGroupDetail(groupDetailBean);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(errorMessage);
            }
        });
    }

    @Override
    public void release() {
        model.cancelAll();
    }
}
