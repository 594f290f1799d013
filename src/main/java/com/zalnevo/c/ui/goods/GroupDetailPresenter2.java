/*
 * Fetches a group detail and builds a share short link through one ActivityModel, handing each
 * result to the view. The two calls are independent: loadGroupDetail shows and hides the loading
 * view, while createShareLink runs without one. On error both only show the message as a toast,
 * with no separate error callback to the view.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.c.model.data.entity.GroupDetailBean;
import com.zalnevo.c.model.data.entity.ShareShortLinkBean;
import com.zalnevo.app.model.ActivityModel;
import com.zalnevo.c.model.callback.ResultCallback;

public class GroupDetailPresenter2 implements GroupShareContract.Presenter {


    private GroupShareContract.View2 view;
    private ActivityModel model;

    public GroupDetailPresenter2(GroupShareContract.View2 view) {
        this.view = view;
        this.model = new ActivityModel();
    }


    @Override
    public void loadGroupDetail(String groupId, String orderId) {
        view.showLoadingView(true);
        // groupId and orderId are passed through unchanged, and the loading view is lowered before
        // the detail is shown.
        model.getOtoGroupDetail(groupId, orderId, new ResultCallback<GroupDetailBean>() {
            @Override
            public void onSuccess(GroupDetailBean entity) {

                view.showLoadingView(false);
                view.showGroupDetail(entity);
            }

            @Override
            public void onError(String errorCode, String errorMsg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(errorMsg);
            }
        });

    }

    @Override
    public void createShareLink(int shopId, String path, int goodsId, int groupId, int proId, int sectionId, int type) {

        // All seven arguments go to getShareShortLink as given, with no checks here.
        model.getShareShortLink(shopId, path, goodsId, groupId, proId, sectionId, type, new ResultCallback<ShareShortLinkBean>() {
            @Override
            public void onSuccess(ShareShortLinkBean shareShortLinkBean) {
                view.showShareLink(shareShortLinkBean);
            }

            @Override
            public void onError(String errorCode, String errorMsg, Throwable e) {
                view.showToast(errorMsg);
            }
        });

    }

    @Override
    public void release() {
        model.cancelAll();
    }


}
