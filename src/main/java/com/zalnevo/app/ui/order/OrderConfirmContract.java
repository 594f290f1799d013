/*
 * Defines the contract between an order confirmation screen and its presenter. The view side is a
 * set of rendering calls for the cart, addresses, pay amounts, coupons, time pickers, stock
 * notices and errors. The presenter side takes the user's choices (pay type, address, coupon,
 * invoice, pickup and delivery times) and drives reloading and order submission. The presenter
 * extends Releasable so pending requests can be cancelled when the screen goes away.
 */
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
    /**
     * Besides these calls, OrderConfirmPresenter5 also uses the BaseView members showLoadingView,
     * showToast and getContext.
     */
    interface OrderConfirmView extends BaseView {
        void showCardScoreInfo(String buyCardTips, String money, int score, String max, float maxScore);

        void showPayAmounts(String totPayPrice, String totScore, String totCard, boolean noGoods, boolean onlyUseScore, boolean vastly);

        void showAddress(AddressBean address, boolean noAddress, boolean cantIn, boolean idCardNeeded);

        void showCheckError(String message);

        int getDeliveryTab();

        void showDeliveryTimePicker(String title, List<OrderBookTimeBean> timeList);

        /**
         * OrderConfirmPresenter5 uses this as its common redraw after the cart loads and after an
         * invoice or pickup time changes, and always passes noFreight as false.
         */
        void showCart(ResCartBean cartBean, List<OrderStoreBean> orderStoreBeans, boolean noFreight);

        void showTaxDetail(List<CartGoodsBean> goodsList, float taxSum);

        void showDeliveryOptions(boolean worldCartFlag, int deliveryType);

        void showError(String code, String msg);

        void showStoreAddress(boolean cantOut, boolean cantIn, String shopName);

        void showDeliveryTime(OrderBookTimeBean bean);

        void clearDeliveryTime(OrderBookTimeBean bean);

        void showCoupon(CouponBean coupon, boolean hasCoupons, boolean usable);

        void showCoupons(boolean canApplyNewCoupon, boolean selectedEligibility, List<CouponBean> couponBeans);

        /**
         * OrderConfirmPresenter5 passes the time list for the store's shop, with each entry's
         * selected flag set to whether it equals the store's current pickup time.
         */
        void showStoreTimePicker(OrderStoreBean storeBean, String pickupTitle, List<OrderBookTimeBean> bookTimes);

        void showWorldTimePicker(OrderStoreBean storeBean, String pickupTitle, List<OrderBookTimeBean> bookTimes);

        void showWeightNotice(String title, List<String> contentList);

        /**
         * Receives the names of the goods that the cart response lists as short of stock;
         * OrderConfirmPresenter5 passes limitTime as false.
         */
        void showStockLessGoods(List<String> goodsNames, boolean limitTime);

        void setCardVisible(boolean visible);

        void setScoreVisible(boolean visible);

        /**
         * OrderConfirmPresenter5 calls this after a created order has opened the cashier or the
         * order list.
         */
        void closeScreen();

        void hideAddress();
    }

    interface Presenter extends Releasable {
        void selectPayType(int type);

        void selectAddress(AddressBean addressBean);

        void selectCoupon(CouponBean selectFarCouponBean);

        void setInvoice(InvoiceBean invoiceBean);

        void onBookTimeSelected(OrderBookTimeBean orderBookTimeBean);

        void chooseInvoice(OrderStoreBean orderStoreBean);

        /**
         * In OrderConfirmPresenter5 this writes the pickup time only to stores whose shipping type
         * is 111, and then redraws the cart.
         */
        void setPickupTime(OrderStoreBean orderStoreBean, OrderBookTimeBean bookTimeBean);

        void setStorePackage(OrderStoreBean orderStoreBean, boolean isChecked);

        void saveIdCard(String realName, String idCard);

        /**
         * In OrderConfirmPresenter5 this shows the loading view and requests the cart again, which
         * rebuilds the store and goods data.
         */
        void reload(boolean reset, boolean limitTime);

        void selectStoreInvoice(InvoiceBean invoiceBean);

        void choosePickupTime(OrderStoreBean orderStoreBean);

        void setExpectMakeTime(OrderStoreBean orderStoreBean, OrderBookTimeBean bookTimeBean);

        void loadCoupons(boolean openDialog);

        int getSupportedInvoiceType(boolean isO2O);

        boolean isWorldB2c();

        void selectInvoice(InvoiceBean invoiceBean);

        void chooseExpectMakeTime(OrderStoreBean orderStoreBean);

        void showTaxDetail();

        List<InvoiceTypeBean> getInvoiceTypes();

        void openStoreGoodsList(OrderStoreBean storeBean);

        InvoiceBean getInvoice();

        CouponBean getCoupon();

        int getPayType();

        /**
         * In OrderConfirmPresenter5 this does nothing while no cart is loaded or a submit is in
         * progress, and it checks the shipping times before any request is sent.
         */
        void submitOrder();

        void refreshPayAmounts();

        void chooseDeliveryTime();

        boolean isInnerB2c();

        boolean isAddressSelectable();

        AddressBean getDeliveryAddress();

        void showWeightNotice();
    }
}
