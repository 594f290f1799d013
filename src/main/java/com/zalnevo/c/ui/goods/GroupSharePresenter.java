/*
 * Backs the group-buy share screen with one ActivityModel. It loads group details through
 * getOtoGroupDetail, checks whether a group may be created or joined, and requests a short share
 * link for the current shop. Details and links go to their show methods, and a passed check opens
 * the order input. A failed join check goes to showJoinGroupError, while other errors become
 * toasts. release cancels the model's outstanding requests.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.model.ActivityModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.GroupDetailBean;
import com.zalnevo.c.model.data.entity.ShareShortLinkBean;

public class GroupSharePresenter implements GroupShareContract2.Presenter {

    private GroupShareContract2.View2 view;

    private ActivityModel model;

    public GroupSharePresenter(GroupShareContract2.View2 view) {
        this.view = view;
        this.model = new ActivityModel();
    }

    @Override
    public void loadGroupDetail(String groupId, String orderId) {
        view.showLoadingView(true);
        // Arguments are used by position: the first goes out as the group id, the second as the
        // order id.
        model.getOtoGroupDetail(groupId, orderId, new ResultCallback<GroupDetailBean>() {
            @Override
            public void onSuccess(GroupDetailBean groupDetailBean) {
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
    public void validateJoinGroup(boolean createGroup, int groupId, int skuId, int proId) {
        // createGroup and the ids are passed on unchanged; the success result is not read, and
        // success only opens the order input.
        model.validateJoinGroupBuy(createGroup, groupId, skuId, proId, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.openGroupOrderInput();
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                // A failed join check shows its message through showJoinGroupError.
                view.showJoinGroupError(errorMessage);
            }
        });
    }

    @Override
    public void createShareLink(String path, int goodsId, int groupId, int proId, int sectionId, int type) {
        // The shop id comes from the application context and is parsed with Integer.parseInt, so
        // it must be numeric text. For example, "12" is sent as 12, while null or non-numeric text
        // throws NumberFormatException before any request is made.
        model.getShareShortLink(Integer.parseInt(DqgApplication.getShopId(DqgApplication.getAppContext())), path, goodsId,
                groupId, proId, sectionId, type, new ResultCallback<ShareShortLinkBean>() {
                    @Override
                    public void onSuccess(ShareShortLinkBean shareShortLinkBean) {
                        view.showShareLink(shareShortLinkBean);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        view.showToast(errorMessage);
                    }
                });
    }

    @Override
    public void release() {
        model.cancelAll();
    }
}
