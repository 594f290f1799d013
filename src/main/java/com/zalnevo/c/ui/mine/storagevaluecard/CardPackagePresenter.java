/*
 * Loads either the current card packages or the history packages through one BuyCardModel, and
 * routes each result to its own view method. Both requests hide the loading indicator when they
 * finish, on success or error, but neither shows it here. Both go through the same model instance,
 * so release asks that model to cancel all of its requests at once.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import com.zalnevo.app.model.BuyCardModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CardPackageBean;

public class CardPackagePresenter implements CardPackageContract.Presenter {

    private CardPackageContract.View2 view;
    private BuyCardModel model;

    public CardPackagePresenter(CardPackageContract.View2 view) {
        this.view = view;
        model = new BuyCardModel();
    }

    @Override
    public void loadPackages() {
        model.loadCardPackages(new ResultCallback<CardPackageBean>() {
            @Override
            public void onSuccess(CardPackageBean result) {
                // The indicator is hidden before the data is shown.
                view.showLoadingView(false);
                view.showPackage(result);
            }

            @Override
            public void onError(String errorCode, String errorMsg, Throwable t) {
                view.showLoadingView(false);
                view.showToast(errorMsg);
                // Only the current-package load falls back to an empty state on failure; the
                // history load below just shows the toast.
                view.showEmptyState();
            }
        });
    }

    @Override
    public void loadHistoryPackages() {
        model.loadHistoryCardPackages(new ResultCallback<CardPackageBean>() {
            @Override
            public void onSuccess(CardPackageBean result) {
                view.showLoadingView(false);
                view.showHistoryPackages(result);
            }

            @Override
            public void onError(String code, String errorMsg, Throwable t) {
                view.showLoadingView(false);
                view.showToast(errorMsg);
            }
        });
    }

    @Override
    public void release() {
        model.cancelAll();
    }

}
