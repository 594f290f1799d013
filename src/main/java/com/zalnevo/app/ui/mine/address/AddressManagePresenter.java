/*
 * Runs the address list, set-default and delete requests through an AddressModel created for each
 * presenter. Each request shows the loading indicator, and both of its callbacks hide it.
 * Set-default and delete success only signal the view, which then reloads the list; their errors
 * show a toast. A load error also shows the error page. release cancels all of the model's pending
 * requests.
 */
package com.zalnevo.app.ui.mine.address;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.model.AddressModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.AddressBean;

import java.util.List;

public class AddressManagePresenter implements AddressManageContract.ManagePresenter {
    private AddressManageContract.ManageView view;
    private AddressModel model;

    public AddressManagePresenter(AddressManageContract.ManageView view) {
        this.view = view;
        model = new AddressModel();
    }

    @Override
    public void release() {
        model.cancelAll();
    }

    @Override
    public void loadAddresses(int memberId, String token) {
        // Both callbacks hide the loading indicator before reporting anything else, so the
        // indicator is gone before the list or error appears.
        view.showLoadingView(true);
        model.loadAddressList(new ResultCallback<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> addressBeens) {
                view.showLoadingView(false);
                view.showAddresses(addressBeens);
            }

            @Override
            public void onError(String errorCode, String err, Throwable t) {
                view.showLoadingView(false);
                view.showToast(err);
                // The same message is shown twice, as a toast and on the error page, which also
                // offers a retry.
                view.showError(errorCode, err);
            }
        });
    }

    @Override
    public void setDefaultAddress(AddressBean address) {
        view.showLoadingView(true);
        // The login member is looked up separately for the id and for the token. Integer.parseInt
        // throws NumberFormatException if the member id is not a decimal integer, before any
        // request is sent.
        model.setAddressDefault(address.getAddrId(), 1,
                Integer.parseInt(DqgApplication.getLoginMember(view.getContext()).getMemberId()),
                DqgApplication.getLoginMember(view.getContext()).getToken(), new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        view.showLoadingView(false);
                        view.onSetDefaultSuccess();
                    }

                    @Override
                    public void onError(String errorCode, String err, Throwable t) {
                        view.showLoadingView(false);
                        view.showToast(err);
                    }
                });
    }

    @Override
    public void deleteAddress(AddressBean address) {
        view.showLoadingView(true);
        // Same member lookup as setDefaultAddress. Only the address's addrId is sent, not the
        // whole bean.
        model.deleteAddress(address.getAddrId(),
                Integer.parseInt(DqgApplication.getLoginMember(view.getContext()).getMemberId()),
                DqgApplication.getLoginMember(view.getContext()).getToken(), new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        view.showLoadingView(false);
                        // The view reacts by reloading the list, so the deleted row is removed by
                        // a fresh fetch, not by editing the adapter.
                        view.onDeleteSuccess();
                    }

                    @Override
                    public void onError(String errorCode, String err, Throwable t) {
                        view.showLoadingView(false);
                        view.showToast(err);
                    }
                });
    }
}
