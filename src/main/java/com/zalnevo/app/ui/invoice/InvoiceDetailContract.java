/*
 * Declares what the invoice detail screen and its presenter exchange: the presenter filters
 * invoices, returns their image URLs, checks their state, saves the images and emails the
 * invoices, while the view adds nothing to BaseView.
 */
package com.zalnevo.app.ui.invoice;

import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.c.model.data.entity.OrderInvoiceOutputListBean;

import java.util.ArrayList;
import java.util.List;

public interface InvoiceDetailContract {
    interface Presenter extends Releasable{
        ArrayList<String> getInvoiceUrls();
        ArrayList<OrderInvoiceOutputListBean> filterValidInvoices(ArrayList<OrderInvoiceOutputListBean> invoices);
        void saveInvoicePictures(List<String> invoiceUrls);
        void sendInvoiceEmail(String orderStoreId, String mail);
        boolean areAllInvoicesValid(ArrayList<OrderInvoiceOutputListBean> invoices);

    }

    interface View extends BaseView{

    }
}
