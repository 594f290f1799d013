/*
 * Declares the two sides of the address-edit screen. The presenter saves an address or checks
 * whether a location is near a shop, and the view receives save success and the nearby result. The
 * presenter extends Releasable so that its pending work can be released.
 */
package com.zalnevo.app.ui.mine.address;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.ReqAddrEditBean;

public interface AddressEditContract {
    /**
     * Implemented by AddressEditPresenter, which passes each request to an AddressModel.
     */
    interface EditPresenter extends Releasable {
        void save(ReqAddrEditBean reqAddrEditBean, boolean isAddAddr);

        /**
         * 判断地址是否在店铺附近，并显示
         */
        void checkNearby(String cityName, String latitude, String longitude, int shopId);
    }

    interface EditView extends BaseView {
        void onSaveSuccess();

        void showNearbyResult(boolean isNearby);
    }
}
