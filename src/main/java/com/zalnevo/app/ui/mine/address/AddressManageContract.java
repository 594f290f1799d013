/*
 * Declares the address-manage screen's contract. The presenter loads the list, sets a default and
 * deletes an address. The view receives the list, errors and success signals, which it answers by
 * reloading.
 */
package com.zalnevo.app.ui.mine.address;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.AddressBean;

import java.util.List;

public interface AddressManageContract {
    interface ManageView extends BaseView {
        void showError(String errorCode, String message);

        void showAddresses(List<AddressBean> addressList);

        void onSetDefaultSuccess();

        void onDeleteSuccess();
    }

    /**
     * Extends Releasable so the activity can hand the presenter over for release.
     */
    interface ManagePresenter extends Releasable {
        void loadAddresses(int memberId, String token);

        void setDefaultAddress(AddressBean address);

        void deleteAddress(AddressBean address);
    }
}
