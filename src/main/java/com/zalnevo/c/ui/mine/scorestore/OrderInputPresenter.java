/*
 * Drives the order-detail screen by calling OrderModel and sending results back to the view. Each
 * action first turns on the loading indicator. On success, cancelling or confirming receipt
 * reloads the order details, so the view refreshes through showOrderInfo. Failed cancel or confirm
 * calls show the server message as a toast, while a failed detail load only hides the indicator.
 * release cancels the model's work when the screen closes.
 */
package com.zalnevo.c.ui.mine.scorestore;

import android.content.Intent;
import android.net.Uri;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.model.OrderModel;
import com.zalnevo.c.model.data.entity.OrderInfoBean;
import com.zalnevo.app.network.callback.HttpCallback;

public class OrderInputPresenter implements OrderInputContract.OrderInputPresenterContract {
	private OrderModel orderModel;
	/**
	 * Held as a plain BaseView. A successful detail load casts it to OrderInputViewContract, so
	 * the view passed in must implement that interface.
	 */
	private BaseView view;
	
	public OrderInputPresenter(BaseView view) {
		this.view = view;
		orderModel = new OrderModel();
	}
	
	@Override
	public void loadOrderInfo(String omsOrderId, String omsOrderStoreId, boolean isCache) {
		this.view.showLoadingView(true);
		orderModel.getOrderDetail(omsOrderId, omsOrderStoreId, new HttpCallback<OrderInfoBean>() {
			@Override
			public void onSuccess(OrderInfoBean data) {
				OrderInputPresenter.this.view.showLoadingView(false);
				((OrderInputContract.OrderInputViewContract) view).showOrderInfo(data);
			}
			
			@Override
			public void onError(String code, String message, Throwable e) {
				// A failed detail load only hides the indicator and shows no message.
				OrderInputPresenter.this.view.showLoadingView(false);
			}
		});
	}
	
	@Override
	public void cancelOrder(final String orderId, final String orderStoreId, boolean isStore) {
		this.view.showLoadingView(true);
		orderModel.cancelOrder(orderId, orderStoreId, isStore, new HttpCallback<String>() {
			@Override
			public void onSuccess(String data) {
				OrderInputPresenter.this.view.showLoadingView(false);
				OrderInputPresenter.this.view.showToast(data);
				// Reloads so the view shows the order's new state. The indicator is turned on
				// again for that reload.
				loadOrderInfo(orderId, orderStoreId, true);
				
			}
			
			@Override
			public void onError(String code, String message, Throwable e) {
				OrderInputPresenter.this.view.showLoadingView(false);
				OrderInputPresenter.this.view.showToast(message);
				
			}
		});
		
		
	}
	
	@Override
	public void confirmReceipt(final String orderId, final String orderStoreId) {
		this.view.showLoadingView(true);
		orderModel.confirmReceived(orderId, orderStoreId, new HttpCallback<String>() {
			@Override
			public void onSuccess(String data) {
				// The indicator is left on here on purpose: loadOrderInfo turns it on again and
				// hides it when the reload finishes or fails.
				OrderInputPresenter.this.view.showToast(data);
				loadOrderInfo(orderId, orderStoreId, true);
			}
			
			@Override
			public void onError(String code, String message, Throwable e) {
				OrderInputPresenter.this.view.showLoadingView(false);
				OrderInputPresenter.this.view.showToast(message);
				
			}
		});
	}
	
	@Override
	public void dialPhone(String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK. This lets the dial screen open whatever getContext returns.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.view.getContext().startActivity(intent);
		
	}
	
	
	@Override
	public void release() {
		// The only cleanup here is asking orderModel to cancel its requests through cancelAll.
		orderModel.cancelAll();
	}
}
