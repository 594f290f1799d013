/*
 * Links the goods favourites screen to a GoodsCollectModel created per presenter, translating add,
 * remove and paged-load requests into model calls and their callbacks into GoodsView updates.
 * Removing and loading wrap the request in the view's loading indicator, which every callback path
 * hides again. Adding reports only success or an error toast. Each load sends the shop id read
 * from the application using the view's context.
 */
package com.zalnevo.c.ui.mine.collect;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.model.GoodsCollectModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.GoodsCollectBean;

import java.util.List;

public class GoodsCollectPresenter implements GoodsCollectContract.GoodsPresenter {

    private GoodsCollectContract.GoodsView view;

    /**
     * One model per presenter, created in the constructor and cancelled in release.
     */
    private GoodsCollectModel goodsCollectModel;


    public GoodsCollectPresenter(GoodsCollectContract.GoodsView view) {
        this.view = view;
        goodsCollectModel = new GoodsCollectModel();
    }


    @Override
    public void collect(String dataId, String type) {
        // Raw callback: the Object result is discarded and only onCollectSuccess is forwarded.
        goodsCollectModel.addCollect(dataId, type, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.onCollectSuccess();
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable e) {
                view.showToast(errorMessage);
            }
        });
    }

    @Override
    public void deleteGoods(String dataId, String type) {
        // Paired with showLoadingView(false) in both branches below, so the indicator cannot stay
        // visible after the request ends.
        view.showLoadingView(true);
        goodsCollectModel.cancelCollect(dataId, type, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.showLoadingView(false);
                view.onDeleteSuccess();
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable e) {
                view.showLoadingView(false);
                view.showToast(errorMessage);
            }
        });
    }

    @Override
    public void loadGoods(String pageIndex, String pageSize, boolean showLoadingView) {
        // showLoadingView decides only the initial state; the callbacks always hide the indicator.
        view.showLoadingView(showLoadingView);
        String shopId = DqgApplication.getShopId(view.getContext());
        goodsCollectModel.loadGoodsCollects(pageIndex, pageSize, shopId, new ResultCallback<List<GoodsCollectBean>>() {
            @Override
            public void onSuccess(List<GoodsCollectBean> result) {
                view.showLoadingView(false);

                // Forwarded as received, including null, which the view must accept.
                view.showGoods(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable e) {
                // Order on failure: hide loading, toast, let the view reset its paging state via
                // onLoadFailed, then show the error page.
                view.showLoadingView(false);
                view.showToast(errorMessage);
                view.onLoadFailed();
                view.showError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void release() {
        // Delegates cancellation to the model instance created in the constructor.
        goodsCollectModel.cancelAll();
    }
}
