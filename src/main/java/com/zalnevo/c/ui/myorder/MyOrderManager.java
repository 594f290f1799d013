/*
 * Gives order screens one place to run order actions, open related pages and decide which buttons
 * an order shows, using order, card and buy-card models held by a single enum instance. Network
 * actions pass straight through to the models with the caller's callback. seeCardDetail and
 * handleBindingShare turn the caller's loading view on, make a request, then turn loading off and
 * either navigate or show the error message. setDetailBtnRes and setListBtnRes turn an order's
 * status and flags into lists of string resource ids for the view to render.
 * doSomethingsByOrderStatus maps a button label text to the matching OrderActionCallback method,
 * and destroy calls cancelAll on all three models.
 */
package com.zalnevo.c.ui.myorder;

import android.app.Activity;
import android.content.Context;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.internal.base.BaseActivity;
import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.model.BuyCardModel;
import com.zalnevo.app.model.CardModel;
import com.zalnevo.app.model.OrderModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.BuyCardHistoryBean;
import com.zalnevo.c.model.data.entity.CardDetailBody;
import com.zalnevo.c.model.data.entity.CardInfoBean;
import com.zalnevo.c.model.data.entity.MyOrderBean;
import com.zalnevo.c.model.data.entity.OnlyMessageBean;
import com.zalnevo.c.model.data.entity.OrderDrawBean;
import com.zalnevo.c.model.data.entity.OrderInfoBean;
import com.zalnevo.c.model.data.entity.ShareRedBagBean;
import com.zalnevo.app.network.callback.HttpCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理类，用于处理订单中的各种操作
 */
public enum MyOrderManager {
	/**
	 * The only instance. Its three models are built once in the constructor and shared by every
	 * caller, so destroy reaches the same models that every screen uses.
	 */
	MANAGER;

	private OrderModel orderModel;
	private CardModel cardPackageModel;
	private BuyCardModel valueCardModel;

	MyOrderManager() {
		orderModel = new OrderModel();
		cardPackageModel = new CardModel();
		valueCardModel = new BuyCardModel();
	}

	/**
	 * 取消订单
	 */
	public void cancleOrder(String orderId, String orderStoreId, boolean withStoreId, HttpCallback<String> callback) {
		orderModel.cancelOrder(orderId, orderStoreId, withStoreId, callback);
	}

	/**
	 * context is cast to Activity, so a Context that is not an Activity throws ClassCastException;
	 * the cashier opens with the fixed arguments true and 0 plus the caller's requestCode.
	 */
	public void payOrder(Context context, String orderCode, int orderType, int requestCode) {
		ActivityNavigator.openCashier((Activity) context, orderCode, orderType, true, 0, requestCode);
	}

	public void UploadIDCard(BaseActivity activity,int requstCode){
		ActivityNavigator.openAddCertificate(activity,requstCode);
	}

	/**
	 * Opens the member code page first and then posts the event on the default EventBus, so
	 * subscribers get it after navigation has started.
	 */
	public void goCheck(BaseActivity activity) {
		ActivityNavigator.openMemberCode(activity);
		EventMsg msg = EventMsg.create().withType(EventMsg.EventType.GO_TO_VIP_CODE_VIE);
		EventBus.getDefault().post(msg);
	}

	public void confirmGoods(String orderId, String orderStoreId, HttpCallback<String> callback) {
		orderModel.confirmReceived(orderId, orderStoreId, callback);
	}

	public void goOrderCommentDetail(BaseActivity activity, String orderId, String orderStoreId, String storeId, String taskType, int taskId, int isEvaluate, int isB2C) {
		// Only an isEvaluate of 364 opens the add-comment page. Every other value opens the
		// comment detail.
		if (isEvaluate == 364) {
			ActivityNavigator.openAddComment(activity, orderId, orderStoreId, storeId, taskType, taskId, isB2C);

		} else {
			ActivityNavigator.openOrderCommentDetail(activity, orderId, orderStoreId);
		}

	}

	public void delayReceive(String orderCode, ResultCallback<OnlyMessageBean> callback) {
		orderModel.delayReceive(orderCode, callback);
	}

	public void orderDrawDialog(OrderDrawBean drawBean, ResultCallback<ShareRedBagBean> callback) {
		orderModel.getShareRedBag(drawBean, callback);
	}

	/**
	 * The code is passed to getCardDetail as the order store id, and loading is hidden on both
	 * paths. Only the first card returned is used: a states value of 1721 opens the valid-card
	 * page and any other value opens the invalid-card page. A null or empty list only hides
	 * loading, with no navigation and no message.
	 */
	public void seeCardDetail(BaseView view, String code){
		view.showLoadingView(true);
		MANAGER.getCardDetail(code, new ResultCallback<List<CardInfoBean>>() {
			@Override
			public void onSuccess(List<CardInfoBean> response) {
				view.showLoadingView(false);
				if (response != null && response.size() > 0) {
					CardInfoBean bean = response.get(0);
					if(bean.getStates() == 1721){
						ActivityNavigator.openCardValidDetails(view.getContext(), bean);
					}else{
						ActivityNavigator.openCardInvalidDetails(view.getContext(), bean);
					}
				}

			}

			@Override
			public void onError(String code, String message, Throwable error) {
				view.showLoadingView(false);
				view.showToast(message);
			}
		});
	}

	/**
	 * view must also be a BaseActivity, since it is cast for navigation. The record page opens
	 * only after page 1 of up to 40 records loads successfully; on error the message is shown as a
	 * toast instead.
	 */
	public void handleBindingShare(BaseView view, String cardNo, String transCardOrderId){
		view.showLoadingView(true);
		valueCardModel.loadCardOrderRecords(cardNo, 1, 40, transCardOrderId, new ResultCallback<List<BuyCardHistoryBean>>() {
			@Override
			public void onSuccess(List<BuyCardHistoryBean> response) {
				view.showLoadingView(false);
				ActivityNavigator.openBuyCardRecordWithNum((BaseActivity)view, cardNo, transCardOrderId);

			}

			@Override
			public void onError(String code, String message, Throwable error) {
				view.showLoadingView(false);
				view.showToast(message);
			}
		});
	}

	public OrderModel getOrderModel() {
		return orderModel;
	}

	public CardModel getCardPackageModel() {
		return cardPackageModel;
	}

	/**
	 * Calls cancelAll on all three shared models; the enum instance lives on, so the same models
	 * are used again afterwards.
	 */
	public void destroy() {
		orderModel.cancelAll();
		cardPackageModel.cancelAll();
		valueCardModel.cancelAll();
	}

	/**
	 * Receives the detail page's button labels as string resource ids, in display order.
	 */
	public interface DetailButtonView {
		void showButtons(List<Integer> buttonTextList);
	}

	/**
	 * Receives a list row's status text and color resource, then its button labels and
	 * backgrounds. The background list can be shorter than the text list, and -1 in it stands for
	 * the default background.
	 */
	public interface ListButtonView {
		void setStatus(String statusStr, int statusColor);

		/**
		 * 设置适配底部按钮
		 *
		 * @param buttonTextList  按钮文字
		 * @param buttonBgDrawRes 按钮背景色资源
		 */
		void setButtons(List<Integer> buttonTextList, List<Integer> buttonBgDrawRes);
	}

	/**
	 * One method per button action; the implementor decides what each does for the current order.
	 */
	public interface OrderActionCallback {

		void cancelOrder();

		void payNow();

		void uploadIdCard();

		void evaluate();

		void contactService();

		void confirmReceipt();

		void checkLogistics();

		void inviteGroup();

		void groupDetail();

		void verify();

		void applyRefund();

		void delayReceive();

		void grabRedBag();

		void viewOrder();

		void viewCard();

		void bindShare();
	}

	/**
	 * Wraps the order store id in a CardDetailBody and passes the card search result straight to
	 * the caller's callback.
	 */
	public void getCardDetail(String orderStoreId, ResultCallback<List<CardInfoBean>> callback) {
		CardDetailBody body = new CardDetailBody();
		body.setOrderStoreId(orderStoreId);
		cardPackageModel.searchCards(body, callback);
	}

	/**
	 * 根据订单状态 执行 不同的 动作 统一管理两种列表的返回
	 */
	public void doSomethingsByOrderStatus(Object host, OrderConfig orderConfig, String btnText, OrderActionCallback callback) {
		// Matches btnText against the fixed button label texts. Both evaluation labels call
		// evaluate, and a text that matches no label does nothing. A null btnText throws
		// NullPointerException, because a switch on a String dereferences it.
		switch (btnText) {
			case "取消订单":
				callback.cancelOrder();
				break;
			case "立即支付":
				callback.payNow();
				break;
			case "查看评价":
				callback.evaluate();
				break;
			case "立即评价":
				callback.evaluate();
				break;
			case "上传身份证":
				callback.uploadIdCard();
				break;
			case "联系客服":
				callback.contactService();
				break;
			case "确认收货":
				callback.confirmReceipt();
				break;
			case "查看物流":
				callback.checkLogistics();
				break;
			case "邀请参团":
				callback.inviteGroup();
				break;
			case "拼团详情":
				callback.groupDetail();
				break;
			case "去核验":
				callback.verify();
				break;
			case "申请退款":
				callback.applyRefund();
				break;
			case "延迟收货":
				callback.delayReceive();
				break;
			case "抢红包":
				callback.grabRedBag();
				break;
			case "查看订单":
				callback.viewOrder();
				break;
			case "查看消费卡":
				callback.viewCard();
				break;
			case "绑定分享":
				callback.bindShare();
				break;
		}
	}


	/**
	 * Most statuses start with the customer service button, and a status with no case adds nothing
	 * in the switch. The card and binding-share buttons are appended after the switch for any
	 * status, so they always come last. Example: a PENDING_DELIVERY order with isB2C 0,
	 * beforeSendGoods2CancelFlag 0, not a group order and beforeJD2CancelFlag 1 gets contact
	 * service and then cancel.
	 */
	public void setDetailBtnRes(OrderInfoBean orderInfo, DetailButtonView buttonView) {
		OrderConfig orderConfig = OrderConfig.getOrderConfig(orderInfo.getOrderStatus());

		List<Integer> buttonTextList = new ArrayList<>();//按钮文字集合

		switch (orderConfig) {
			case TO_BE_PAID:// 待支付 按钮（取消订单、立即支付）
				buttonTextList.add(R.string.cancle_order);
				buttonTextList.add(R.string.pay_now);
				break;

			case PENDING_DELIVERY:// 待出库（待配送）按钮（取消订单）
				buttonTextList.add(R.string.contact_customer_service);//按钮文字集合
				//判断是否是 环球优选 或  折扣区
				if (OrderConfig.isGlobaChoose(orderInfo.getIsB2C()) || OrderConfig.isDeemedChoose(orderInfo.getIsB2C())) {
					if (orderInfo.getBeforeSendGoods2CancelFlag() == 1) {//订单在配送中心还未打包，可取消订单
						buttonTextList.add(R.string.cancle_order);
					}
				}

				if (OrderConfig.isGroupOrder(orderInfo.getIsCardFlag())) {//拼团订单跳转拼团详情
					buttonTextList.add(R.string.group_detail);
				}

				if (orderInfo.getIsB2C() == 0 && !OrderConfig.isGroupOrder(orderInfo.getIsCardFlag())) {//京东单品
					if (orderInfo.getBeforeJD2CancelFlag() == 1) {  //订单在京东还没打包，可取消订单
						buttonTextList.add(R.string.cancle_order);
					}
				}

				break;

			case IN_DISTRIBUTION: // 已出库（配送中） 按钮 支持延迟收货
				// In the store types checked by isGlobaChoose or isDeemedChoose, group detail
				// appears only when delay delivery is not offered, and confirm receipt is always
				// last. Other orders get only contact service, plus group detail for group orders.
				if (OrderConfig.isGlobaChoose(orderInfo.getIsB2C()) || OrderConfig.isDeemedChoose(orderInfo.getIsB2C())) {
					buttonTextList.add(R.string.contact_customer_service);//按钮文字集合
					if (orderInfo.getDelayDeliveryState() == 1) {  //可申请  延迟收货
						buttonTextList.add(R.string.delay_delivery);
					} else {
						if (OrderConfig.isGroupOrder(orderInfo.getIsCardFlag())) {//拼团订单跳转拼团详情
							buttonTextList.add(R.string.group_detail);
						}
					}

					buttonTextList.add(R.string.confirm_goods);
				} else {
					buttonTextList.add(R.string.contact_customer_service);//按钮文字集合

					if (OrderConfig.isGroupOrder(orderInfo.getIsCardFlag())) {//拼团订单跳转拼团详情
						buttonTextList.add(R.string.group_detail);
					}
				}

				break;

			case TAKE_MEAL: //取餐（专堂）
				buttonTextList.add(R.string.contact_customer_service);//按钮文字集合

				//核销
				if (orderInfo.getOfflineOrderType() == 1182
						&& orderInfo.getCheckFlag() == 0) {   //未核验
					buttonTextList.add(R.string.order_check);
				}
				if (OrderConfig.isGroupOrder(orderInfo.getIsCardFlag())) {//拼团订单跳转拼团详情
					buttonTextList.add(R.string.group_detail);
				}
				break;

			case WAIT_TAKE_BY_SELF: //  待自取（待入库） 按钮（取消订单）
				buttonTextList.add(R.string.contact_customer_service);//按钮文字集合

				if (OrderConfig.isGroupOrder(orderInfo.getIsCardFlag())) {//拼团订单跳转拼团详情
					buttonTextList.add(R.string.group_detail);
				} else {
					if (orderInfo.getIsB2C() == 0) {//京东单品
						if (orderInfo.getBeforeJD2CancelFlag() == 1) {  //订单在京东还没打包，可取消订单
							buttonTextList.add(R.string.cancle_order);
						}
					}
				}

				break;

			case TRANSACTION_COMPLETED:
			case HAVE_REACHED:
				// An unchecked offline order (offlineOrderType 1182, checkFlag 0) shows only
				// contact service and the check button, with no group or evaluation buttons.
				// Otherwise an offlineOrderType of 1184 hides contact service. The evaluation
				// button appears for isEvaluate 365, or for 364 only when isReturnFlag is
				// positive.
				if (orderInfo.getOfflineOrderType() == 1182 && orderInfo.getCheckFlag() == 0) {
					buttonTextList.add(R.string.contact_customer_service);//按钮文字集合
					buttonTextList.add(R.string.order_check);
				} else {
					if (orderInfo.getOfflineOrderType() != 1184) {//按钮文字集合
						buttonTextList.add(R.string.contact_customer_service);
					}

                    if (OrderConfig.isGroupOrder(orderInfo.getIsCardFlag())) {//拼团订单跳转拼团详情
                        buttonTextList.add(R.string.group_detail);
                    }

					if (orderInfo.getIsEvaluate() == 365) { //查看评价
						buttonTextList.add(R.string.see_evaluation);
					} else {
						if (orderInfo.getIsEvaluate() == 364 && orderInfo.getIsReturnFlag() > 0) {    //未评价
							buttonTextList.add(R.string.immediate_evaluation);
						}
					}
				}
				break;

			case CANCLED:
			case CANCLE_BY_USER:
			case CANCLE_BY_SELLER:
			case CLOSED:
			case TRANSACTION_CLOSED:
			case HAS_PAID:
				//按钮文字集合
				buttonTextList.add(R.string.contact_customer_service);
				break;

			case REJECTION_ORDER:             //拒收订单 （设置 "@string/contact_customer_service" ）
			case CUSTOMER_SERVICE_ORDER:
				//按钮文字集合
				buttonTextList.add(R.string.contact_customer_service);
				if (OrderConfig.isGroupOrder(orderInfo.getIsCardFlag())) {//拼团订单跳转拼团详情
					buttonTextList.add(R.string.group_detail);
				}
				break;

			case UNKNOW_TYPE:
				buttonTextList.add(R.string.contact_customer_service);
				break;
			case IDENTITY_CARD:
			case VALIDATE_AGAINST:  // 待提货（验单）
				buttonTextList.add(R.string.contact_customer_service);
				// isCardFlag 999 selects the group branch: isGroupOkFlag 1 gives cancel and group
				// detail, and any other value gives only the invite button. The certificate upload
				// button is added in every case.
				if (orderInfo.getIsCardFlag() == 999) {
					if (orderInfo.getIsGroupOkFlag() == 1) {//发起团，可以取消订单
						buttonTextList.add(R.string.cancle_order);
						buttonTextList.add(R.string.group_detail);
					} else {//参团，不可以取消订单
						buttonTextList.add(R.string.group_invite);
					}
				} else {
					buttonTextList.add(R.string.cancle_order);
				}
				buttonTextList.add(R.string.upload_certificate);
				break;
			case WAIT_FOR_VERIFICATION:
				buttonTextList.add(R.string.contact_customer_service);//按钮文字集合

				// Same group rule as the case above, but without the certificate upload button.
				if (orderInfo.getIsCardFlag() == 999) {
					if (orderInfo.getIsGroupOkFlag() == 1) {//发起团，可以取消订单
						buttonTextList.add(R.string.cancle_order);
						buttonTextList.add(R.string.group_detail);
					} else { //参团，不可以取消订单
						buttonTextList.add(R.string.group_invite);
					}
				} else {
					buttonTextList.add(R.string.cancle_order);
				}
				break;
			case IN_THE_GROUP:              //参团中
				buttonTextList.add(R.string.contact_customer_service);
				buttonTextList.add(R.string.group_invite);
				break;
		}

		if (orderInfo.getIsViewCardPackageFlag() == 1) {//查看消费卡按钮
			buttonTextList.add(R.string.see_card);
		}

		if (orderInfo.getIsShowCardShare()  == 1) {
			buttonTextList.add(R.string.binding_share);
		}

		buttonView.showButtons(buttonTextList);
	}



	/**
	 * Texts and backgrounds are parallel lists, but backgrounds are filled only up to the last
	 * button that needs primary_red, with -1 for the default buttons before it; buttons past its
	 * end have no background entry. The status color starts at color_7dc825, cases override it,
	 * and a status with no case gets -1. Unlike the detail version, the store-type checks read
	 * getStoreType instead of getIsB2C, and contact service is never added.
	 */
	public void setListBtnRes(MyOrderBean order, ListButtonView buttonView) {
		OrderConfig orderConfig = OrderConfig.getOrderConfig(order.getOrderStatus());
		//按钮文字集合
		List<Integer> buttonTextList = new ArrayList<>();
		//按钮背景
		List<Integer> buttonBgDrawList = new ArrayList<>();
		//状态字体颜色
		int stausColor = R.color.color_7dc825;

		switch (orderConfig) {
			// Gives texts cancel and pay with backgrounds -1 and primary_red, so the two lists
			// already line up.
			case TO_BE_PAID:// 待支付 按钮（取消订单、立即支付）
				//按钮背景
				buttonBgDrawList.add(-1);
				//按钮文字
				buttonTextList.add(R.string.cancle_order);
				//状态字体颜色
				stausColor = R.color.orange;
				buttonBgDrawList.add(R.color.primary_red);
				buttonTextList.add(R.string.pay_now);
				break;

			case PENDING_DELIVERY:// 待出库（待配送）按钮（取消订单）
				//判断是否是 环球优选 或  折扣区
				if (OrderConfig.isGlobaChoose(order.getStoreType()) || OrderConfig.isDeemedChoose(order.getStoreType())) {
					if (order.getBeforeSendGoods2CancelFlag() == 1) {//订单在配送中心还未打包，可取消订单
						buttonTextList.add(R.string.cancle_order);
					}
				}

				if (OrderConfig.isGroupOrder(order.getIsCardFlag())) {//拼团订单跳转拼团详情
					buttonTextList.add(R.string.group_detail);
				}

				if (order.getIsB2C() == 0 && !OrderConfig.isGroupOrder(order.getIsCardFlag())) {//京东单品
					if (order.getBeforeJD2CancelFlag() == 1) {  //订单在京东还没打包，可取消订单
						buttonTextList.add(R.string.cancle_order);
					}
				}

				break;

			case IN_DISTRIBUTION: // 已出库（配送中） 按钮 支持延迟收货和查看物流
				// For these store types the buttons are logistics, then delay delivery or group
				// detail, then confirm receipt, all without background entries.
				if (OrderConfig.isGlobaChoose(order.getStoreType()) || OrderConfig.isDeemedChoose(order.getStoreType())) {
					buttonTextList.add(R.string.check_logistics);

					if (order.getDelayDeliveryState() == 1) {  //可申请  延迟收货
						buttonTextList.add(R.string.delay_delivery);
					} else {
						if (OrderConfig.isGroupOrder(order.getIsCardFlag())) {//拼团订单跳转拼团详情
							buttonTextList.add(R.string.group_detail);
						}
					}

					buttonTextList.add(R.string.confirm_goods);
				} else {
					if (OrderConfig.isGroupOrder(order.getIsCardFlag())) {//拼团订单跳转拼团详情
						buttonTextList.add(R.string.group_detail);
					}
				}

				break;

			case TAKE_MEAL: //取餐（专堂）
				//核销
				if (order.getOfflineOrderType() == 1182
						&& order.getCheckFlag() == 0) {   //未核验
					buttonTextList.add(R.string.order_check);
				}

				if (OrderConfig.isGroupOrder(order.getIsCardFlag())) {//拼团订单跳转拼团详情
					buttonTextList.add(R.string.group_detail);
				}

				break;

			case WAIT_TAKE_BY_SELF: //  待自取（待入库） 按钮（取消订单）
				if (OrderConfig.isGroupOrder(order.getIsCardFlag())) {//拼团订单跳转拼团详情
					buttonTextList.add(R.string.group_detail);
				} else {
					if (order.getIsB2C() == 0) {//京东单品
						if (order.getBeforeJD2CancelFlag() == 1) {  //订单在京东还没打包，可取消订单
							buttonTextList.add(R.string.cancle_order);
						}
					}
				}

				break;

			case TRANSACTION_COMPLETED:
			case HAVE_REACHED:
				// Apart from TO_BE_PAID, this is the only branch in the switch that adds a
				// background: primary_red for its single check button.
				if (order.getOfflineOrderType() == 1182 && order.getCheckFlag() == 0) {
                    buttonTextList.add(R.string.order_check);
                    //按钮背景
                    buttonBgDrawList.add(R.color.primary_red);
                } else {
                    if (OrderConfig.isGroupOrder(order.getIsCardFlag())) {//拼团订单跳转拼团详情
                        buttonTextList.add(R.string.group_detail);
                    }

					// Orders with isCardFlag 1 or 1479 never get an evaluation button. Others get
					// view evaluation for 365, or evaluate now for 364 with a positive
					// isReturnFlag.
					if (order.getIsEvaluate() == 365) { //查看评价
						if (order.getIsCardFlag() == 1 || order.getIsCardFlag() == 1479) {

						} else {
							buttonTextList.add(R.string.see_evaluation);
						}
					} else {
						if (order.getIsEvaluate() == 364) {    //未评价
							if (order.getIsCardFlag() == 1 || order.getIsCardFlag() == 1479) {

							} else {
								if (order.getIsReturnFlag() > 0) {
									buttonTextList.add(R.string.immediate_evaluation);
								}
							}

						}
					}
				}
				break;

			case CANCLED:
			case CANCLE_BY_USER:
			case CANCLE_BY_SELLER:
			case CLOSED:
			case HAS_PAID:
			case TRANSACTION_CLOSED:
				//状态字体颜色
				stausColor = R.color.orange;
				break;

			case REJECTION_ORDER:             //拒收订单
			case CUSTOMER_SERVICE_ORDER:
				//状态字体颜色
				stausColor = R.color.text_color_blue;
				//按钮文字集合
				if (order.getIsCardFlag() == 999) {
					// Here only isCardFlag 999 adds group detail, while the detail version tests
					// isGroupOrder.
					buttonTextList.add(R.string.group_detail);
				}
				break;

			case UNKNOW_TYPE:
				//状态字体颜色
				stausColor = R.color.orange;
				break;
			case IDENTITY_CARD:
			case VALIDATE_AGAINST:  // 待提货（验单）
				if (order.getIsCardFlag() == 999) {
					if (order.getIsGroupOkFlag() == 1) {//发起团，可以取消订单
						buttonTextList.add(R.string.cancle_order);
						buttonTextList.add(R.string.group_detail);
					} else {//参团，不可以取消订单
						buttonTextList.add(R.string.group_invite);
					}
				} else {
					buttonTextList.add(R.string.cancle_order);
				}
				buttonTextList.add(R.string.upload_certificate);
				break;

			case WAIT_FOR_VERIFICATION:
				if (order.getIsCardFlag() == 999) {
					if (order.getIsGroupOkFlag() == 1) {//发起团，可以取消订单
						buttonTextList.add(R.string.cancle_order);
						buttonTextList.add(R.string.group_detail);
					} else {//参团，不可以取消订单
						buttonTextList.add(R.string.group_invite);
					}
				} else {
					buttonTextList.add(R.string.cancle_order);
				}
				break;
			case IN_THE_GROUP:              //参团中
				//按钮文字集合
				buttonTextList.add(R.string.group_invite);
				break;
			// A status with no case gets no buttons from the switch and a status color of -1.
			default:
				stausColor = -1;
				break;

		}

		// The status text is set before the trailing buttons are added; it depends only on the
		// status, the order fields and the color.
		setOrderStatusStr(buttonView, orderConfig, order, stausColor);
		if (order.getIsViewCardPackageFlag() == 1) {//查看消费卡按钮
			buttonTextList.add(R.string.see_card);

			// When the red-bag flag is off, the card button gets primary_red here, and every
			// earlier button without a background entry is first padded with -1 so the red lands
			// on the card button. Example: an IN_DISTRIBUTION order in a checked store type with
			// delay offered reaches four texts with no backgrounds, so count is 4 - 0 - 1 = 3;
			// three -1 entries are added and then red, giving four entries.
			if (order.getIsShareFlag() != 1) {
				// 前面的按钮补齐默认背景，使新按钮的背景与其对齐
				if (buttonTextList.size() - buttonBgDrawList.size() != 1) {
					int count = buttonTextList.size() - buttonBgDrawList.size() - 1;
					for (int i = 0; i < count; i++) {
						buttonBgDrawList.add(-1);
					}
				}
				buttonBgDrawList.add(R.color.primary_red);
			}
		}

		// The binding-share button gets no background entry of its own; it is padded with -1 only
		// if the red-bag button follows it.
		if (order.getIsShowCardShare() == 1){//绑定分享
			buttonTextList.add(R.string.binding_share);
		}

		//设置分享红包
		if (order.getIsShareFlag() == 1) {
			// With the red-bag flag on, the same padding puts primary_red on the red-bag button,
			// which is then last, and any earlier card or share button gets -1.
			buttonTextList.add(R.string.qiang_hong_bao);
			//当是拼团、和有分享红包的时候，再去判断适配背景色
			if (buttonTextList.size() - buttonBgDrawList.size() != 1) {
				int count = buttonTextList.size() - buttonBgDrawList.size() - 1;
				for (int i = 0; i < count; i++) {
					buttonBgDrawList.add(-1);
				}
			}
			buttonBgDrawList.add(R.color.primary_red);

		}

		// An order with no buttons at all gets a single view-detail button, and its background
		// list is then empty, since backgrounds are only added together with texts.
		if (buttonTextList.size() == 0) {
			buttonTextList.add(R.string.see_order_detail);
		}

		buttonView.setButtons(buttonTextList, buttonBgDrawList);
	}

	/**
	 * In the store types checked by isGlobaChoose or isDeemedChoose, IN_DISTRIBUTION and
	 * PENDING_DELIVERY use their shipped and waiting-to-ship strings. Otherwise an unchecked
	 * offline order (offlineOrderType 1182, checkFlag 0) gets a fixed literal label, and any other
	 * order uses its status's own text. The color is passed through unchanged.
	 */
	private void setOrderStatusStr(ListButtonView buttonView, OrderConfig orderConfig, MyOrderBean order, int stausColor) {
		//订单状态文字显示
		if (OrderConfig.IN_DISTRIBUTION == orderConfig && (OrderConfig.isGlobaChoose(order.getStoreType()) || OrderConfig.isDeemedChoose(order.getStoreType()))) {  //已发货
			buttonView.setStatus(DqgApplication.getAppContext().getString(R.string.has_been_shipped), stausColor);
		} else if (OrderConfig.PENDING_DELIVERY == orderConfig && (OrderConfig.isGlobaChoose(order.getStoreType()) || OrderConfig.isDeemedChoose(order.getStoreType()))) {  //待发货
			buttonView.setStatus(DqgApplication.getAppContext().getString(R.string.waite_to_shipped), stausColor);
		} else {
			if (order.getOfflineOrderType() == 1182 && order.getCheckFlag() == 0) {
				buttonView.setStatus("待核验", stausColor);
			} else {
				buttonView.setStatus(orderConfig.getStatusStr(), stausColor);
			}
		}
	}
}
