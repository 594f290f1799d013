/*
 * Loads one goods item's details and turns a buy tap into login, direct order creation or the
 * order input screen. loadGoodsDetail must succeed before openComments or onBuyNow, since both
 * read the first SKU of the stored details. Direct ordering sends one store entry with zero-valued
 * amounts, and the creation result opens either the order list or the cashier. A network timeout
 * during creation is remembered so later attempts carry an exception flag. release cancels
 * requests on both models.
 */
package com.zalnevo.c.ui.goods;

import android.app.Activity;
import android.text.TextUtils;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.model.GoodsModel;
import com.zalnevo.app.model.OrderModel;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.convert.GoodsConverter;
import com.zalnevo.c.model.data.entity.GoMyOrderListParm;
import com.zalnevo.c.model.data.entity.GoodsDetailsBean;
import com.zalnevo.c.model.data.entity.GoodsDetailsStoreBean;
import com.zalnevo.c.model.data.entity.GoodsSkuBean;
import com.zalnevo.c.model.data.entity.OrderCreatedBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.c.ui.myorder.MyOrderListActivity;
import com.zalnevo.c.ui.order.builder.OrderStoreFactory;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsBuyPresenter implements GoodsBuyContract.Presenter {
    GoodsBuyContract.View2 view;
    /**
     * Null until loadGoodsDetail succeeds; each successful reload replaces it.
     */
    private GoodsDetailsBean goodsDetails;
    private String goodsId, storeId, shopId;
    private GoodsModel goodsModel;
    /**
     * Set by a successful order creation before openMyOrderList reads it.
     */
    private OrderCreatedBean orderCreated;
    private OrderModel orderModel;
    /**
     * Only ever set to true, on a creation timeout; it then stays set for this presenter's life,
     * so every later order request sends isException as "1".
     */
    private boolean timedOut;

    public GoodsBuyPresenter(GoodsBuyContract.View2 view, String goodsId, String storeId, String shopId) {
        this.view = view;
        this.goodsId = goodsId;
        this.storeId = storeId;
        this.shopId = shopId;
        goodsModel = new GoodsModel();
        orderModel = new OrderModel();
    }

    @Override
    public void loadGoodsDetail() {
        view.showLoadingView(true);
        goodsModel.loadGoodsDetails(goodsId, storeId, getShopId(), new ResultCallback<GoodsDetailsStoreBean>() {
            @Override
            public void onSuccess(GoodsDetailsStoreBean bean) {
                // Details are stored before the view sees them, so later buy actions read this
                // same object.
                goodsDetails = GoodsConverter.toGoodsDetailsBean(bean);
                view.showGoodsDetail(goodsDetails);
                view.showLoadingView(false);
            }

            @Override
            public void onError(String errorCode, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
                view.showError(errorCode, message);
            }
        });
    }

    /**
     * An empty shop id or one parsing to zero counts as absent and the app's current shop is used,
     * e.g. "" or "0" fall back while "12" is kept; a non-numeric id makes Integer.valueOf throw
     * NumberFormatException.
     */
    private String getShopId() {
        if (TextUtils.isEmpty(shopId) || Integer.valueOf(shopId) == 0) {
            return DqgApplication.getShopId(view.getContext());
        }
        return shopId;
    }

    @Override
    public void openComments() {
        // Assumes details are loaded and hold at least one SKU; only the first SKU is used.
        final String skuId = goodsDetails.getSkus().get(0).getSkuId();
        view.openComments(storeId, skuId);
    }

    @Override
    public void onBuyNow() {
        // Login is checked first, so a logged-out user goes to login without the details being
        // read.
        if (!DqgApplication.isLoggedIn(view.getContext())) {
            ActivityNavigator.toLogin((Activity) view.getContext());
        } else if (DecimalUtils.isGreaterOrEqual("0", goodsDetails.getSkus().get(0).getSalePrice())) {
            // Free goods: the order is created here without going through input
            createOrder();
        } else {
            ActivityNavigator.openEventOrderInputFromGoods((Activity) view.getContext(), goodsDetails, false);
        }
    }

    private void createOrder() {
        // Wraps the goods in a single store entry, with distribute and shipping types fixed to 0.
        List<OrderStoreBean> orderStoreList = new ArrayList<OrderStoreBean>();
        OrderStoreBean item = OrderStoreFactory.createFromGoods(goodsDetails);
        item.setDistributeType(0);
        item.setShippingType("0");
        orderStoreList.add(item);

        orderModel.createOrder(buildOrderParams(), orderStoreList, new ResultCallback<OrderCreatedBean>() {
            @Override
            public void onSuccess(OrderCreatedBean bean) {
                orderCreated = bean;
                // isPay true leads to the order list; otherwise the cashier opens with the order's
                // third-party amount and remaining pay time.
                if (bean.isPay()) {
                    openMyOrderList();
                } else {
                    payOrder(bean);
                }
            }

            @Override
            public void onError(String errorCode, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);

                // Only a socket timeout is remembered; other errors just show the message.
                if (throwable instanceof SocketTimeoutException) {
                    GoodsBuyPresenter.this.timedOut = true;
                }
            }
        });
    }


    private void openMyOrderList() {
        GoMyOrderListParm goMyOrderListParm = new GoMyOrderListParm();
        // Copies the created order's gift-issue flag, order id and share flag into the list
        // parameters, so orderCreated must already be set.
        goMyOrderListParm.setOrderStatus(OrderConfig.ALL.getStatus());
        goMyOrderListParm.setSetTitleIcon(true);
        goMyOrderListParm.setShowCoupon(orderCreated.isGiftIssue());
        goMyOrderListParm.setCouponOrderId(orderCreated.getOrderId());
        goMyOrderListParm.setIsShareFlage(orderCreated.getIsShareFlag());

        MyOrderListActivity.start(view.getContext(), goMyOrderListParm);
    }

    private void payOrder(OrderCreatedBean data) {
        ActivityNavigator.openCashier(
                (Activity) view.getContext(),
                data.getOrderId(),
                data.getThirdPayAmount(),
                false, 0, data.getPayTimeLeft());
    }

    private Map<String, String> buildOrderParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cardValue", "0");
        params.put("payAmount", "0");
        params.put("packAmount", "0");
        params.put("shippingAmount", "0");
        params.put("thirdPayAmount", "0");
        params.put("orderType", "0");
        params.put("score", "" + 0);
        // "1" once any earlier creation attempt timed out, else "0".
        params.put("isException", timedOut ? "1" : "0");
        params.put("shopId", getShopId());
        return params;
    }

    @Override
    public GoodsDetailsBean getGoodsDetails() {
        return goodsDetails;

    }

    @Override
    public void release() {
        // Cancels pending requests on both models; call when the view goes away.
        goodsModel.cancelAll();
        orderModel.cancelAll();
    }
}
