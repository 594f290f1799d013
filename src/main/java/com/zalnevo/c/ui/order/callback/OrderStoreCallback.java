/*
 * Reports taps on a store row's invoice, pick time, goods list and dine time, and packing toggles,
 * each with the row position and its store.
 */
package com.zalnevo.c.ui.order.callback;

import com.zalnevo.c.model.modelbean.OrderStoreBean;

public interface OrderStoreCallback {

    void onInvoiceClick(int position, OrderStoreBean store);


    void onPickTimeClick(int position, OrderStoreBean store);

    void onGoodsListClick(int position, OrderStoreBean store);

    void onDineTimeClick(int position, OrderStoreBean store);

    void onPackingChanged(int position, OrderStoreBean store, boolean isChecked);
}
