/*
 * Buys a value card. It loads recommendations, validates goods and creates an order, then pays it
 * through OrderModel and a client payment helper. After a PAY_SUCCEED event it polls payOrder
 * until the server reports the order paid. The constructor registers with EventBus and builds a
 * Handler, so release() must run when the screen closes. The flags paying, paySucceeded and
 * querying, together with queryCount, keep pay() and queryPayResult() from overlapping.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import android.os.Handler;
import android.text.TextUtils;

import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.c.global.pay.AlipayHelper;
import com.zalnevo.c.global.pay.wechat.WeChatPayHelper;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.BaseActivity;
import com.zalnevo.app.model.BuyCardModel;
import com.zalnevo.app.model.OrderModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.BuyCardRecommendBean;
import com.zalnevo.c.model.data.entity.CardGoodsInfoBean;
import com.zalnevo.c.model.data.entity.GoMyOrderListParm;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.OrderCreatedBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.ui.myorder.MyOrderListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuyCardPresenter implements GoodsBuyContract.Presenter {

    private GoodsBuyContract.View2 view;
    private BuyCardModel api;
    private Handler handler;
    private int payChannel;
    private int payAmount;
    /**
     * Set by createOrder. queryPayResult returns early while it is null or empty.
     */
    private String orderId;
    private int orderStatus;
    private boolean paying = false;
    private boolean payPending = false;
    private OrderModel orderApi;
    /**
     * Set by a PAY_SUCCEED event and cleared when a poll sees the order paid.
     */
    private boolean paySucceeded;
    /**
     * True from the start of a poll until its result is final or its 2000 ms retry fires, which
     * keeps polls from overlapping.
     */
    private boolean querying;
    private ResCartBean cartInfo;
    /**
     * Counts unpaid or failed poll replies since the last PAY_SUCCEED; polling stops when it
     * reaches 3.
     */
    private int queryCount = 0;
    private OrderCreatedBean orderResult;

    public BuyCardPresenter(GoodsBuyContract.View2 view) {
        this.view = view;
        api = new BuyCardModel();
        orderApi = new OrderModel();
        // new Handler() binds to the Looper of the thread running the constructor, so the
        // presenter must be built on a thread that has one. Delayed pay() and poll retries run on
        // that thread.
        handler = new Handler();
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadRecommendations() {
        view.showLoadingView(true);
        api.loadRecommendCards(new ResultCallback<BuyCardRecommendBean>() {
            @Override
            public void onSuccess(BuyCardRecommendBean buyCardRecommendBean) {
                view.showLoadingView(false);
                view.showRecommendations(buyCardRecommendBean);
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
                view.showRecommendError();
            }
        });
    }

    @Override
    public void createOrder(CardGoodsInfoBean buyCardBean) {
        view.showLoadingView(true);
        api.createCardOrder(buyCardBean, new ResultCallback<OrderCreatedBean>() {
            @Override
            public void onSuccess(OrderCreatedBean orderCreatedBean) {
                view.showLoadingView(false);
                orderId = orderCreatedBean.getOrderId();
                payAmount = orderCreatedBean.getThirdPayAmount();
                payPending = false;
                orderStatus = 4;
                // Payment starts 1500 ms after the order exists, on the handler, and release()
                // removes it if the screen closes first. A failed creation only shows a toast and
                // never pays.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pay();
                    }
                }, 1500);
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    @Override
    public void loadCartInfo(GoodsBean goods) {
        view.showLoadingView(true);
        api.validateGoods(goods,false,new ResultCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean resCartBean) {
                cartInfo = resCartBean;
                view.showLoadingView(false);
                view.showCartInfo(resCartBean);
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
            }
        });
    }

    @Override
    public void pay() {
        try {
            // paying blocks a second payOrder while one is in flight. It is cleared on error and
            // on the unpaid path. When the order is already paid it stays set, so later pay()
            // calls return at once.
            if (paying) {
                return;
            }
            paying = true;
            view.showLoadingView(true);
            orderApi.payOrder(
                    orderId,
                    payChannel,
                    payAmount, new ResultCallback<OrderCreatedBean>() {
                        @Override
                        public void onSuccess(OrderCreatedBean result) {
                            orderResult = result;
                            // When the server already reports the order paid, no payment helper
                            // starts and PAY_SUCCEED is posted instead. With the default POSTING
                            // mode, this presenter's own onEvent runs during post and starts
                            // polling while the loading view stays up.
                            if (result.isPay()) {
                                paySucceeded = false;
                                EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.PAY_SUCCEED));
                            } else {
                                // Unpaid: paying is cleared so pay() can run again, and the
                                // reply's parameters go to the payment helper.
                                paying = false;
                                view.showLoadingView(false);
                                launchPayment(orderResult);
                            }
                        }

                        @Override
                        public void onError(String code, String message, Throwable throwable) {
                            view.showLoadingView(false);
                            paying = false;
                            view.showToast(message);
                        }
                    }
            );
        } catch (Exception e) { }
    }

    private void launchPayment(OrderCreatedBean order) {
        // Pay type 33 goes to AlipayHelper with getAliParameter, and the view context must be a
        // BaseActivity for the cast. Type 34 goes to WeChatPayHelper with getWxParameter. Any
        // other type starts no payment.
        if (order.getPayType() == 33) {
            new AlipayHelper().pay(
                    (BaseActivity) view.getContext(), order.getAliParameter());
        } else if (orderResult.getPayType() == 34) {
            new WeChatPayHelper().pay(view.getContext(), orderResult.getWxParameter());
        }
    }

    @Subscribe
    public void onEvent(EventMsg event) {
        switch (event.type) {
            // Each PAY_SUCCEED resets queryCount and querying before polling, so every success
            // event starts a fresh run of up to three polls.
            case PAY_SUCCEED:
                paySucceeded = true;
                queryCount = 0;
                querying = false;
                queryPayResult();
                break;
            case PAY_CANCELED:
                ToastUtils.show("支付失败");
                break;
        }
    }

    @Override
    public void queryPayResult() {
        // Three guards apply: a success event must have been seen, no poll may be in flight, and
        // an order id must exist. A failing guard returns without touching the view.
        if (!paySucceeded) {
            return;
        }
        if (querying) {
            return;
        }
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        view.showLoadingView(true);
        querying = true;
        // The status check reuses payOrder with the same order id, channel and amount, and reads
        // isPay from the reply.
        orderApi.payOrder(
                orderId,
                payChannel,
                payAmount, new ResultCallback<OrderCreatedBean>() {
                    @Override
                    public void onSuccess(OrderCreatedBean orderCreated) {
                        if (orderCreated.isPay()) {
                            // Paid: all poll state resets, BUY_VALUE_CARD_SUCCESS is broadcast,
                            // and recommendations reload, which shows and hides the loading view
                            // once more.
                            view.showLoadingView(false);
                            queryCount = 0;
                            paySucceeded = false;
                            querying = false;
                            EventBus.getDefault().post(EventMsg.create()
                                    .withType(EventMsg.EventType.BUY_VALUE_CARD_SUCCESS));
                            loadRecommendations();
                        } else {
                            // Example after a PAY_SUCCEED: the first unpaid reply makes queryCount
                            // 1 and posts a retry 2000 ms later, and the second makes it 2 and
                            // posts another. The third makes it 3, so no retry is posted and the
                            // loading view is hidden. That is at most three requests per success
                            // event.
                            queryCount++;
                            if (queryCount < 3) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // querying stays true during the 2000 ms wait so other
                                        // queryPayResult calls return. It is cleared just before
                                        // the retry so the retry passes its own guard.
                                        querying = false;
                                        queryPayResult();
                                    }
                                }, 2000);
                            }
                            if (queryCount == 3) {
                                view.showLoadingView(false);
                                querying = false;
                                if (view.shouldShowPayHint()) {
                                    ToastUtils.show("请检查当前交易是否支付成功");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String error, Throwable throwable) {
                        // Errors count toward the same limit of three as unpaid replies. After the
                        // third, the server's error text is shown as the toast if the view allows
                        // it.
                        queryCount++;
                        if (queryCount < 3) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    querying = false;
                                    queryPayResult();
                                }
                            }, 2000);
                        }
                        if (queryCount == 3) {
                            view.showLoadingView(false);
                            querying = false;
                            if (view.shouldShowPayHint()) {
                                ToastUtils.show(error);
                            }
                        }
                    }
                }
        );
    }

    private void openMyOrderList() {
        GoMyOrderListParm parm = new GoMyOrderListParm();
        parm.setOrderStatus(OrderConfig.ALL.getStatus());
        parm.setSetTitleIcon(true);
        MyOrderListActivity.start(view.getContext(),parm);
    }

    @Override
    public int getPayChannel() {
        // Sent with every payOrder. It stays 0 until setPayChannel is called.
        return payChannel;
    }

    @Override
    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    @Override
    public void release() {
        // Pending pay() and retry posts are removed first, so no delayed step fires after release.
        // Then EventBus delivery stops and both models cancel their requests.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        api.cancelAll();
        orderApi.cancelAll();
    }
}
