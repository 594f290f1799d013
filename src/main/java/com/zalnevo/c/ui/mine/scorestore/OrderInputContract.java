/*
 * Declares the order-detail screen's view and presenter roles: the presenter loads, cancels or
 * confirms an order and dials a phone number, and the view receives the loaded OrderInfoBean and
 * can show loading and toasts.
 */
package com.zalnevo.c.ui.mine.scorestore;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.OrderInfoBean;

public interface OrderInputContract {
	
	interface OrderInputViewContract extends BaseView {
		void showOrderInfo(OrderInfoBean infoBean);
	}
	
	interface OrderInputPresenterContract extends Releasable {
		void loadOrderInfo(String omsOrderId, String omsOrderStoreId, boolean isCache);
		
		void cancelOrder(String orderId, String orderStoreId, boolean isStore);
		
		void confirmReceipt(String orderId, String orderStoreId);
		
		void dialPhone(String phone);
	}
}
