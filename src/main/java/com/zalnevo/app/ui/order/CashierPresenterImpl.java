/*
 * Runs the cashier for one order. The constructor stores the order id, unpaid amount and channel
 * type and registers on EventBus; release must be called to unregister and to cancel pending
 * OrderModel requests. pay() sends payOrder: a reply already marked paid goes straight to
 * openPayResult, otherwise paying is set and the payment app is launched. The paying flag gates
 * everything afterwards: a PAY_SUCCEED event or checkPayResult on return re-queries through
 * queryPayResult, PAY_FAILED and PAY_CANCELED clear it, and canPay refuses while it is set.
 * openPayResult routes by channelType and then finishes the view.
 */
package com.zalnevo.app.ui.order;

import android.app.Activity;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.internal.base.BaseActivity;
import com.zalnevo.app.model.OrderModel;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.c.global.pay.AlipayHelper;
import com.zalnevo.c.global.pay.wechat.WeChatPayHelper;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.GoMyOrderListParm;
import com.zalnevo.c.model.data.entity.OrderCreatedBean;
import com.zalnevo.c.ui.flashbuy.check.DiTuiPayResultActivity;
import com.zalnevo.c.ui.myorder.MyOrderListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收银台：记下所选支付方式（33 支付宝，34 微信），向服务端发起支付并调起对应的支付应用，
 * 支付应用返回或回到收银台时再向服务端确认订单是否已支付。
 */
public class CashierPresenterImpl implements InvoiceContract.Presenter {

    private InvoiceContract.View view;
    private OrderModel orderModel;
    private String orderId;
    /**
     * Sent unchanged with every payOrder call, both the first and the confirming ones.
     */
    private int unpaidAmount;
    /**
     * Decides only whether leaveCashier opens the to-be-paid order list before finishing.
     */
    private boolean immediatelyFinish;
    private int channelType;
    /**
     * Set through setPayType before pay; if it is never set, 0 is sent.
     */
    private int payType;
    // 已调起支付应用，结果尚未确认
    private boolean paying;

    public CashierPresenterImpl(InvoiceContract.View view, String orderId, int unpaidAmount,
                                boolean immediatelyFinish, int channelType) {
        this.view = view;
        this.orderId = orderId;
        this.unpaidAmount = unpaidAmount;
        this.immediatelyFinish = immediatelyFinish;
        this.channelType = channelType;
        orderModel = new OrderModel();
        // Pairs with the unregister in release; until release runs, this presenter keeps receiving
        // pay events.
        EventBus.getDefault().register(this);
    }

    /**
     * 回到收银台时，若已调起过支付则确认支付结果
     */
    @Override
    public void checkPayResult() {
        if (paying) {
            queryPayResult();
        }
    }

    @Override
    public void setPayType(int type) {
        payType = type;
    }

    /**
     * 去支付
     */
    @Override
    public void pay() {
        view.showLoadingView(true);
        orderModel.payOrder(orderId, payType, unpaidAmount, new ResultCallback<OrderCreatedBean>() {
            @Override
            public void onSuccess(OrderCreatedBean result) {
                view.showLoadingView(false);
                // A reply with isPay already true needs no payment app, so the page goes straight
                // to the result.
                if (result.isPay()) {
                    openPayResult(result);
                } else {
                    // Set before launching so that the app's return or its pay event finds a
                    // payment in progress and confirms it.
                    paying = true;
                    launchPayment(result);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable e) {
                view.showLoadingView(false);
                view.showToast(errorMessage);
            }
        });
    }

    @Override
    public void clearPaying() {
        paying = false;
    }

    @Override
    public int getPayType() {
        return payType;
    }

    @Override
    public boolean canPay() {
        return !paying;
    }

    /**
     * 离开收银台：订单仍未支付，进入订单列表（立即关闭时只关闭本页）
     */
    @Override
    public void leaveCashier() {
        if (!immediatelyFinish) {
            GoMyOrderListParm parm = new GoMyOrderListParm();
            parm.setOrderStatus(OrderConfig.TO_BE_PAID.getStatus());
            parm.setSetTitleIcon(true);
            MyOrderListActivity.start(view.getContext(), parm);
        }
        view.finish();
    }

    private void launchPayment(OrderCreatedBean order) {
        // Any pay type other than these two launches nothing.
        if (order.getPayType() == 33) {
            // AlipayHelper needs a BaseActivity, so the view's context must be one.
            new AlipayHelper().pay((BaseActivity) view.getContext(), order.getAliParameter());
        } else if (order.getPayType() == 34) {
            new WeChatPayHelper().pay(view.getContext(), order.getWxParameter());
        }
    }

    private void queryPayResult() {
        // Cleared before the request, so a PAY_SUCCEED event and a return to the page that both
        // arrive start only one query.
        paying = false;
        view.showLoadingView(true);
        // Confirmation reuses payOrder with the same arguments and reads isPay from the reply.
        orderModel.payOrder(orderId, payType, unpaidAmount, new ResultCallback<OrderCreatedBean>() {
            @Override
            public void onSuccess(OrderCreatedBean result) {
                view.showLoadingView(false);
                paying = false;
                if (result.isPay()) {
                    openPayResult(result);
                } else {
                    view.showToast("订单未支付，请重新支付");
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable e) {
                view.showLoadingView(false);
                // Restores the flag on error, so the next checkPayResult or PAY_SUCCEED queries
                // again and canPay stays false.
                paying = true;
                view.showToast(errorMessage);
            }
        });
    }

    /**
     * 已支付：按订单渠道进入结果页（1 爽购核验，3 地推，5 照片打印），其余进入订单列表
     */
    private void openPayResult(OrderCreatedBean result) {
        // The view's context must be an Activity for navigation.
        Activity activity = (Activity) view.getContext();
        switch (channelType) {
            case CashierActivity.STATE_ONE:
                ActivityNavigator.openFlashCheck(activity, orderId, result.getIsShareFlag());
                break;
            case CashierActivity.STATE_THREE:
                ActivityNavigator.openDiTuiPayResult(activity, orderId, DiTuiPayResultActivity.RESULT_TYPE_CHECK, result.getIsShareFlag());
                break;
            case CashierActivity.STATE_FIVE:
                ActivityNavigator.openDiTuiPayResult(activity, orderId, DiTuiPayResultActivity.RESULT_TYPE_PRINT, result.getIsShareFlag());
                break;
            // Any channelType matching none of the cases above, for example 0, opens the full
            // order list, carrying the coupon and share flags from the reply.
            default:
                GoMyOrderListParm parm = new GoMyOrderListParm();
                parm.setOrderStatus(OrderConfig.ALL.getStatus());
                parm.setSetTitleIcon(true);
                parm.setShowCoupon(result.isGiftIssue());
                parm.setCouponOrderId(orderId);
                parm.setIsShareFlage(result.getIsShareFlag());
                MyOrderListActivity.start(activity, parm);
                break;
        }
        // Every branch finishes the cashier after navigating away.
        view.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg event) {
        switch (event.type) {
            case PAY_SUCCEED:
                // A success event while no payment is pending is ignored.
                if (paying) {
                    queryPayResult();
                }
                break;
            case PAY_FAILED:
            case PAY_CANCELED:
                paying = false;
                view.showToast("订单未支付，请重新支付");
                break;
            default:
                break;
        }
    }

    @Override
    public void release() {
        EventBus.getDefault().unregister(this);
        orderModel.cancelAll();
    }
}
