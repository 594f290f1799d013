package com.zalnevo.app.ui.order;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.CouponBean;
import com.zalnevo.c.model.data.entity.InvoiceBean;
import com.zalnevo.c.model.data.entity.InvoiceTypeBean;
import com.zalnevo.c.model.data.entity.OrderBookTimeBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;

import java.util.List;

public interface OrderConfirmContract {
    interface OrderConfirmView extends BaseView {
        void showPayState(String payAmount, String amount, int score, String scoreMoney, float howMuchMoney);

        void showOrderInfo(String name, String phone, String address, boolean isCod, boolean isSupportCod, boolean freeMail);

        void showAddress(AddressBean address, boolean canSelectPickupSite, boolean isAutoPickSite, boolean hasAddress);

        void showDesc(String desc);

        int getOrderType();

        void showTimeList(String title, List<OrderBookTimeBean> timeList);

        void showCart(ResCartBean cartBean, List<OrderStoreBean> orderStoreBeans, boolean isAutoLimit);

        void showGoods(List<CartGoodsBean> goodsBean, float jumpMoney);

        void showPayType(boolean canSelect, int payType);

        void showError(String code, String msg);

        void showInvoiceState(boolean isSelect, boolean isOrderBookTimeBean, String text);

        void showSelectedTime(OrderBookTimeBean bean);

        void showSelectedPickupTime(OrderBookTimeBean bean);

        void showCoupon(CouponBean coupon, boolean autoSelect, boolean hasCoupon);

        void showCouponList(boolean isFar, boolean selectMax, List<CouponBean> couponBeans);

        void showPickupTimes(OrderStoreBean storeBean, String pickupTitle, List<OrderBookTimeBean> bookTimes);

        void showStorePickupTimes(OrderStoreBean storeBean, String pickupTitle, List<OrderBookTimeBean> bookTimes);

        void showStockList(String title, List<String> stockList);

        void showStockLessGoods(List<String> goodsNames, boolean limitTime);

        void showCardEnabled(boolean enable);

        void showScoreState(boolean enable);

        void hideLoading();

        void showEmpty();
    }

    interface Presenter extends Releasable {
        void selectPayType(int type);

        void selectAddress(AddressBean addressBean);

        void selectCoupon(CouponBean selectFarCouponBean);

        void setInvoice(InvoiceBean invoiceBean);

        void onBookTimeSelected(OrderBookTimeBean orderBookTimeBean);

        void chooseInvoice(OrderStoreBean orderStoreBean);

        void onStoreBookTimeSelected(OrderStoreBean orderStoreBean, OrderBookTimeBean bookTimeBean);

        void onStoreToggled(OrderStoreBean orderStoreBean, boolean isChecked);

        void bindValueCard(String cardNo, String password);

        void reload(boolean reset, boolean limitTime);

        void onInvoiceSelected(InvoiceBean invoiceBean);

        void onStoreSelected(OrderStoreBean orderStoreBean);

        void onStoreBookTimeCleared(OrderStoreBean orderStoreBean, OrderBookTimeBean bookTimeBean);

        void loadCoupons(boolean loadFar);

        int getSupportedInvoiceType(boolean limitTime);

        boolean isCardPurchaseAllowed();

        void onInvoiceCleared(InvoiceBean invoiceBean);

        void onStoreDeselected(OrderStoreBean orderStoreBean);

        void refresh();

        List<InvoiceTypeBean> getInvoiceTypes();

        void showWeightNoticeDialog(OrderStoreBean storeBean);

        InvoiceBean getInvoice();

        CouponBean getCoupon();

        int getPayType();

        void submitOrder();

        void refreshPayAmounts();

        void onStop();

        boolean isAddrEditable();

        boolean isSelfPickupAllowed();

        AddressBean getDeliveryAddress();

        void showWeightNotice();
    }
}
