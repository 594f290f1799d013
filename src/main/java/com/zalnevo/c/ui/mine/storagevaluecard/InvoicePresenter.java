/*
 * Validates goods into a cart, holds the user's invoice choice and creates a value-card order,
 * then leaves the screen. A paid order opens the all-orders list, an unpaid one opens the cashier,
 * and the view finishes in both cases. getInvoiceTypes and getSupportType read the cart stored by
 * a successful loadCartInfo and throw NullPointerException if none has arrived yet.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import android.app.Activity;
import android.content.Intent;

import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.model.BuyCardModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CardGoodsInfoBean;
import com.zalnevo.c.model.data.entity.GoMyOrderListParm;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.InvoiceBean;
import com.zalnevo.c.model.data.entity.InvoiceTypeBean;
import com.zalnevo.c.model.data.entity.OrderCreatedBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.ui.myorder.MyOrderListActivity;

import java.util.List;

public class InvoicePresenter implements InvoiceContract.Presenter {

    private InvoiceContract.View2 view;
    private BuyCardModel api;
    private InvoiceBean invoice;
    private ResCartBean cart;

    public InvoicePresenter(InvoiceContract.View2 view) {
        this.view = view;
        api = new BuyCardModel();
    }

    @Override
    public void createOrder(CardGoodsInfoBean buyCardBean) {
        view.showLoadingView(true);
        api.createCardOrder(buyCardBean, new ResultCallback<OrderCreatedBean>() {
            @Override
            public void onSuccess(OrderCreatedBean order) {
                view.showLoadingView(false);
                if (order.isPay()) {
                    openMyOrderList();
                } else {
                    // The cashier gets the order id, the third-party amount, false, 4 and the pay
                    // time left. The view context must be an Activity for the cast.
                    ActivityNavigator.openCashier((Activity) view.getContext(),order.getOrderId(),
                            order.getThirdPayAmount(), false, 4, order.getPayTimeLeft());
                }
                // finish() runs after either branch, so this screen closes once the order exists.
                // On error it stays open with only a toast.
                view.finish();
            }

            @Override
            public void onError(String code, String error, Throwable t) {
                view.showLoadingView(false);
                view.showToast(error);
            }
        });
    }

    @Override
    public void loadCartInfo(GoodsBean goods) {
        view.showLoadingView(true);
        api.validateGoods(goods,false,new ResultCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean resCartBean) {
                // Kept for getInvoiceTypes and getSupportType. An error leaves any earlier cart in
                // place and only hides the loading view.
                cart = resCartBean;
                view.showLoadingView(false);
                view.showCartInfo(resCartBean);
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
            }
        });
    }

    private void openOrderInfo(OrderCreatedBean order) {
        Intent intent = new Intent(view.getContext(),CardOrderInfoActivity.class);
        // The order id goes under the extra key "oreder_id" as spelled here, so the receiving
        // screen must read that exact key.
        intent.putExtra("oreder_id", order.getOrderId());
        view.getContext().startActivity(intent);
        view.onOrderLaunched();
    }

    @Override
    public void setInvoice(InvoiceBean invoice) {
        this.invoice = invoice;
    }

    @Override
    public InvoiceBean getInvoice() {
        return invoice;
    }

    @Override
    public List<InvoiceTypeBean> getInvoiceTypes() {
        return cart.getInvoiceList();
    }

    @Override
    public int getSupportType() {
        return cart.getInvoiceSupportType();
    }

    private void openMyOrderList() {
        GoMyOrderListParm parm = new GoMyOrderListParm();
        parm.setOrderStatus(OrderConfig.ALL.getStatus());
        parm.setSetTitleIcon(true);
        MyOrderListActivity.start(view.getContext(),parm);
    }

    /**
     * Only the model's pending requests are cancelled.
     */
    @Override
    public void release() {
        api.cancelAll();
    }
}
