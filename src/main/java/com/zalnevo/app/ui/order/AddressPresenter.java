/*
 * Loads the deliverable addresses for the current shop and passes them to an address view, either
 * as one list or split into near and far lists. loadAddresses shows a loading indicator, asks
 * AddressModel for the addresses, and in the callback hides the indicator and fills both view
 * lists. release cancels any pending requests on the same model, so it belongs in the view's
 * teardown.
 */
package com.zalnevo.app.ui.order;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.model.AddressModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class AddressPresenter implements OrderContract.Presenter {
    private OrderContract.AddressView view;
    private AddressModel addressModel;
    /**
     * When true, onSuccess splits the result by getIsFar(); when false, every address goes to the
     * main list and the far list stays empty.
     */
    private boolean filterFar;

    public AddressPresenter(OrderContract.AddressView view, boolean filterFar) {
        this.view = view;
        addressModel = new AddressModel();
        this.filterFar = filterFar;
    }

    @Override
    public void release() {
        addressModel.cancelAll();
    }

    @Override
    public void loadAddresses() {
        view.showLoadingView(true);
        // The shop id is read from the application for the view's context and converted to an int
        // before the request is sent.
        addressModel.loadDeliverableAddresses(
                Integer.valueOf(DqgApplication.getShopId(view.getContext())).intValue(), new ResultCallback<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> bean) {
                view.showLoadingView(false);
                List<AddressBean> addresses = new ArrayList<>();
                List<AddressBean> farAddressList = new ArrayList<>();
                if (filterFar) {
                    if (bean != null) {
                        // Walks the list from the end, so both output lists come out in reverse of
                        // the received order, e.g. [A near, B far, C near] gives addresses [C, A]
                        // and far [B].
                        for (int i = bean.size() - 1; i >= 0; i--) {
                            AddressBean address = bean.get(i);
                            // Only an isFar value of exactly 0 counts as near; any other value
                            // sends the address to the far list.
                            if (address.getIsFar() == 0) {
                                addresses.add(address);
                            } else {
                                farAddressList.add(address);
                            }
                        }
                    }
                } else if (bean != null) {
                    addresses.addAll(bean);
                }
                // On success both view methods receive non-null lists, empty when bean is null.
                view.showAddresses(addresses);
                view.showFarAddresses(farAddressList);
            }

            @Override
            public void onError(String code, String msg, Throwable err) {
                view.showLoadingView(false);
                view.showToast(msg);
                // On error both lists are passed as null rather than empty, so the view methods
                // must accept null.
                view.showAddresses(null);
                view.showFarAddresses(null);
            }
        });
    }

}
