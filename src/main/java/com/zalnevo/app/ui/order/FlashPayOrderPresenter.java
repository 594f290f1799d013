/*
 * Reuses OrderConfirmPresenter2 for ordering and payment and overrides only
 * getSupportedInvoiceType, returning 0 for both O2O and non-O2O orders.
 */
package com.zalnevo.app.ui.order;

import com.zalnevo.c.model.modelbean.OrderStoreBean;

import java.util.List;

/**
 * 闪购下单（不开发票，TYPE_FLASH_PAY_NO_INVOICE）：下单与支付同 OrderConfirmPresenter2，门店不支持发票
 */
public class FlashPayOrderPresenter extends OrderConfirmPresenter2 {

    public FlashPayOrderPresenter(OrderConfirmContract.OrderConfirmView view, List<OrderStoreBean> beans) {
        super(view, beans);
    }

    @Override
    public int getSupportedInvoiceType(boolean isO2O) {
        return 0;
    }
}
