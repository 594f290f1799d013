/*
 * Coordinates the score-order screen: it loads the first deliverable address for the current shop,
 * fetches the available order times, creates the order and then opens the order list, and measures
 * the distance from the device to the shop. The distance path starts in initLoader, which restarts
 * a location loader. When that loader delivers a successful BDLocation, onLoadFinished passes its
 * latitude and longitude to loadShopDistance. Each request here shows the loading view first and
 * hides it in both callbacks. release cancels pending calls on all four models.
 */
package com.zalnevo.c.ui.mine.scorestore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.internal.base.tab.DataResult;
import com.zalnevo.app.model.AddressModel;
import com.zalnevo.app.model.CartOrderModel;
import com.zalnevo.app.model.CouponModel;
import com.zalnevo.app.model.OrderModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.model.data.entity.OrderBookTimeBean;
import com.zalnevo.c.model.data.entity.OrderCreatedBean;
import com.zalnevo.c.model.data.entity.ScoreOrderTimeBean;
import com.zalnevo.c.model.data.entity.ShopLineDistanceBean;
import com.zalnevo.c.model.loader.LocationLoader;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.c.ui.myorder.MyOrderListActivity;

import java.util.List;

public class ScoreOrderPresenter implements LoaderManager.LoaderCallbacks<Object>, ScoreOrderContract.ScoreOrderPresenterContract {

    /**
     * Id under which the location loader is registered; onCreateLoader and onLoadFinished compare
     * against it so that other loaders are ignored.
     */
    private static final int LOADER_ID_LOCATION = 121;
    /**
     * Set by initLoader and null until then.
     */
    LoaderManager loaderManager;
    private ScoreOrderContract.ScoreOrderViewContract view;
    private OrderModel orderModel;
    private AddressModel addressModel;
    private CartOrderModel cartModel;
    private CouponModel shopModel;
    /**
     * 1、当前送货、自提方式 2、预约时间
     */
    private int orderType, shippingEndTime = 0;
    private float deliveryDistance, shopLatitude, shopLongitude;
    /**
     * When null, setShippingEndTime only records the timestamp and touches no stores.
     */
    private List<OrderStoreBean> orderStores;
    /**
     * Address text of the first deliverable address, set only when loadFirstAddress succeeds with
     * a non-empty list.
     */
    private String selectedAddress;
    /**
     * Set by selectStore and returned unchanged by getStoreId; null until a store is selected.
     */
    private String selectedStoreId;

    public ScoreOrderPresenter(ScoreOrderContract.ScoreOrderViewContract view, int orderType) {
        this.view = view;
        this.orderType = orderType;

        orderModel = new OrderModel();
        addressModel = new AddressModel();
        cartModel = new CartOrderModel();
        shopModel = new CouponModel();
    }

    @Override
    public void loadFirstAddress(int deliveryMode) {
        // The shop id comes from the application's shop bean. An empty id skips the request
        // entirely, so neither the loading view nor the address is updated.
        String shopId = DqgApplication.getShopBean(view.getContext()).getShopId();
        if (!TextUtils.isEmpty(shopId)) {
            view.showLoadingView(true);
            // Integer.valueOf throws NumberFormatException if the id is not a plain decimal
            // integer, before any request is sent.
            addressModel.loadDeliverableAddresses(Integer.valueOf(shopId), new ResultCallback<List<AddressBean>>() {
                @Override
                public void onSuccess(List<AddressBean> data) {
                    view.showLoadingView(false);
                    // Only the first address is shown and remembered. A null or empty list passes
                    // null, cast to AddressBean to select that overload of showAddress.
                    if (data != null && data.size() > 0) {
                        view.showAddress(data.get(0));
                        selectedAddress = data.get(0).getAddress();
                    } else {
                        view.showAddress((AddressBean) null);
                    }
                }

                @Override
                public void onError(String code, String msg, Throwable throwable) {
                    // An error only hides the loading view; no message is shown and
                    // selectedAddress keeps its previous value.
                    view.showLoadingView(false);
                }
            });
        }

    }

    @Override
    public void setShippingEndTime(int timestamp) {
        // The timestamp is stored even when there are no stores yet.
        this.shippingEndTime = timestamp;
        if (orderStores != null) {
            for (OrderStoreBean orderStoreBean : orderStores) {
                // Each store gets the current time in milliseconds as its start and the given
                // value unchanged as its end, both as decimal strings; for example, timestamp 1800
                // gives the end "1800".
                orderStoreBean.setShippingStartTime(String.valueOf(System.currentTimeMillis()));
                orderStoreBean.setShippingEndTime(String.valueOf(timestamp));
            }
        }
    }

    @Override
    public void selectBookTime(OrderBookTimeBean timeBean) {

    }

    @Override
    public void cancelBookTime(OrderBookTimeBean timeBean) {

    }

    @Override
    public void selectStore(String storeId) {
        selectedStoreId = storeId;
    }

    @Override
    public String getStoreId() {
        return selectedStoreId;
    }


    @Override
    public void loadShopDistance(String shopId, String lat, String lng) {
        view.showLoadingView(true);
        addressModel.loadShopDistance(shopId, lat, lng, new ResultCallback<ShopLineDistanceBean>() {
            @Override
            public void onSuccess(ShopLineDistanceBean data) {
                view.showLoadingView(false);
                // The line distance from the response goes straight to the view.
                view.showShopDistance(data.getLineDistance());
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });

    }

    @Override
    public void release() {
        orderModel.cancelAll();
        addressModel.cancelAll();
        cartModel.cancelAll();
        shopModel.cancelAll();
    }

    @Override
    public void initLoader(LoaderManager loaderManager) {
        // Keeps the manager and restarts the location loader rather than just initializing it, so
        // each call drops any earlier loader under this id and requests a fresh location with an
        // empty argument bundle.
        this.loaderManager = loaderManager;
        Bundle bundle = new Bundle();
        this.loaderManager.restartLoader(LOADER_ID_LOCATION, bundle, this);
    }

    @Override
    public void createOrder(String orderMsg, int expectPayType, int payAmount, List<OrderStoreBean> orderStores) {
        view.showLoadingView(true);
        // On success the order list screen is started before the view's onOrderCreated callback
        // runs; on error the server message is shown as a toast.
        orderModel.createOrderWithStores(orderMsg, expectPayType, payAmount, orderStores, new ResultCallback<OrderCreatedBean>() {
            @Override
            public void onSuccess(OrderCreatedBean data) {
                view.showLoadingView(false);
                openOrderList(data);
                view.onOrderCreated();
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void loadOrderTimes(int delivery, String goodsId, String mobile, String shopId,
                               String skuId, String storeId) {
        view.showLoadingView(true);
        // The six arguments are forwarded in order; the response is shown as-is, and an error
        // shows its message.
        orderModel.getScoreOrderTime(delivery, goodsId, mobile, shopId, skuId, storeId, new ResultCallback<ScoreOrderTimeBean>() {
            @Override
            public void onSuccess(ScoreOrderTimeBean data) {
                view.showLoadingView(false);
                view.showOrderTime(data);
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });

    }

    private void openOrderList(OrderCreatedBean createdBean) {
        // Opens MyOrderListActivity filtered to all order statuses, with an empty title-icon extra
        // and the subtitle flag set to true.
        Intent intent = new Intent(view.getContext(), MyOrderListActivity.class);
        intent.putExtra(EXTRA_ORDER_STATUS, OrderConfig.ALL.getStatus());
        intent.putExtra(EXTRA_SET_TITLE_ICON, "");
        intent.putExtra(EXTRA_SUBTITLE, true);
        view.getContext().startActivity(intent);
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        // Only the location id yields a loader; any other id gets null. The raw cast lets
        // LocationLoader be returned as Loader<Object>.
        if (id == LOADER_ID_LOCATION) {
            return (Loader) new LocationLoader(view.getContext());
        } else {
            return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, Object data) {
        // Only a successful result that carries data triggers the distance request; a failure or a
        // result without data leaves the view unchanged. The data is cast to BDLocation, and the
        // shop id is read through DqgApplication.getShopId instead of the shop bean used in
        // loadFirstAddress.
        if (loader.getId() == LOADER_ID_LOCATION) {
            DataResult result = (DataResult) data;
            if (result.isSuccess()) {
                if (result.hasData()) {
                    loadShopDistance(DqgApplication.getShopId(view.getContext()),
                            String.valueOf(((BDLocation) result.getData()).getLatitude()),
                            String.valueOf(((BDLocation) result.getData()).getLongitude()));

                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {

    }

    /**
     * Intent extra keys used when opening the order list.
     */
    public static final String EXTRA_ORDER_STATUS = "order_status";
    public static final String EXTRA_SET_TITLE_ICON = "set_title_icon";
    public static final String EXTRA_SUBTITLE = "subtitle";
}
