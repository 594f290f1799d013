/*
 * Adds invoice handling on top of OrderBasePresenter. It exposes the cart's invoice types, turns
 * the cart's invoice support code into the type the order screen should offer, and keeps the
 * chosen invoice in a public field.
 */
package com.zalnevo.app.ui.order;

import com.zalnevo.c.model.data.entity.InvoiceBean;
import com.zalnevo.c.model.data.entity.InvoiceTypeBean;
import com.zalnevo.c.ui.order.presenter.OrderBasePresenter;

import java.util.List;

public abstract class InvoicePresenter extends OrderBasePresenter {
    public InvoiceBean invoice;

    public InvoicePresenter(OrderConfirmContract.OrderConfirmView view) {
        super(view);
    }

    @Override
    public List<InvoiceTypeBean> getInvoiceTypes() {
        return cartBean.getInvoiceList();
    }

    @Override
    public int getSupportedInvoiceType(boolean isO2O) {
        int invoiceType = 0;
        if (cartBean != null) {
            // For O2O carts, code 1 becomes 0 and code 3 becomes 2, so 3 returns 2. Any other code
            // passes through unchanged, and so does every code for non-O2O carts. With no cart the
            // result stays 0.
            if (isO2O) {
                switch (cartBean.getInvoiceSupportType()) {
                    case 1:
                        invoiceType = 0;
                        break;
                    case 3:
                        invoiceType = 2;
                        break;
                    default:
                        invoiceType = cartBean.getInvoiceSupportType();
                        break;
                }
            } else {
                invoiceType = cartBean.getInvoiceSupportType();
            }
        }
        return invoiceType;
    }

    @Override
    public void setInvoice(InvoiceBean bean) {
        this.invoice = bean;
    }
}
