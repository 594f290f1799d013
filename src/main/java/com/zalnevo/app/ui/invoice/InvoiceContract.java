package com.zalnevo.app.ui.invoice;

import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.c.model.data.entity.InvoiceBean;
import com.zalnevo.c.model.data.entity.InvoiceTitleBean;
import com.zalnevo.c.model.data.entity.InvoiceTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP contract for the invoice entry screen. The View2 receives types, titles and the submit
 * outcome.
 */
public interface InvoiceContract {
    interface View2 extends BaseView {
        void showInvoiceTypes(ArrayList<InvoiceTypeBean> invoiceTypeBeen);

        void showInvoiceTitles(List<InvoiceTitleBean> invoiceTitleBeen);

        void onSubmitSuccess();

        /**
         * A failure carries a code, a message and the cause.
         */
        void onContentTypesLoadFailed(String code, String msg, Throwable error);
    }

    interface Presenter extends Releasable {
        ArrayList<InvoiceTypeBean> getInvoiceTypes();

        /**
         * Maps a store type to the open party sent with the invoice requests: 1 for global
         * choose, 2 for deemed choose, 3 for store type 380, else 0.
         */
        int getOpenParty(int storeType);

        void loadInvoiceTitles(int openParty);

        void loadInvoice(int openParty);

        void loadInvoiceContentTypes(int type);

        void submitInvoiceInfo(int invoiceContentType, String invoiceNo, int invoicePaperOrElectronic, String invoiceTitle, int invoiceType, int openParty, String orderId, String orderStoreId);

        InvoiceBean buildInvoiceBean(int invoicePaperOrElectronic, ArrayList<InvoiceTypeBean> checkedContentTypes);
    }
}
