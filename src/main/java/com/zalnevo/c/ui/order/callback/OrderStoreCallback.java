package com.zalnevo.c.ui.order.callback;

import com.zalnevo.c.model.modelbean.OrderStoreBean;

/**
 * Receives per-store events; each passes the list position together with the affected store.
 */
public interface OrderStoreCallback {

    void onStoreSelected(int position, OrderStoreBean store);


    void onStoreGoodsAdded(int position, OrderStoreBean store);

    void onStoreGoodsRemoved(int position, OrderStoreBean store);

    void onStoreChanged(int position, OrderStoreBean store);

    void onStoreCheckChanged(int position, OrderStoreBean store, boolean isChecked);
}
