/*
 * Defines the calls between the invoice order view and InvoicePresenter. The presenter validates
 * goods into a cart, holds the chosen invoice and creates the order.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.CardGoodsInfoBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.InvoiceBean;
import com.zalnevo.c.model.data.entity.InvoiceTypeBean;
import com.zalnevo.c.model.data.entity.ResCartBean;

import java.util.List;

public interface InvoiceContract {

    interface View2 extends BaseView {
        void onOrderLaunched();

        void showCartInfo(final ResCartBean cartInfo);
    }

    interface Presenter extends Releasable {
        void createOrder(CardGoodsInfoBean goodsInfo);

        void loadCartInfo(GoodsBean goods);

        void setInvoice(InvoiceBean invoice);

        InvoiceBean getInvoice();

        /**
         * InvoicePresenter answers this and getSupportType from the cart stored by loadCartInfo,
         * so both need that load to have succeeded first.
         */
        List<InvoiceTypeBean> getInvoiceTypes();

        int getSupportType();
    }

}
