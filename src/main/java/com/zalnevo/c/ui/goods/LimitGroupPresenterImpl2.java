/*
 * Presenter for the limited-time group list screen: it forwards list, goods-page, join-check,
 * recent-activity and share-link requests to one ActivityModel and hands each result to the
 * matching view callback. Failures are shown as toasts, except in joinGroup, whose failure goes to
 * showGroupOver. The calls are independent, and the presenter keeps no state beyond the view and
 * the model.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.model.ActivityModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.LatelyInfoBean;
import com.zalnevo.c.model.data.entity.LimitGroupGoodsBean;
import com.zalnevo.c.model.data.entity.LimitGroupListBean;
import com.zalnevo.c.model.data.entity.ShareShortLinkBean;

import java.util.List;

/**
 * 限时拼团列表界面presenter
 */

public class LimitGroupPresenterImpl2 implements GroupGoodsContract.GroupGoodsPresenter {
    private GroupGoodsContract.GroupGoodsView view;
    private ActivityModel model;

    public LimitGroupPresenterImpl2(GroupGoodsContract.GroupGoodsView view) {
        this.view = view;
        model = new ActivityModel();
    }

    @Override
    public void loadGroupListAll(final boolean showLoadingView) {
        // The loading view appears only when asked for, but both callbacks hide it either way.
        if (showLoadingView) view.showLoadingView(true);
        // The list request always uses the fixed arguments 40 and 1, so this presenter does no
        // paging for the list.
        model.getOtoLimitGroupList(40, 1, new ResultCallback<LimitGroupListBean>() {
            @Override
            public void onSuccess(LimitGroupListBean data) {
                view.showLoadingView(false);
                view.showGroupList(data);
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void loadGoodsPage(int page, int rows, int proId) {
        // page, rows and proId are passed through unchanged, and the goods list goes to the view
        // as returned.
        model.getOtoLimitGroupGoods(page, rows, proId, new ResultCallback<List<LimitGroupGoodsBean>>() {
            @Override
            public void onSuccess(List<LimitGroupGoodsBean> data) {
                view.showGroupGoods(data);
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void joinGroup(boolean createGroup, int groupId, int skuId, int proId) {
        // A passing check leads straight to view.buyNow, and any error message goes to
        // showGroupOver instead of a toast.
        model.validateJoinGroupBuy(createGroup, groupId, skuId, proId, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.buyNow();
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showGroupOver(msg);
            }
        });
    }

    @Override
    public void loadLatelyInfo(int proId) {
        model.getLatelyInfo(proId, new ResultCallback<List<LatelyInfoBean>>() {
            @Override
            public void onSuccess(List<LatelyInfoBean> list) {
                view.showLatelyInfo(list);
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void createShareLink(String path, int goodsId, int groupId, int proId, int sectionId, int type) {
        // The current shop id is parsed with Integer.parseInt before the request. A non-numeric id
        // throws NumberFormatException, and then no request is sent.
        model.getShareShortLink(Integer.parseInt(DqgApplication.getShopId(DqgApplication.getAppContext())), path, goodsId, groupId, proId, sectionId, type, new ResultCallback<ShareShortLinkBean>() {
            @Override
            public void onSuccess(ShareShortLinkBean data) {
                view.showShareLink(data);
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void release() {
        model.cancelAll();
    }
}
