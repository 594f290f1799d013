package com.zalnevo.app.ui.order;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;

/**
 * Presenter and view roles of the cashier screen (CashierActivity and CashierPresenterImpl).
 * Presenters must be releasable.
 */
public interface InvoiceContract {

    interface Presenter extends Releasable {
        void checkPayResult();

        void setPayType(int type);

        void pay();

        void clearPaying();

        int getPayType();

        boolean canPay();

        void leaveCashier();
    }

    /**
     * Adds nothing beyond BaseView.
     */
    interface View extends BaseView {
    }
}
