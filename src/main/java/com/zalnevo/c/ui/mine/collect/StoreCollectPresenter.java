/*
 * Backs the favourite-stores fragment by routing add, remove and paged-load requests to a
 * GoodsCollectModel it owns, here named repository, and answering through StoreView callbacks.
 * Removals and loads toggle the view's loading indicator, and every callback path switches it off.
 * The fragment then reads its own paging flags inside showCollects or onLoadFailed. Each load
 * passes the shop id that the application returns for the view's context.
 */
package com.zalnevo.c.ui.mine.collect;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.model.GoodsCollectModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.StoreCollectBean;

import java.util.List;

public class StoreCollectPresenter implements StoreCollectContract.StorePresenter {

    private StoreCollectContract.StoreView view;

    /**
     * Created with the presenter and used for every request and for cancellation in release.
     */
    private GoodsCollectModel repository;


    public StoreCollectPresenter(StoreCollectContract.StoreView view) {
        this.view = view;
        repository = new GoodsCollectModel();
    }


    @Override
    public void collect(String dataId, String type) {
        // Untyped callback whose result is ignored; StoreCollectFragment leaves onCollectSuccess
        // empty.
        repository.addCollect(dataId, type, new ResultCallback() {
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
    public void deleteStore(String dataId, String type) {
        // Shown here and hidden in both branches before the view is told the outcome.
        view.showLoadingView(true);
        repository.cancelCollect(dataId, type, new ResultCallback() {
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
    public void loadStores(String pageIndex, String pageSize, boolean showLoadingView) {
        // The caller's flag decides only whether the indicator appears; loadMore passes false, and
        // loadFirstPage passes false after a pull or a delete.
        view.showLoadingView(showLoadingView);
        String shopId = DqgApplication.getShopId(view.getContext());
        repository.loadStoreCollects(pageIndex, pageSize, shopId, new ResultCallback<List<StoreCollectBean>>() {
            @Override
            public void onSuccess(List<StoreCollectBean> result) {
                view.showLoadingView(false);

                // A null result reaches showCollects unchanged, where the fragment rolls back
                // pageIndex for a load-more.
                view.showCollects(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable e) {
                // Order on failure: hide loading, toast, let the fragment clear its paging flags
                // via onLoadFailed, then show the error page.
                view.showLoadingView(false);
                view.showToast(errorMessage);
                view.onLoadFailed();
                view.showError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void release() {
        // Cancels through the model this presenter created.
        repository.cancelAll();
    }
}
