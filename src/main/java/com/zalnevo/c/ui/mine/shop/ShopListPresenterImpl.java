/*
 * Loads shops near the saved address record through ShopModel and reports the result to the view.
 * The loading indicator is turned on at the start and turned off on the no-address, success and
 * error paths alike. release cancels the model's pending requests.
 */
package com.zalnevo.c.ui.mine.shop;

import com.zalnevo.app.model.ShopModel;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.entity.HomeShopListBean;

public class ShopListPresenterImpl implements ShopListContract.ShopListPresenter {

    private ShopModel model;
    private ShopListContract.ShopListView view;

    public ShopListPresenterImpl(ShopListContract.ShopListView view) {
        this.view = view;
        this.model = new ShopModel();
    }

    @Override
    public void loadShops(boolean showLoading) {
        view.showLoadingView(showLoading);
        // 当前所在的位置
        final AddrSearchRecordDbBean addressBean = DqgApplication.getAddrSearchRecord(view.getContext());
        // With no saved address there is no location to search around. The loading view is hidden
        // and neither showShopList nor showError is called, so the screen stays as it was.
        if (addressBean == null) {
            view.showLoadingView(false);
            return;
        }


        String lat = addressBean.getLatitude();
        String lng = addressBean.getLongitude();

        // Coordinates are stored as strings and parsed here. The model takes longitude first, then
        // latitude.
        model.loadHomeShops(Double.valueOf(lng), Double.valueOf(lat), new ResultCallback<HomeShopListBean>() {
            @Override
            public void onSuccess(HomeShopListBean data) {
                view.showLoadingView(false);
                view.showShopList(data);
            }

            @Override
            public void onError(String errorCode, String error, Throwable e) {
                view.showError(errorCode, error);
                view.showLoadingView(false);
            }
        });
    }

    @Override
    public void release() {
        model.cancelAll();
    }
}
