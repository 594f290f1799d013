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
         * 刷新整个视图
         */
        void refreshView();

        /**
         * 显示配送时间
         * 
         * @param orderTime
         */
        void showOrderTime(ScoreOrderTimeBean orderTime);

        void showAddress(AddressBean addressBean);

        void showStores(List<OrderStoreBean> orderStoreBeans);

        /**
         * 显示顾客选择的自提门店
         */
        void showStoreName(String storeName);
    }

    interface ScoreOrderPresenterContract extends Releasable {
        void initLoader(LoaderManager loaderManager);

        
        /**
         * 选择配送方式
         * 
         * @param mode
         */
        void selectDeliveryType(int mode);
        
        /**
         * 选择提货方式
         * 
         * @param mode
         */
        void selectPickupMode(int mode);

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
         * 获取指定区域门店
         * 
         * @param areaNo
         */
        void loadStores(String areaNo, int pageIndex, int pageSize, List<OrderStoreBean> orderStoreBeans);

        /**
         * 选择收货地址
         * 
         * @param id
         * @param userNo
         * @param userId
         */
        void selectAddress(String id, String userNo, String userId);

        /**
         * 提交积分订单
         * 
         * @param deliveryMode
         *            配送方式 选门店自提，快递
         * @param address
         *            快递或物流三方地址编号
         * @param orderNo
         *            物流三方订单编号
         * @param userId
         *            用户ID
         * @param mobile
         *            用户手机号码
         * @param limitTime
         *            用户选择的配送时间
         */
        void submitScoreOrder(int deliveryMode, String address, String orderNo, String userId, String mobile, String limitTime);
    }
}
