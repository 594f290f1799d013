package com.zalnevo.c.ui.mine.scorestore;

import android.support.v4.app.LoaderManager;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.model.data.entity.OrderBookTimeBean;
import com.zalnevo.c.model.data.entity.ScoreOrderTimeBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;

import java.util.List;

/**
 * Contract for the score order form: delivery or pickup choice, time, address, store and
 * submission.
 */
public interface ScoreOrderContract {
    interface ScoreOrderViewContract extends BaseView {
        /**
         * 订单已创建（订单列表已打开）
         */
        void onOrderCreated();

        /**
         * 显示配送时间
         * 
         * @param orderTime
         */
        void showOrderTime(ScoreOrderTimeBean orderTime);

        void showAddress(AddressBean addressBean);

        void showStores(List<OrderStoreBean> orderStoreBeans);

        /**
         * 显示到店铺的距离
         */
        void showShopDistance(String distance);
    }

    interface ScoreOrderPresenterContract extends Releasable {
        void initLoader(LoaderManager loaderManager);

        
        /**
         * Shows the first of the member's addresses the current shop delivers to; deliveryMode
         * is not read.
         */
        void loadFirstAddress(int deliveryMode);
        
        /**
         * Sets every store's shipping window to run from now to the given time.
         */
        void setShippingEndTime(int timestamp);

        /**
         * Cancelling and selecting take the same bean type, so a time can be chosen and then
         * withdrawn.
         */
        void cancelBookTime(OrderBookTimeBean orderBookTime);

        void selectBookTime(OrderBookTimeBean orderBookTime);

        /**
         * 选择门店
         * 
         * @param storeId
         */
        void selectStore(String storeId);

        String getStoreId();

        /**
         * 创建积分订单
         */
        void createOrder(String orderMsg, int expectPayType, int payAmount, List<OrderStoreBean> orderStores);

        /**
         * 获取到店铺的距离
         */
        void loadShopDistance(String shopId, String lat, String lng);

        /**
         * 获取配送时间
         *
         * @param delivery
         *            配送方式 选门店自提，快递
         */
        void loadOrderTimes(int delivery, String goodsId, String mobile, String shopId, String skuId, String storeId);
    }
}
