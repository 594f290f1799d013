/*
 * Pairs an address view, which receives near and far address lists, with a presenter that loads
 * those addresses and can be released.
 */
package com.zalnevo.app.ui.order;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.AddressBean;

import java.util.List;

public interface OrderContract {
    interface AddressView extends BaseView {
        void showAddresses(List<AddressBean> addresses);

        void showFarAddresses(List<AddressBean> addresses);
    }

    interface Presenter extends Releasable {
        void loadAddresses();
    }
}
