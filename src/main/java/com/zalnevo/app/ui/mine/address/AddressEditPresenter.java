/*
 * Connects the address-edit view to an AddressModel created for each presenter. save and
 * checkNearby start requests, and their callbacks turn results into view calls: the loading
 * indicator, a toast, or a success signal. release cancels all of the model's pending requests.
 */
package com.zalnevo.app.ui.mine.address;

import com.zalnevo.app.model.AddressModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.AddrIsNearbyBean;
import com.zalnevo.c.model.data.entity.ReqAddrEditBean;

public class AddressEditPresenter implements AddressEditContract.EditPresenter {
    private AddressModel model;
    private AddressEditContract.EditView view;

    public AddressEditPresenter(AddressEditContract.EditView view) {
        this.view = view;
        model = new AddressModel();
    }

    @Override
    public void save(ReqAddrEditBean reqAddrEditBean, boolean isAddAddr) {
        // The loading indicator is shown only when adding a new address, but both callbacks hide
        // it. Hiding it when it was never shown is part of normal flow.
        if (isAddAddr) {
            view.showLoadingView(true);
        }
        model.saveAddress(reqAddrEditBean, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The view is told of the success before the loading indicator is hidden.
                view.onSaveSuccess();
                view.showLoadingView(false);
            }

            @Override
            public void onError(String errorCode, String err, Throwable t) {
                view.showToast(err);
                view.showLoadingView(false);
            }
        });
    }

    @Override
    public void checkNearby(String cityName, String latitude, String longitude, int shopId) {
        view.showLoadingView(true);
        model.checkAddressNearby(cityName, latitude, longitude, shopId,
                new ResultCallback<AddrIsNearbyBean>() {
                    @Override
                    public void onSuccess(AddrIsNearbyBean result) {
                        // A nearShop value of exactly 1 maps to true. Any other value, including
                        // 0, maps to false.
                        view.showNearbyResult(result.getNearShop() == 1);
                    }

                    @Override
                    public void onError(String errorCode, String err, Throwable t) {
                        view.showToast(err);
                        view.showLoadingView(false);
                    }
                });
    }

    @Override
    public void release() {
        // Cancels through the shared model, so it covers both save and nearby requests.
        model.cancelAll();
    }
}
