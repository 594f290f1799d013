/*
 * Drives an order confirmation flow in which every store is set to shipping type 111 and the order
 * type is fixed at 3. reload asks the cart model to check the store list, then merges the returned
 * store and goods data into the local OrderStoreBean list, inserts gift goods, marks stores whose
 * shop has no pickup times, and redraws through showCart. choosePickupTime and setPickupTime write
 * the chosen start and end times onto the stores. submitOrder checks those times, copies the
 * invoice onto each store, creates the order, and then opens either the cashier or the order list.
 */
package com.zalnevo.app.ui.order;

import android.app.Activity;
import android.text.TextUtils;

import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.model.CartOrderModel;
import com.zalnevo.app.model.CouponModel;
import com.zalnevo.app.model.MemberModel2;
import com.zalnevo.app.model.OrderModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.CouponBean;
import com.zalnevo.c.model.data.entity.GoMyOrderListParm;
import com.zalnevo.c.model.data.entity.InvoiceBean;
import com.zalnevo.c.model.data.entity.OrderBookTimeBean;
import com.zalnevo.c.model.data.entity.OrderBookTimeListBean;
import com.zalnevo.c.model.data.entity.OrderCreatedBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.model.data.entity.ResCartGoodsBean;
import com.zalnevo.c.model.data.entity.ResCartStoreBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.myorder.MyOrderListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Relies on the view, storeList, cartBean and invoice fields inherited from InvoicePresenter;
 * storeList is rebuilt by setStoreList, and cartBean is replaced by each successful cart response.
 */
public class OrderConfirmPresenter5 extends InvoicePresenter implements OrderConfirmContract.Presenter {
    private OrderModel orderModel = new OrderModel();
    private CartOrderModel cartModel = new CartOrderModel();
    private CouponModel addressModel = new CouponModel();
    private MemberModel2 pickupModel = new MemberModel2();
    /**
     * Holds the order from a successful create; openMyOrderList reads its gift, id and share
     * fields.
     */
    private OrderCreatedBean createdOrder;
    /**
     * Set just before the create request and cleared only in onError, so after a successful create
     * any further submitOrder call returns at once.
     */
    private boolean submitting;

    /**
     * super(view) has to run first because resetLoadingState draws on the inherited view; the
     * store list is in place before any reload.
     */
    public OrderConfirmPresenter5(OrderConfirmContract.OrderConfirmView view, List<OrderStoreBean> storeList) {
        super(view);
        setStoreList(storeList);
        // Passes showCoupon a null coupon with hasCoupons false and usable true, so the screen
        // starts with no coupon shown.
        resetLoadingState();
    }

    /**
     * 关闭储值卡、积分与优惠券的选择
     */
    private void resetLoadingState() {
        view.setCardVisible(false);
        view.setScoreVisible(false);
        view.showCoupon(null, false, true);
    }

    /**
     * The list is copied into a new ArrayList, but the OrderStoreBean objects are shared with the
     * caller, so the shipping-type change below is also visible to the caller.
     */
    private void setStoreList(List<OrderStoreBean> storeList) {
        this.storeList = new ArrayList<>();
        for (OrderStoreBean storeBean : storeList) {
            // Type 111 is the case that validateShippingTimes checks with the take-time message,
            // and setPickupTime writes times only for 111, so every store here needs a pickup time
            // before it can be submitted.
            storeBean.setShippingType("111");
        }
        this.storeList.addAll(storeList);
    }

    @Override
    public void release() {
        // The parent's release runs first, then each of the four models cancels its pending
        // requests.
        super.release();
        cartModel.cancelAll();
        addressModel.cancelAll();
        pickupModel.cancelAll();;
        orderModel.cancelAll();
    }


    @Override
    public void reload(boolean isAutoLimit, boolean isIntroduces) {

        view.showLoadingView(true);
        requestCart(isAutoLimit, isIntroduces);
    }

    private void requestCart(boolean isAutoLimit, boolean isIntroduces) {
        cartModel.checkOrderCouponWithType("", "", getOrderType(), storeList,
                new ResultCallback<ResCartBean>() {
                    @Override
                    public void onSuccess(ResCartBean bean) {
                        // A stock shortage takes priority: when any goods are short, their names
                        // go to showStockLessGoods and cartMsg is not shown, even if it is set.
                        if (bean.getStockLessGoodsList() != null && !bean.getStockLessGoodsList().isEmpty()) {
                            List<String> stockList = new ArrayList<>();
                            for (ResCartGoodsBean goods : bean.getStockLessGoodsList()) {
                                stockList.add(goods.getGoodsName());
                            }
                            view.showStockLessGoods(stockList, false);
                        } else if (!TextUtils.isEmpty(bean.getCartMsg())) {
                            view.showToast(bean.getCartMsg());
                        }
                        view.showLoadingView(false);
                        // The order here matters: mergeStoreInfo copies shopId from the cart
                        // stores, and applyPickupTimes then uses that shopId as the key into the
                        // pickup-time map.
                        cartBean = bean;
                        mergeStoreInfo();
                        applyPickupTimes();
                        view.showCart(cartBean, storeList, false);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable err) {
                        view.showLoadingView(false);
                        // cartBean is left as it was, so if no cart has ever loaded, submitOrder
                        // keeps returning early.
                        view.showError(code, msg);
                    }
                });
    }

    /**
     * The same fixed value is sent to the cart check and as the orderType order parameter.
     */
    private int getOrderType() {
        return 3;
    }

    @Override
    public void selectAddress(AddressBean address) {

    }

    @Override
    public void chooseInvoice(OrderStoreBean storeBean) {

    }

    @Override
    public void selectStoreInvoice(InvoiceBean invoiceBean) {

    }

    @Override
    public boolean isWorldB2c() {
        return false;
    }

    @Override
    public void showTaxDetail() {

    }

    @Override
    public void selectInvoice(InvoiceBean invoiceBean) {
        // Only stores the choice; it reaches the stores when applyInvoiceToStores runs during
        // submit.
        this.invoice = invoiceBean;
        view.showCart(cartBean, storeList, false);
    }

    @Override
    public InvoiceBean getInvoice() {
        return invoice;
    }

    /**
     * 应用发票信息到门店上
     */

    private void applyInvoiceToStores() {
        // With no invoice chosen, each store keeps whatever selectedInvoiceBean it already had.
        if (getInvoice() != null) {
            for (OrderStoreBean storeBean : storeList) {
                storeBean.setSelectedInvoiceBean(getInvoice());
            }
        }
    }

    private Map<String, String> buildOrderParams() {
        Map<String, String> params = new HashMap<>();
        // cartBean is non-null here because submitOrder returns early without one; the same
        // converted value fills both thirdPayAmount and payAmount.
        String amount = "" + DecimalUtils.percentToInt(cartBean.getRealPayPrice());
        params.put("thirdPayAmount", amount);
        params.put("payAmount", amount);
        params.put("orderType", getOrderType() + "");
        params.put("shopId", getShopIdText());
        return params;
    }

    private void mergeStoreInfo() {
        // A local store takes data from each cart store with an equal storeId and the same
        // storeType; a store with no match keeps its old data and gets no gift goods.
        List<ResCartStoreBean> cartStores = cartBean.getStoreList();
        for (OrderStoreBean store : storeList) {
            for (ResCartStoreBean cart : cartStores) {
                if (!store.getStoreId().equals(cart.getStoreId()) || store.getStoreType() != cart.getStoreType()) {
                    continue;
                }
                store.setStoreId(cart.getStoreId());
                store.setShopId(cart.getShopId());
                store.setShopName(cart.getShopName());
                store.setShopName(cart.getShopName());
                store.setStoreName(cart.getStoreName());
                store.setStoreType(cart.getStoreType());
                store.setStoreCover(cart.getStoreIcon());
                store.setDeliveryWay(cart.getDeliveryWay());
                store.setCrossBorderFreight(cart.getCrossBorderFreight());
                // The cart's total source price is stored on the store as text.
                store.setTotalFee(cart.getTotalSrcPrice() + "");
                store.setInvoiceList(cart.getInvoiceList());
                // Goods are merged before the gifts are inserted, so the gift entries added by
                // appendGiftGoods are not overwritten by this merge.
                mergeGoodsInfo(store, cart);
                appendGiftGoods(store);
            }
        }
    }

    /**
     * 追加赠品商品
     *
     * @param store 门店
     */
    private void appendGiftGoods(OrderStoreBean store) {
        // Leaves the store unchanged when the cart has no gift goods.
        if (cartBean == null || cartBean.getGiftGoodsList() == null || cartBean.getGiftGoodsList().isEmpty()) {
            return;
        }

        List<CartGoodsBean> goodsList = store.getGoodsList();
        // The loop runs over this snapshot because inserting into goodsList while iterating it
        // directly would throw ConcurrentModificationException.
        List<CartGoodsBean> seller = new ArrayList<>();
        seller.addAll(goodsList);
        for (ResCartGoodsBean resCartGoods : cartBean.getGiftGoodsList()) {
            for (CartGoodsBean cartGoods : seller) {
                // A gift belongs to a line when the storeIds are equal and the line's proId, as an
                // int, equals the gift's proId, so a gift is attached after each line of its
                // promotion.
                if (!cartGoods.getStoreId().equals(resCartGoods.getStoreId())
                        || Integer.valueOf(cartGoods.getProId()).intValue() != resCartGoods.getProId()) {
                    continue;
                }
                // If goodsList already holds an entry equal to the new gift under
                // CartGoodsBean.equals, that entry is replaced in place; otherwise the gift goes
                // right after the matching line, e.g. [A, B] with A matching becomes [A, G, B].
                int index = goodsList.indexOf(cartGoods);
                CartGoodsBean newGoodsBean = toCartGoods(resCartGoods);
                // Every inserted gift gets canBuy 203, overriding the value that toCartGoods
                // copied.
                newGoodsBean.setCanBuy(203);
                int originIndex = goodsList.indexOf(newGoodsBean);
                if (originIndex != -1) {
                    goodsList.set(originIndex, newGoodsBean);
                } else {
                    goodsList.add(index + 1, newGoodsBean);
                }
            }
        }
    }

    /**
     * Returns null for null input; otherwise it builds a new bean and maps the differently named
     * fields: num to buyNum, coverImage to goodsCover, specName to specDesc and salesUnit to
     * saleUnit.
     */
    private CartGoodsBean toCartGoods(ResCartGoodsBean resCartGoods) {
        if (resCartGoods == null) {
            return null;
        }
        CartGoodsBean goods = new CartGoodsBean();
        goods.setStoreId(resCartGoods.getStoreId());
        goods.setStoreType(resCartGoods.getStoreType());
        goods.setGoodsId(resCartGoods.getGoodsId());
        goods.setSkuId(resCartGoods.getSkuId());
        goods.setProId(resCartGoods.getProId());
        goods.setGoodsPrice(resCartGoods.getGoodsPrice());
        goods.setGoodsCover(resCartGoods.getCoverImage());
        goods.setGoodsName(resCartGoods.getGoodsName());
        goods.setSpecDesc(resCartGoods.getSpecName());
        goods.setSaleUnit(resCartGoods.getSalesUnit());
        goods.setBuyNum(resCartGoods.getNum());
        goods.setGoodsPrice(resCartGoods.getGoodsPrice());
        goods.setGoodsPrimePrice(resCartGoods.getGoodsPrimePrice());
        goods.setCanBuy(resCartGoods.getCanBuy());

        return goods;
    }

    /**
     * Affects only O2O stores whose shop has a pickup entry with a null or empty time list. Each
     * such store gets its start and end times cleared and a placeholder pick with status -1 and
     * the entry's title as reason, so validateShippingTimes blocks submit until a time is set.
     * Returns true if any store was marked.
     */
    private boolean applyPickupTimes() {
        boolean showTimes = false;
        if (cartBean.getShopPickUpTimesMap() == null || cartBean.getShopPickUpTimesMap().isEmpty()) {
            return showTimes;
        }
        for (OrderStoreBean store : storeList) {
            if (StoreBean.isO2OStore(store.getStoreType())) {
                OrderBookTimeListBean pickupBean = cartBean.getShopPickUpTimesMap().get(store.getShopId());
                // Stores whose shop has no entry, or whose entry lists times, are left untouched.
                if (pickupBean != null && isEmptyList(pickupBean.getTimeList())) {
                    showTimes = true;
                    store.setShippingStartTime("");
                    store.setShippingEndTime("");
                    OrderBookTimeBean bookTimeBean = new OrderBookTimeBean();
                    bookTimeBean.setReason(pickupBean.getTimeTitle());
                    bookTimeBean.setStatus(-1);
                    store.setSelectedPickupTimeBean(bookTimeBean);
                }
            }
        }
        return showTimes;
    }

    private boolean isEmptyList(List list) {
        return list == null || list.isEmpty();
    }

    private void mergeGoodsInfo(OrderStoreBean orderStore, ResCartStoreBean cartStore) {
        // A local line matches a cart line when goodsId and skuId are equal as text and both have
        // the same add-price flag; unmatched local lines keep their old values.
        for (CartGoodsBean bean : orderStore.getGoodsList()) {
            for (ResCartGoodsBean goods : cartStore.getGoodsList()) {
                if (!String.valueOf(goods.getGoodsId()).equals(bean.getGoodsId())
                        || !String.valueOf(goods.getSkuId()).equals(bean.getSkuId())
                        || goods.isAddPriceGoods() != bean.isAddPriceGoods()) {
                    continue;
                }
                bean.setStoreType(cartStore.getStoreType());
                bean.setGoodsName(goods.getGoodsName());
                bean.setSpecDesc(goods.getSpecName());
                bean.setSaleUnit(goods.getSalesUnit());
                bean.setGoodsPrice(goods.getGoodsPrice());
                bean.setGoodsTotalPrice(goods.getGoodsTotalPrice());
                bean.setGoodsTotalSrcPrice(goods.getGoodsTotalSrcPrice());
                bean.setGoodsTotalProPrice(goods.getGoodsTotalProPrice());
                bean.setGoodsStock(goods.getGoodsStock());
                bean.setGoodsCover(goods.getCoverImage());
                bean.setMember(goods.isMember());
                bean.setDeliveryLighting(goods.isDeliveryLighting());
                bean.setPricingMethod(goods.getPricingMethod());
                bean.setWeightValue(goods.getWeightValue());
                bean.setGoodsLabels(goods.getGoodsLabels());
                bean.setGoodsPrimePrice(goods.getGoodsPrimePrice());
                bean.setGoodsTax(goods.getGoodsTax());
                bean.setGoodsTaxRate(goods.getGoodsTaxRate());
                bean.setCrossBorder(goods.isCrossBorder());
                bean.setFreeMail(goods.isFreeMail());
                bean.setFreeTax(goods.isFreeTax());
                bean.setMailPrice(goods.getMailPrice());
                bean.setNoReasonReturn(goods.isNoReasonReturn());
                bean.setProduceIcon(goods.getProduceIcon());
                bean.setPromotionList(goods.getPromotionList());
                bean.setProId(goods.getProId());
                bean.setProType(goods.getProType());
                bean.setAndroidProType(goods.getAndroidProType());
                bean.setProName(goods.getProName());
            }
        }
    }

    @Override
    public void loadCoupons(boolean loadFar) {

    }

    @Override
    public void selectCoupon(CouponBean coupon) {

    }

    @Override
    public CouponBean getCoupon() {
        return null;
    }

    @Override
    public void selectPayType(int payType) {
    }

    @Override
    public int getPayType() {
        return -1;
    }

    @Override
    public void submitOrder() {
        // Returns silently while no cart is loaded or while submitting is set.
        if (cartBean == null || submitting) {
            return;
        }
        // A stored order is reused instead of being created a second time.
        if (createdOrder != null) {
            handleOrderCreated(createdOrder);
            return;
        }

        // The check runs before the loading view is shown or submitting is set, so a failed check
        // leaves the screen usable.
        if (!validateShippingTimes()) {
            return;
        }
        view.showLoadingView(true);
        submitting = true;
        // The invoice is copied onto the stores just before the request so that the store list
        // sent carries it.
        applyInvoiceToStores();
        orderModel.createOrder(buildOrderParams(), storeList,
                new ResultCallback<OrderCreatedBean>() {
                    @Override
                    public void onSuccess(OrderCreatedBean bean) {
                        // Stored first so that openMyOrderList, reached through
                        // handleOrderCreated, can read it.
                        createdOrder = bean;

                        // Each character of the order id is read as a digit and shifted by 65 into
                        // a capital letter, e.g. "0429" becomes "AECJ". A non-digit character
                        // makes Integer.parseInt throw NumberFormatException.
                        char[] c = bean.getOrderId().toCharArray();
                        String orderIdAsString = "";
                        for (char digit : c) {
                            orderIdAsString = orderIdAsString + String.valueOf((char) (Integer.parseInt(String.valueOf(digit)) + 65));
                        }
                        // The letter string is sent to BiTracker along with the current time in
                        // milliseconds.
                        BiTracker.trackEvent("", orderIdAsString, System.currentTimeMillis());
                        view.showLoadingView(false);
                        // The created-order event is posted before navigation, and the screen is
                        // closed last.
                        EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.FLASH_ORDER_CREATED));
                        handleOrderCreated(bean);
                        view.closeScreen();
                    }

                    @Override
                    public void onError(String code, String msg, Throwable err) {
                        // Only the error path clears submitting, so the user can try again, and
                        // createdOrder stays unset.
                        submitting = false;
                        view.showLoadingView(false);
                        view.showToast(msg);
                    }
                });

    }

    private void handleOrderCreated(OrderCreatedBean orderCreated) {
        // When isPay() is true the order list opens; otherwise the cashier opens for this order.
        if (orderCreated.isPay()) {
            openMyOrderList();
        } else {
            payOrder(orderCreated);
        }
    }

    private void payOrder(OrderCreatedBean bean) {
        // The view's context is cast to Activity, so it must be an Activity or a
        // ClassCastException is thrown.
        ActivityNavigator.openCashier(
                (Activity) view.getContext(),
                bean.getOrderId(),
                bean.getThirdPayAmount(),
                false,
                0,
                bean.getPayTimeLeft());
    }

    private void openMyOrderList() {
        GoMyOrderListParm myOrderListParm = new GoMyOrderListParm();
        myOrderListParm.setOrderStatus(OrderConfig.ALL.getStatus());
        myOrderListParm.setSetTitleIcon(true);
        // Reads the createdOrder field rather than a parameter; both callers of handleOrderCreated
        // pass an order that is already stored there.
        myOrderListParm.setShowCoupon(createdOrder.isGiftIssue());
        myOrderListParm.setCouponOrderId(createdOrder.getOrderId());
        myOrderListParm.setIsShareFlage(createdOrder.getIsShareFlag());
        MyOrderListActivity.start(view.getContext(), myOrderListParm);
    }

    /**
     * Checks the stores in order and stops at the first one that has type 110, 111, 112 or 113 and
     * no end time, showing a single message; other types pass. The shipping type must parse as an
     * integer.
     */
    private boolean validateShippingTimes() {
        for (OrderStoreBean store : storeList) {
            switch (Integer.valueOf(store.getShippingType())) {
                case 110:
                case 112:
                    if (TextUtils.isEmpty(store.getShippingEndTime())) {
                        ToastUtils.show("请您选择期望送达的时间");
                        return false;
                    }
                    break;
                case 111:
                    if (TextUtils.isEmpty(store.getShippingEndTime())) {
                        view.showToast(view.getContext().getString(R.string.please_select_take_time));
                        return false;
                    }
                    break;
                case 113:
                    if (TextUtils.isEmpty(store.getShippingEndTime())) {
                        ToastUtils.show(R.string.expect_meal_time_tips);
                        return false;
                    }
                    break;
                default:
                    break;
            }
        }
        return true;
    }


    @Override
    public void refreshPayAmounts() {

    }

    @Override
    public void chooseDeliveryTime() {
    }

    @Override
    public void onBookTimeSelected(OrderBookTimeBean bookTimeBean) {

    }

    @Override
    public void choosePickupTime(OrderStoreBean storeBean) {
        // Opens the picker only when the cart has a non-empty time list for the store's shop;
        // otherwise it does nothing and shows no message.
        if (cartBean != null && cartBean.getShopPickUpTimesMap() != null && cartBean.getShopPickUpTimesMap().get(storeBean.getShopId()) != null &&
                cartBean.getShopPickUpTimesMap().get(storeBean.getShopId()).getTimeList() != null && !cartBean.getShopPickUpTimesMap().get(storeBean.getShopId()).getTimeList().isEmpty()) {
            List<OrderBookTimeBean> timeList = cartBean.getShopPickUpTimesMap()
                    .get(storeBean.getShopId())
                    .getTimeList();
            for (OrderBookTimeBean bookTimeBean : timeList) {
                // Marks only the entry equal to the store's current pick, so a store with no pick
                // shows every entry unselected.
                if (bookTimeBean.equals(storeBean.getSelectedPickupTimeBean())) {
                    bookTimeBean.setSelected(true);
                } else {
                    bookTimeBean.setSelected(false);
                }
            }
            String title = cartBean.getShopPickUpTimesMap()
                    .get(storeBean.getShopId())
                    .getTimeTitle();
            view.showStoreTimePicker(storeBean, title, timeList);
        }
    }

    @Override
    public void setPickupTime(OrderStoreBean storeBean, OrderBookTimeBean bookTimeBean) {
        for (OrderStoreBean store : storeList) {
            // Every store sharing the given store's shop id is updated, not only the passed bean.
            if (store.getShopId() == storeBean.getShopId()) {
                int shippingType = 0;
                // An empty shipping type counts as 0, so no time is written for that store.
                if (!TextUtils.isEmpty(store.getShippingType())) {
                    shippingType = Integer.valueOf(store.getShippingType());
                }
                // Every branch does the same thing: a store of type 62 or any other type with
                // shipping type 111 gets the pick and its start and end times, and any other
                // shipping type leaves the store unchanged.
                switch (store.getStoreType()) {
                    case 383:
                    case 62:
                        if (shippingType == 111) {
                            store.setSelectedPickupTimeBean(bookTimeBean);
                            store.setShippingStartTime(bookTimeBean.getStartTime());
                            store.setShippingEndTime(bookTimeBean.getEndTime());
                        }
                        break;
                    case 63:
                        if (shippingType == 111) {
                            store.setSelectedPickupTimeBean(bookTimeBean);
                            store.setShippingStartTime(bookTimeBean.getStartTime());
                            store.setShippingEndTime(bookTimeBean.getEndTime());
                        }
                        break;
                    default:
                        if (shippingType == 111) {
                            store.setSelectedPickupTimeBean(bookTimeBean);
                            store.setShippingStartTime(bookTimeBean.getStartTime());
                            store.setShippingEndTime(bookTimeBean.getEndTime());
                        }
                        break;
                }
            }
        }
        // The cart is redrawn even when no store matched.
        view.showCart(cartBean, storeList, false);
    }

    @Override
    public void setExpectMakeTime(OrderStoreBean storeBean, OrderBookTimeBean bookTimeBean) {

    }

    @Override
    public void chooseExpectMakeTime(OrderStoreBean storeBean) {

    }

    @Override
    public void setStorePackage(OrderStoreBean storeBean, boolean isChecked) {

    }

    @Override
    public void saveIdCard(String realName, String idCard) {

    }
}
