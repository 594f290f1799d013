package com.zalnevo.c.ui.mine.scorestore;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.OrderInfoBean;

/**
 * Contract between the score order screen and its presenter.
 */
public interface OrderInputContract {
	
	interface OrderInputViewContract extends BaseView {
		void showOrderInfo(OrderInfoBean infoBean);
	}
	
	interface OrderInputPresenterContract extends Releasable {
		/**
		 * The isCache flag is part of the signature; callers pass true when reloading after an
		 * action.
		 */
		void loadOrderInfo(String omsOrderId, String omsOrderStoreId, boolean isCache);
		
		void confirmOrder(String orderId, String storeId, boolean isSelfPickUp);
		
		void convertGoods(String orderId, String storeId);
		
		void dialPhone(String phone);
	}
}
