package com.zalnevo.app.ui.order;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;

/**
 * Presenter and view roles for invoice choice. Presenters must be releasable.
 */
public interface InvoiceContract {

    interface Presenter extends Releasable {
        void showInvoiceTypes();

        void setInvoiceType(int type);

        void showInvoiceForm();

        void hideInvoiceForm();

        int getInvoiceType();

        boolean isInvoiceEnabled();

        void refreshInvoice();
    }

    /**
     * Adds nothing beyond BaseView.
     */
    interface View extends BaseView {
    }
}
