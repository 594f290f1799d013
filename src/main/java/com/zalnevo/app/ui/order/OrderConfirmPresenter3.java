/*
 * Drives an order-confirmation screen: it holds the user's choices (address, delivery or pickup
 * times, coupon, pay mode, invoices) and turns them into request parameters for cart pricing and
 * order creation. Data moves through a callback chain: reload loads addresses, that load always
 * ends in loadCart, a later cart response leads to loadMemberScore, and that calls
 * refreshPayAmounts, which splits the price among score, value card and remaining payment. The
 * inherited cartBean from the latest cart response is the shared state that pickers, pay amounts
 * and submit parameters all read. submitOrder validates the choices, builds parameters from these
 * fields, creates the order, then opens the cashier or the order list.
 */
package com.zalnevo.app.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.global.utils.NumberUtils;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.model.AddressModel;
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
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.c.model.data.entity.OrderBookTimeBean;
import com.zalnevo.c.model.data.entity.OrderBookTimeListBean;
import com.zalnevo.c.model.data.entity.OrderCreatedBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.c.statistics.service.BIService;
import com.zalnevo.c.ui.cart.util.CartItemAssembler;
import com.zalnevo.c.ui.cart.flags.CartFlags;
import com.zalnevo.c.ui.myorder.MyOrderDetailActivity;
import com.zalnevo.c.ui.myorder.MyOrderListActivity;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderConfirmPresenter3 extends InvoicePresenter implements
        OrderConfirmContract.Presenter {

    /**
     * Store whose invoice picker chooseInvoice opened last; selectStoreInvoice writes the returned
     * invoice into it.
     */
    private OrderStoreBean invoiceStore;
    /**
     * Assigned once the server accepts an order that is not out of stock; while it is non-null
     * submitOrder does nothing, and openOrderList reads its id and flags.
     */
    OrderCreatedBean createdOrder;
    /**
     * Delivery time from onBookTimeSelected; validateOrder requires it for stores with shipping
     * type 110 or 112, and fillDefaultTimes sets it back to null when the delivery time list comes
     * back empty.
     */
    private OrderBookTimeBean selectedDeliveryTime;
    /**
     * Read by refreshPayAmounts, getRemainingPrice and buildSubmitParams: 496 and 498 apply the
     * score deduction, 497 and 498 apply the value card. refreshPayAmounts sets it to 0 when a
     * coupon brings the price to zero, and it stays 0 until selectPayType changes it.
     */
    private int payMode;
    private CouponBean selectedCoupon;
    /**
     * Score points sent as the submit "score" parameter in modes 496 and 498; loadMemberScore gets
     * it by dividing scoreDeductAmount by the member's score proportion.
     */
    private int scorePoints;
    /**
     * Cash value covered by the score, as a decimal string; refreshPayAmounts and
     * getRemainingPrice subtract it from the real pay price.
     */
    private String scoreDeductAmount;
    /**
     * Amount left after score and value card, rewritten on each refreshPayAmounts run and sent as
     * thirdPayAmount.
     */
    private String remainingPayPrice;
    /**
     * True from the start of a create-order request until that request fails, so a second tap
     * cannot send another request while the first is pending.
     */
    private boolean submitting;
    /**
     * Set only after a submit fails with SocketTimeoutException and not cleared in this class, so
     * every later submit sends isException "1".
     */
    private boolean submitTimedOut;
    private String payAmount;
    /**
     * Distribute type of the chosen delivery time; at its default 0 buildCartParams sends
     * currentDelivery "-1".
     */
    private int distributeType;
    private AddressBean selectedAddress;
    /**
     * Starts at "0" so that refreshPayAmounts can parse it when selectPayType runs after a cart
     * response but before member info has arrived.
     */
    private String valueCardBalance = "0";
    /**
     * Part of the price paid from the value card, sent as cardValue in modes 497 and 498.
     */
    private String valueCardUsed = "0";
    /**
     * Score cash shown by showPayAmounts; "0" whenever the pay mode does not use the score.
     */
    private String scoreAmountUsed = "0";
    /**
     * Makes the first successful cart response show only the delivery options; loadCart clears it
     * there.
     */
    private boolean firstLoad = true;
    /**
     * Each repository's pending requests are cancelled in release.
     */
    private OrderModel orderRepo = new OrderModel();
    private AddressModel addressRepo = new AddressModel();
    private CartOrderModel cartRepo = new CartOrderModel();
    private CouponModel couponRepo = new CouponModel();
    private MemberModel2 memberRepo = new MemberModel2();

    /**
     * Stores the list and runs load(), which asks the view for its delivery tab, so the view must
     * answer getDeliveryTab while this constructor runs. No request starts here; reload begins the
     * network chain.
     */
    public OrderConfirmPresenter3(OrderConfirmContract.OrderConfirmView view,
            List<OrderStoreBean> list) {
        super(view);
        this.storeList = list;
        load();
    }

    public void load() {
        // Shipping types come from the view's delivery tab and are written into the store beans
        // before anything reads them.
        updateShippingTypes();
        if (isDeliveryMode()) {
            refreshAddressView();
        }
        // Shows an empty coupon row until a coupon list arrives.
        view.showCoupon(null, true, false);
        view.setCardVisible(true);
        // Default pay mode; with 497 refreshPayAmounts() draws on the value card but not the score.
        payMode = 497;
    }

    /**
     * sets each store's shipping type from the selected order type
     */
    private void updateShippingTypes() {
        for (OrderStoreBean bean : storeList) {
            // For a type-63 store, tab 1 gives 113, tab 2 gives 111 and any other tab 112; other
            // stores get 111 for tab 1 and 110 otherwise. validateOrder later switches on these
            // values.
            if (bean.getStoreType() == 63) {
                int orderType = view.getDeliveryTab();
                int shippingType = 112;
                if (orderType == 1) {
                    shippingType = 113;
                }
                if (orderType == 2) {
                    shippingType = 111;
                }
                bean.setShippingType(shippingType + "");
            } else {
                int orderType = 110;
                if (view.getDeliveryTab() == 1) {
                    orderType = 111;
                }
                bean.setShippingType(orderType + "");
            }
        }
    }

    private boolean isEditable() {
        return true;
    }

    @Override
    public void release() {
        // Cancels the pending requests of all five repositories after the parent release; their
        // callbacks call the view.
        super.release();
        addressRepo.cancelAll();
        cartRepo.cancelAll();
        couponRepo.cancelAll();
        memberRepo.cancelAll();
        orderRepo.cancelAll();
    }

    @Override
    public boolean isAddressSelectable() {
        return true;
    }

    /**
     * reloads the addresses and then the cart
     */
    @Override
    public void reload(boolean force, boolean supportO2O) {
        // Both flags are ignored. Shipping types are refreshed first because the cart request that
        // follows the address load reads the view's tab again.
        updateShippingTypes();
        loadAddresses();
    }

    /**
     * load the cart for the current order settings
     *
     * @param useDefaultCouponIfNull passed on to the member score load, which may then load coupons
     */
    private void loadCart(final boolean useDefaultCouponIfNull, boolean useCustomTime) {
        // The indicator is hidden by an error callback, by loadMemberScore, or by the coupon
        // callbacks it leads to.
        view.showLoadingView(true);
        cartRepo.checkOrderCoupon(buildCartParams(), storeList, new
                ResultCallback<ResCartBean>() {
                    @Override
                    public void onSuccess(ResCartBean cartBean) {
                        // Replaces the inherited cartBean on each success; pickers, pay amounts,
                        // tax detail and submit parameters all read this latest response.
                        OrderConfirmPresenter3.this.cartBean = cartBean;
                        CartItemAssembler.mergeStoreInfo(cartBean, storeList);
                        // Must follow the assignment above, because fillDefaultTimes reads the new
                        // cartBean's time lists.
                        fillDefaultTimes();
                        // The first response only sets up delivery options; the cart, the address
                        // view and the member score load run from the second response on.
                        if (firstLoad) {
                            firstLoad = false;
                            view.showDeliveryOptions(isFoodStore(), isFoodStore()
                                    ? cartBean.getFoodDeliveryValid()
                                    : cartBean.getGoodsDeliveryValid());
                        } else {
                            // An alert message wins over a cart message, so at most one of the two
                            // is shown.
                            if (!TextUtils.isEmpty(cartBean.getAlertMsg())) {
                                view.showCheckError(cartBean.getAlertMsg());
                            } else if (!TextUtils.isEmpty(cartBean.getCartMsg())) {
                                view.showToast(cartBean.getCartMsg());
                            }
                            view.showCart(cartBean, storeList, isDeliveryMode());
                            if (isDeliveryMode()) {
                                refreshAddressView();
                            } else {
                                view.hideAddress();
                            }
                            // Passing false keeps loadMemberScore from going on to loadCoupons,
                            // which would call loadCart again.
                            loadMemberScore(useDefaultCouponIfNull);
                        }
                    }

                    @Override
                    public void onError(String code, String message, Throwable e) {
                        view.showError(code, message);
                        view.showLoadingView(false);
                        view.showToast(message);
                    }
                });
    }

    private Map<String, String> buildCartParams() {
        // Rebuilt on every cart request from the current coupon, delivery time, tab and address,
        // so any change to these must be followed by loadCart to reach the server.
        Map<String, String> businessParams = new HashMap();
        ///添加优惠卷参数
        if (selectedCoupon != null) {
            businessParams.put("couponCodeId", selectedCoupon.getCodeId() + "");
            businessParams.put("couponCodeValue", selectedCoupon.getCodeValue() + "");
        }
        businessParams.put("proId", getFirstProId());
        businessParams.put("proType", getFirstGoodsProType());
        // Example: with no time picked, distributeType 0 becomes "0" and then "-1"; with a picked
        // time of type 80, "80" is sent.
        String deliveryTime = distributeType + "";
        if (selectedDeliveryTime != null) {
            deliveryTime = String.valueOf(selectedDeliveryTime.getDistributeType());
        }
        if (TextUtils.isEmpty(deliveryTime) || "0".equals(deliveryTime)) {
            deliveryTime = "-1";
        }

        // Food-store status is taken from the first store only, and only one of foodDelivery or
        // goodsDelivery is sent.
        if (isFoodStore()) {
            int foodDelivery = CartFlags.mapStatus(view.getDeliveryTab());
            businessParams.put("foodDelivery", foodDelivery + "");
        } else {
            int goodsDelivery = CartFlags.invert(view.getDeliveryTab());
            businessParams.put("goodsDelivery", goodsDelivery + "");
        }
        businessParams.put("currentDelivery", deliveryTime);
        // An empty string is sent when no address is selected.
        businessParams.put("addressId", getAddrIdText());

        return businessParams;
    }

    private boolean isEmptyList(List<OrderBookTimeBean> list) {
        return list == null || list.isEmpty();
    }

    private void loadMemberScore(final boolean loadCoupon) {
        memberRepo.getMemberInfo(new ResultCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean memberBean) {
                OrderConfirmPresenter3.this.memberBean = memberBean;
                // Reads cartBean, which loadCart assigns before it calls this method.
                String price = cartBean.getRealPayPrice();
                String balanceScore = memberBean.getBalanceScore();
                String scoreProp = memberBean.getScoreProportion();

                // minScore is the score minimum multiplied by the score proportion; the checks
                // below compare it with cash values. Example: price "50", minimum "100",
                // proportion "0.01", maximum "0.5", balance "3000" give minScore 1, maxScore 25,
                // balanceCash 30.
                String minScore = DecimalUtils.multiplyStrings(
                        memberBean.getScoreUseMin(), scoreProp);
                int deductScore;
                String cashDeduct;

                // No deduction when the minimum exceeds the price, when the member's balance is
                // worth less than the minimum, or when the allowed maximum is below the minimum.
                if (DecimalUtils.toDouble(minScore) > DecimalUtils.toDouble(price)) {
                    deductScore = 0;
                    cashDeduct = "0";
                } else {
                    String maxScore = DecimalUtils.multiplyStrings(price, memberBean
                            .getScoreUseMax());
                    String balanceCash = DecimalUtils.multiplyStrings(balanceScore, scoreProp);
                    if (DecimalUtils.toDouble(balanceCash) < DecimalUtils.toDouble(minScore)) {
                        deductScore = 0;
                        cashDeduct = "0";
                    } else if (DecimalUtils.toDouble(maxScore) < DecimalUtils.toDouble(minScore)) {
                        deductScore = 0;
                        cashDeduct = "0";
                    } else {
                        // The deduction is the smaller of the balance value and the maximum,
                        // passed through DecimalUtils.toInt; in the example min(30, 25) gives
                        // "25".
                        if (DecimalUtils.toDouble(balanceCash) < DecimalUtils.toDouble(maxScore)) {
                            cashDeduct = String.valueOf(DecimalUtils.toInt(balanceCash));
                        } else {
                            cashDeduct = String.valueOf(DecimalUtils.toInt(maxScore));
                        }
                        deductScore = 0;
                        // Points are the cash divided by the proportion, with 0 passed as the last
                        // argument of divideStrings; in the example 25 / 0.01 gives 2500. A zero
                        // proportion gives 0 points.
                        try {
                            deductScore = DecimalUtils.toInt(NumberUtils.toFloat(scoreProp) != 0f
                                    ? DecimalUtils.divideStrings(cashDeduct, scoreProp, 0) : "0");
                        } catch (IllegalAccessException unused) {
                        }
                    }
                }

                // Stored before refreshPayAmounts runs, which compares the remaining amount with
                // this balance.
                valueCardBalance = memberBean.getValueCard();

                OrderConfirmPresenter3.this.scorePoints = deductScore;
                scoreDeductAmount = cashDeduct;

                view.showCardScoreInfo(memberBean.getBuyValueCardTips(), valueCardBalance,
                        scorePoints, scoreDeductAmount, getRemainingPrice());
                // refreshPayAmounts() must follow the score values set just above, since it reads
                // scoreDeductAmount.
                refreshPayAmounts();

                // When no coupon load follows, the loading indicator shown by loadCart is hidden
                // here.
                if (!loadCoupon || isCancelled()) {
                    view.showLoadingView(false);
                } else {
                    loadCoupons(false);
                }
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showError(code, message);
                view.showLoadingView(false);
            }
        });
    }

    /**
     * remaining pay price after the score deduction
     *
     * @return remaining price, never below 0
     */
    private float getRemainingPrice() {
        String realPayPrice = "0";
        if (cartBean != null) {
            realPayPrice = cartBean.getRealPayPrice();
        }
        String scoreAmount = scoreDeductAmount;
        float valueCard;
        // Only modes 498 and 496 subtract the score. Example: real pay "50" and score "25" give 25
        // in mode 498 and 50 in mode 497; a negative result is returned as 0.
        if (payMode == 498 || payMode == 496) {
            valueCard = NumberUtils.toFloat(
                    DecimalUtils.subtractStrings(realPayPrice, scoreAmount));
        } else {
            valueCard = NumberUtils.toFloat(realPayPrice);
        }

        return valueCard < 0 ? 0 : valueCard;
    }

    @Override
    public void loadCoupons(final boolean loadDefaultIfNull) {
        if (loadDefaultIfNull) {
            view.showLoadingView(true);
        }
        // Reads cartBean fields, so it needs a cart response to have arrived.
        couponRepo.getCouponsForOrder(String.valueOf(cartBean.getFreight()),
                String.valueOf(cartBean.getProFreight()), 0, cartBean.isProOrder(), storeList,
                new ResultCallback<List<CouponBean>>() {

                    @Override
                    public void onSuccess(List<CouponBean> list) {
                        if (isCancelled()) {
                            view.showLoadingView(false);
                        } else if (list == null || list.size() == 0) {
                            loadAllCoupons(loadDefaultIfNull);
                        } else {
                            view.showLoadingView(false);
                            view.showCoupons(loadDefaultIfNull, true, list);
                            // With no coupon chosen, or one not in the new list according to
                            // list.contains, the first coupon is chosen and the cart repriced.
                            // loadCart(false, ...) stops the chain at the member score step, so
                            // this does not come back here.
                            if (getCoupon() == null) {
                                selectCoupon(list.get(0));
                                loadCart(false, false);
                            } else if (!list.contains(getCoupon())) {
                                selectCoupon(list.get(0));
                                loadCart(false, false);
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String message, Throwable e) {
                        view.showLoadingView(false);
                        view.showToast(message);
                        // A failed load still tells the view, passing false and a null list.
                        view.showCoupons(loadDefaultIfNull, false, (List) null);
                    }
                });
    }

    private void loadAllCoupons(final boolean loadDefaultIfNull) {
        // Shows the list with the second flag false and selects nothing, so the cart is not
        // repriced.
        couponRepo.getCouponList(0, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> list) {
                view.showLoadingView(false);
                view.showCoupons(loadDefaultIfNull, false, list);
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showLoadingView(false);
                view.showToast(message);
                view.showCoupons(loadDefaultIfNull, false, (List) null);
            }
        });
    }

    private boolean isCancelled() {
        return false;
    }

    @Override
    public void selectCoupon(CouponBean couponBean) {
        // Does not reload the cart; callers such as loadCoupons and onBookTimeSelected call
        // loadCart themselves.
        selectedCoupon = couponBean;
        view.showCoupon(couponBean, true, false);
    }

    @Override
    public CouponBean getCoupon() {
        return selectedCoupon;
    }

    @Override
    public void selectPayType(int payMode) {
        // The mode is stored even without a cart, and the amounts are recomputed once cartBean
        // exists.
        this.payMode = payMode;
        if (cartBean != null) {
            view.showCardScoreInfo(getBuyValueCardTips(), valueCardBalance, scorePoints,
                    scoreDeductAmount, getRemainingPrice());
            refreshPayAmounts();
        }
    }

    @Override
    public int getPayType() {
        return payMode;
    }

    @Override
    public void submitOrder() {
        // All four conditions must hold: a cart loaded, no request pending, no order created yet,
        // and validateOrder passing, which may show a toast.
        if (cartBean != null && !submitting && createdOrder == null && validateOrder()) {
            view.showLoadingView(true);
            submitting = true;
            // Must run before the create call, because storeList is sent with the request and
            // carries the invoices.
            applyInvoice();
            orderRepo.createGroupBuyingOrder(buildSubmitParams(), storeList,
                    new ResultCallback<OrderCreatedBean>() {
                        @Override
                        public void onSuccess(OrderCreatedBean orderCreatedBean) {
                            // The creation event is posted on EventBus even when the response
                            // reports out-of-stock goods.
                            EventMsg eventMsg = new EventMsg();
                            eventMsg.type = EventMsg.EventType.O2O_GOODS_ORDER_CREATE;
                            EventBus.getDefault().post(eventMsg);
                            view.showLoadingView(false);
                            if (orderCreatedBean.isOutStockFlag()) {
                                view.showStockLessGoods(orderCreatedBean.getOutStockSkuName(), false);
                            } else {
                                // Assigned before openOrderList, which reads createdOrder's
                                // fields; the server's isPay flag chooses between the order list
                                // and the cashier.
                                createdOrder = orderCreatedBean;
                                if (orderCreatedBean.isPay()) {
                                    openOrderList();
                                } else {
                                    payOrder(orderCreatedBean);
                                }
                                view.closeScreen();
                            }
                        }

                        @Override
                        public void onError(String code, String message, Throwable e) {
                            // Clearing the flag lets the user submit again after the cart is
                            // reloaded below.
                            submitting = false;
                            view.showLoadingView(false);
                            view.showToast(message);
                            if (e instanceof SocketTimeoutException) {
                                submitTimedOut = true;
                            }
                            loadCart(isCancelled(), false);
                        }
                    });
        }
    }


    /**
     * invoice
     */
    private void applyInvoice() {
        if (getInvoice() != null) {
            for (OrderStoreBean bean : storeList) {
                bean.setSelectedInvoiceBean(getInvoice());
            }
        }
    }

    /**
     * params for submitting the order
     */
    private Map<String, String> buildSubmitParams() {
        Map<String, String> businessParams = new HashMap();
        String pointDeductAmount = "0";
        // Only pay modes 497 and 498 send a value card amount; 496 and 497 leave score at 0,
        // mirroring refreshPayAmounts().
        if (payMode == 498 || payMode == 497) {
            // cardValue is valueCardUsed, the amount refreshPayAmounts assigned to the value card,
            // passed through DecimalUtils.percentToInt.
            pointDeductAmount = DecimalUtils.percentToInt(valueCardUsed) + "";
        }
        int points = 0;//积分使用

        if (payMode == 498 || payMode == 496) {
            // Points go out only in modes 496 and 498; other modes send score "0".
            points = scorePoints;
        }
        // thirdPayAmount relies on refreshPayAmounts having set remainingPayPrice for the current
        // cart.
        String extraPayment = DecimalUtils.percentToInt(remainingPayPrice) + "";
        String packPrice =
                DecimalUtils.percentToInt(cartBean.getTotalPackageCost() + "") + "";
        String transCost = cartBean.getFreight();

        String shippingAmount = DecimalUtils.percentToInt(transCost) + "";

        String totalSrcPrice = cartBean.getTotalSrcPrice();
        String couponPrice = cartBean.getCouponPrice();//优惠金额
        String totalProPrice = cartBean.getTotalProPrice();
        // payAmount is totalSrcPrice minus couponPrice minus totalProPrice plus freight plus
        // package cost, then passed through percentToInt. Example: 100 - 10 - 5 + 6 + 2 gives 93
        // before conversion.
        payAmount = DecimalUtils.addStrings(DecimalUtils.addStrings(DecimalUtils.
                subtractStrings(DecimalUtils.subtractStrings(totalSrcPrice, couponPrice),
                        totalProPrice),
                transCost), cartBean.getTotalPackageCost());
        payAmount = DecimalUtils.percentToInt(payAmount) + "";


        String taxPrice = DecimalUtils.percentToInt(cartBean.getTaxPrice()) + "";

        businessParams.put("cardValue", pointDeductAmount);
        businessParams.put("payAmount", payAmount);
        businessParams.put("packAmount", packPrice);

        businessParams.put("shippingAmount", shippingAmount);
        businessParams.put("thirdPayAmount", extraPayment);
        // payType is added only when nothing is left for third-party payment and the mode is 496,
        // 497 or 498; after a full coupon discount the mode is 0, so no payType is sent.
        if (Integer.valueOf(extraPayment) == 0) {
            if (payMode == 498 || payMode == 497
                    || payMode == 496) {
                businessParams.put("payType", getPayType() + "");
            }
        }
        businessParams.put("orderType", "0");
        businessParams.put("score", points + "");
        if (selectedCoupon != null) {
            businessParams.put("couponId", selectedCoupon.getCodeId() + "");
            businessParams.put("couponSn", selectedCoupon.getCodeValue() + "");
        }
        businessParams.put("memberAddrId", getAddrIdText());

        businessParams.put("taxPrice", taxPrice);
        businessParams.put("isException", submitTimedOut ? "1" : "0");

        // Shop id comes from the inherited getShopIdText; group, product id and product type come
        // from the first store and its first goods item.
        businessParams.put("shopId", getShopIdText());
        businessParams.put("groupId", getGroupId() + "");
        businessParams.put("proId", getFirstProId() + "");
        businessParams.put("proType", getFirstGoodsProType() + "");

        return businessParams;
    }

    private String getGroupId() {
        // These helpers assume storeList is non-empty and its first store has at least one goods
        // item; otherwise get(0) throws IndexOutOfBoundsException.
        return storeList.get(0).getGroupId() + "";
    }

    private String getFirstGoodsProType() {
        return storeList.get(0).getGoodsList().get(0).getProType() + "";
    }

    private String getFirstProType() {
        return "" + storeList.get(0).getGoodsList().get(0).getProType();
    }

    private String getFirstProId() {
        return storeList.get(0).getGoodsList().get(0).getProId() + "";
    }

    private boolean hasDeliveryTime() {
        return isDeliveryMode();
    }

    /**
     * checks that the address and the times each shipping type needs are selected
     *
     * @return true if the order can be submitted
     */
    private boolean validateOrder() {
        // Outside delivery mode the address is not checked; in delivery mode an empty address id
        // (no address, or none without the far mark) stops the submit with a toast.
        if (!hasDeliveryTime() || !TextUtils.isEmpty(getAddrIdText())) {
            for (OrderStoreBean bean : storeList) {
                // The shipping type must parse as an integer, which holds for the values
                // updateShippingTypes writes.
                switch (Integer.valueOf(bean.getShippingType())) {
                    case 110:
                    case 112: {
                        //送达时间
                        if (selectedDeliveryTime == null) {
                            ToastUtils.show("请您选择期望送达的时间");
                            return false;
                        }
                        break;
                    }
                    case 111: {
                        // Types 111 and 113 check the store's own end time, which setPickupTime,
                        // setExpectMakeTime or applyDistributeTime set and fillDefaultTimes may
                        // clear. Other types pass unchecked.
                        if (TextUtils.isEmpty(bean.getShippingEndTime())) {
                            view.showToast(view.getContext().getString(R.string
                                    .please_select_take_time));
                            return false;
                        }
                        break;
                    }
                    case 113: {
                        if (TextUtils.isEmpty(bean.getShippingEndTime())) {
                            ToastUtils.showRes(R.string.expect_meal_time_tips);
                            return false;
                        }
                        break;
                    }
                }
            }
        } else {
            view.showToast("请填写完整收货地址");
            return false;
        }
        return true;
    }

    /**
     * splits the real pay price into score, value card and remaining amounts and shows them
     */
    @Override
    public void refreshPayAmounts() {
        // Does nothing without a cart. The amount goes through three steps in order: coupon,
        // score, value card.
        if (cartBean != null) {
            boolean couponCovers = false;
            boolean cashCovers = false;
            boolean scoreCovers = false;
            String amount = cartBean.getRealPayPrice();
            // A selected coupon with a zero real pay price sets the mode to 0, which also switches
            // off the score and value card steps below.
            if (selectedCoupon != null && Double.valueOf(amount) == 0) {
                payMode = 0;
                couponCovers = true;
            }

            if (payMode == 496 || payMode == 498) {
                // Score step: subtract the score cash. Example: real "50" minus score "25" leaves
                // "25" for the value card step.
                scoreAmountUsed = scoreDeductAmount;
                amount = DecimalUtils.subtractStrings(amount, scoreDeductAmount);
                if (Double.valueOf(amount) == 0) {
                    // Each time a step brings the amount to zero, BIService is started through the
                    // application context.
                    Intent intent = new Intent(DqgApplication.getAppContext(),
                            BIService.class);
                    DqgApplication.getAppContext().startService(intent);
                    cashCovers = true;
                }
            } else {
                scoreAmountUsed = "0";
            }

            // Without a value card mode the card is unused; the third flag is still set when the
            // amount is already zero.
            if (payMode != 497 && payMode != 498) {
                valueCardUsed = "0";
                if (Double.valueOf(amount) == 0) {
                    Intent intent = new Intent(DqgApplication.getAppContext(),
                            BIService.class);
                    DqgApplication.getAppContext().startService(intent);
                    scoreCovers = true;
                }
            } else if (Double.valueOf(amount) > Double.valueOf(valueCardBalance)) {
                amount = DecimalUtils.subtractStrings(amount, valueCardBalance);
                valueCardUsed = valueCardBalance;
            } else {
                valueCardUsed = amount;
                amount = "0";
                Intent intent = new Intent(DqgApplication.getAppContext(),
                        BIService.class);
                DqgApplication.getAppContext().startService(intent);
                scoreCovers = true;
            }
            // Stored for buildSubmitParams, which sends it as thirdPayAmount.
            remainingPayPrice = amount;
            view.showPayAmounts(remainingPayPrice, scoreAmountUsed, valueCardUsed,
                    couponCovers, cashCovers, scoreCovers);
        }

    }

    /**
     * show expected meal times
     *
     * @param shopBean store
     */
    @Override
    public void chooseExpectMakeTime(OrderStoreBean shopBean) {
        // Returns without showing a picker when the store has no expected-make-time list or the
        // list is empty.
        if (shopBean.getExpectMakeTimeListBean() == null || shopBean.getExpectMakeTimeListBean()
                .getTimeList() == null
                || shopBean.getExpectMakeTimeListBean().getTimeList().isEmpty()) {
            return;
        }
        List<OrderBookTimeBean> orderBookTimeBeanList = shopBean.getExpectMakeTimeListBean()
                .getTimeList();
        // Marks only the entry equal to the store's current choice, so the picker opens on it.
        for (OrderBookTimeBean bean : orderBookTimeBeanList) {
            if (bean.equals(shopBean.getSelectedExpectMakeTimeBean())) {
                bean.setSelected(true);
            } else {
                bean.setSelected(false);
            }
        }
        view.showWorldTimePicker(shopBean, shopBean.getExpectMakeTimeListBean().getTimeTitle(),
                orderBookTimeBeanList);
    }

    @Override
    public void setExpectMakeTime(OrderStoreBean bean, OrderBookTimeBean timeBean) {
        // Writes the choice into the store bean and redraws without repricing the cart.
        bean.setSelectedExpectMakeTimeBean(timeBean);
        bean.setShippingStartTime(timeBean.getStartTime());
        bean.setShippingEndTime(timeBean.getEndTime());
        view.showCart(cartBean, storeList, isDeliveryMode());
    }


    /**
     * fill a placeholder time where a time list is empty
     *
     * @return true if a store's pickup or meal time list was empty, otherwise false
     */
    private boolean fillDefaultTimes() {
        boolean result = false;
        // An empty delivery time list gives a placeholder bean with the list title as reason and
        // status -1, and drops the chosen delivery time, so stores with type 110 or 112 then fail
        // validateOrder. This case does not set the result to true.
        if (isDeliveryMode() && cartBean.getOrderTimes() != null
                && isEmptyList(cartBean.getOrderTimes().getTimeList())) {
            OrderBookTimeBean timeBean = new OrderBookTimeBean();
            timeBean.setReason(cartBean.getOrderTimes().getTimeTitle());
            timeBean.setStatus(-1);
            selectedDeliveryTime = null;
            view.showDeliveryTime(timeBean);
        }
        // Food-store pickup: each type-63 store whose entry in the pickup map exists but is empty
        // gets cleared times and a placeholder pickup bean; stores missing from the map keep their
        // times.
        if (isFoodStore() && CartFlags.mapStatus(view.getDeliveryTab()) == 2
                && cartBean.getShopPickUpTimesMap() != null && !cartBean
                .getShopPickUpTimesMap().isEmpty()) {
            result = false;
            for (OrderStoreBean bean : storeList) {
                if (bean.getStoreType() == 63) {
                    OrderBookTimeListBean timeListBean = cartBean.getShopPickUpTimesMap().get
                            (bean.getShopId());
                    if (timeListBean != null && isEmptyList(timeListBean.getTimeList())) {
                        // Clearing the end time makes validateOrder reject this store if its
                        // shipping type is 111 or 113.
                        bean.setShippingStartTime("");
                        bean.setShippingEndTime("");

                        OrderBookTimeBean timeBean = new OrderBookTimeBean();
                        timeBean.setReason(timeListBean.getTimeTitle());
                        timeBean.setStatus(-1);
                        bean.setSelectedPickupTimeBean(timeBean);
                        result = true;
                    }
                }
            }
        }
        // Same placeholder rule for non-food orders, applied to stores StoreBean.isO2OStore
        // accepts.
        if (!isFoodStore() && CartFlags.invert(view.getDeliveryTab()) == 0) {
            if (cartBean.getShopPickUpTimesMap() != null && !cartBean.getShopPickUpTimesMap()
                    .isEmpty()) {
                for (OrderStoreBean bean : storeList) {
                    if (StoreBean.isO2OStore(bean.getStoreType())) {
                        OrderBookTimeListBean timeListBean = cartBean.getShopPickUpTimesMap().get
                                (bean.getShopId());
                        if (timeListBean != null && isEmptyList(timeListBean.getTimeList())) {
                            bean.setShippingStartTime("");
                            bean.setShippingEndTime("");

                            OrderBookTimeBean timeBean = new OrderBookTimeBean();
                            timeBean.setReason(timeListBean.getTimeTitle());
                            timeBean.setStatus(-1);
                            bean.setSelectedPickupTimeBean(timeBean);
                            result = true;
                        }
                    }
                }
            }
        }

        // Expected make time for food stores: a present but empty list gives a placeholder bean
        // instead of a pickup bean.
        if (isFoodStore() && CartFlags.mapStatus(view.getDeliveryTab()) == 0) {
            for (OrderStoreBean bean : storeList) {
                if (bean.getStoreType() == 63) {
                    if (bean.getExpectMakeTimeListBean() != null && isEmptyList(bean
                            .getExpectMakeTimeListBean().getTimeList())) {
                        bean.setShippingStartTime("");
                        bean.setShippingEndTime("");

                        OrderBookTimeBean timeBean = new OrderBookTimeBean();
                        timeBean.setReason(bean.getExpectMakeTimeListBean().getTimeTitle());
                        timeBean.setStatus(-1);
                        bean.setSelectedExpectMakeTimeBean(timeBean);
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    private boolean isFoodStore() {
        // Looks only at the first store, so a list that mixes types is treated by its first entry.
        return storeList.get(0).getStoreType() == 63;
    }

    /**
     * show delivery time
     */
    @Override
    public void chooseDeliveryTime() {
        List<OrderBookTimeBean> list = null;
        String timeTitle = "";
        if (cartBean != null && cartBean.getOrderTimes() != null && cartBean.getOrderTimes()
                .getTimeList() != null) {
            list = cartBean.getOrderTimes().getTimeList();

            timeTitle = cartBean.getOrderTimes().getTimeTitle();
        }
        // The picker opens only when both the list and its title are present.
        if (list != null && !TextUtils.isEmpty(timeTitle)) {
            for (OrderBookTimeBean bean : list) {
                // Entries are matched by their time info text, unlike the pickup and make-time
                // pickers, which compare with equals. Each entry must have non-null time info.
                if (selectedDeliveryTime != null && bean.getTimeInfo().equals
                        (selectedDeliveryTime.getTimeInfo())) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
            view.showDeliveryTimePicker(timeTitle, list);
        }
    }

    @Override
    public void choosePickupTime(OrderStoreBean shopBean) {
        // Shows nothing unless the cart has a non-empty pickup list for this store's shop id.
        if (cartBean != null && cartBean.getShopPickUpTimesMap() != null
                && cartBean.getShopPickUpTimesMap().get(shopBean.getShopId()) != null
                && cartBean.getShopPickUpTimesMap().get(shopBean.getShopId()).getTimeList() !=
                null
                && !cartBean.getShopPickUpTimesMap().get(shopBean.getShopId()).getTimeList()
                .isEmpty()) {
            List<OrderBookTimeBean> timeBeanList = cartBean.getShopPickUpTimesMap().get
                    (shopBean.getShopId()).getTimeList();
            for (OrderBookTimeBean bean : timeBeanList) {
                if (bean.equals(shopBean.getSelectedPickupTimeBean())) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
            String timeTitle = cartBean.getShopPickUpTimesMap().get(shopBean
                    .getShopId()).getTimeTitle();
            view.showStoreTimePicker(shopBean, timeTitle, timeBeanList);
        }
    }

    @Override
    public void onBookTimeSelected(OrderBookTimeBean timeBean) {
        // The time is applied to every store, the coupon is cleared so the next cart request
        // carries no coupon parameters, and the cart is repriced.
        selectDistributeTime(timeBean);
        selectCoupon((CouponBean) null);
        loadCart(isCancelled(), false);
    }


    @Override
    public void setPickupTime(OrderStoreBean shopBean, OrderBookTimeBean timeBean) {
        // Every store with the same shop id as the given one gets the time, compared with ==; the
        // cart is redrawn, not reloaded.
        for (OrderStoreBean bean : storeList) {
            if (bean.getShopId() == shopBean.getShopId()) {
                bean.setSelectedPickupTimeBean(timeBean);
                bean.setShippingStartTime(timeBean.getStartTime());
                bean.setShippingEndTime(timeBean.getEndTime());
            }
        }
        view.showCart(cartBean, storeList, isDeliveryMode());
    }

    // true if any store uses delivery way 1022 or 1023
    private boolean hasSpecialDelivery() {
        boolean flag = false;
        for (OrderStoreBean storeBean : storeList) {
            if (storeBean.getDeliveryWay() == 1022
                    || storeBean.getDeliveryWay() == 1023) {
                flag = true;
                break;
            }
        }
        return flag;
    }


    @Override
    public void saveIdCard(String realName, String idCard) {
        view.showLoadingView(true);
        // On success the addresses are reloaded, which ends in a cart reload.
        addressRepo.saveAddressToCustomsDoc(realName, idCard, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                view.showLoadingView(false);
                loadAddresses();
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    public void loadAddresses() {
        view.showLoadingView(true);
        // The shop id comes from the application's shop bean; an empty id becomes 0, and any other
        // text must parse as an integer.
        String shopIdText = DqgApplication.getShopBean(view.getContext()).getShopId();
        int shopId = TextUtils.isEmpty(shopIdText) ? 0 : Integer.valueOf(shopIdText);
        addressRepo.loadDeliverableAddresses(shopId,
                new ResultCallback<List<AddressBean>>() {
                    @Override
                    public void onSuccess(List<AddressBean> addrList) {
                        // The address view must be refreshed after the choice is made, and the
                        // cart request that follows sends its id.
                        pickDefaultAddress(addrList);
                        refreshAddressView();
                        loadCart(false, false);
                    }

                    @Override
                    public void onError(String code, String message, Throwable e) {
                        // A failed address load still reprices the cart, with whatever address was
                        // selected before.
                        loadCart(false, false);
                    }
                });
    }

    /**
     * pick the first address that is not marked as far
     *
     * @param list address list
     */
    private void pickDefaultAddress(List<AddressBean> list) {
        // Chooses the first address whose far mark is 0; an empty list, or one where every entry
        // is marked, leaves no address, so getAddrIdText returns "".
        if (list == null || list.size() <= 0) {
            selectedAddress = null;
            return;
        }
        for (AddressBean addressBean : list) {
            if (addressBean.getIsFar() == 0) {
                selectedAddress = addressBean;
                return;
            }
        }
        selectedAddress = null;
    }

    @Override
    public void selectAddress(AddressBean addressBean) {
        // Repricing follows because the cart request sends the address id.
        selectedAddress = addressBean;
        loadCart(isCancelled(), false);
    }

    @Override
    protected String getAddrIdText() {
        return selectedAddress != null ? (selectedAddress.getAddrId() + "") : "";
    }

    @Override
    public AddressBean getDeliveryAddress() {
        return selectedAddress;
    }

    @Override
    public void chooseInvoice(OrderStoreBean bean) {
        int deliveryWay = bean.getDeliveryWay();

        // no invoice picker for delivery ways 1022 and 1023
        if (deliveryWay != 1022 && deliveryWay != 1023) {
            // Remembered so selectStoreInvoice() can write the result back; that method must not
            // run before this one has set invoiceStore.
            invoiceStore = bean;
            // Invoice type is 2 when OrderConfig's global or deemed check accepts the store type,
            // otherwise 3.
            int invoiceType = OrderConfig.isGlobaChoose(bean.getStoreType()) || OrderConfig
                    .isDeemedChoose(bean.getStoreType())
                    ? 2 : 3;
            ActivityNavigator.openInvoice((Activity) view.getContext(),
                    invoiceStore.getSelectedInvoiceBean(), bean.getStoreType(),
                    false, bean.getShopName(), invoiceType, 0);
        }
    }

    @Override
    public void selectStoreInvoice(InvoiceBean invoiceBean) {
        invoiceStore.setSelectedInvoiceBean(invoiceBean);
        view.showCart(cartBean, storeList, isDeliveryMode());
    }

    @Override
    public void showTaxDetail() {
        // Collects goods with a positive tax from every store; the total comes from cartBean,
        // which must be loaded.
        List<CartGoodsBean> list = new ArrayList<>();
        for (OrderStoreBean storeBean : storeList) {
            for (CartGoodsBean packgeBean : storeBean.getGoodsList()) {
                if (packgeBean.getGoodsTax() > 0) {
                    list.add(packgeBean);
                }
            }
        }
        view.showTaxDetail(list, NumberUtils.toFloat(cartBean.getTaxPrice()));
    }

    @Override
    public void selectInvoice(InvoiceBean invoiceBean) {
        // When set, applyInvoice copies this invoice to every store at submit time, replacing
        // invoices chosen per store.
        this.invoice = invoiceBean;
        view.showCart(cartBean, storeList, isDeliveryMode());
    }

    @Override
    public InvoiceBean getInvoice() {
        return invoice;
    }

    private void refreshAddressView() {
        AddressBean addressBean2 = selectedAddress;
        // The second argument is true when no address is selected.
        view.showAddress(addressBean2, addressBean2 == null, isEditable(),
                hasSpecialDelivery());
    }

    /**
     * set delivery time to all stores
     *
     * @param bean selected delivery time
     */
    public void selectDistributeTime(OrderBookTimeBean bean) {
        // Both the bean and its distribute type are kept; buildCartParams prefers the bean's type
        // when it is present.
        selectedDeliveryTime = bean;
        distributeType = bean.getDistributeType();
        for (OrderStoreBean shopBean : storeList) {
            applyDistributeTime(bean, shopBean);
        }
        view.showDeliveryTime(selectedDeliveryTime);
    }

    public boolean isDeliveryMode() {
        // && binds tighter than ||, so the result is (food store and mapStatus of the tab is 1) or
        // (invert of the tab is 1), and the second check counts for food stores too.
        return isFoodStore() && CartFlags.mapStatus(view.getDeliveryTab()) == 1
                || CartFlags.invert(view.getDeliveryTab()) == 1;
    }


    private void applyDistributeTime(OrderBookTimeBean bean, OrderStoreBean shopBean) {
        shopBean.setDistributeType(bean.getDistributeType());
        // A type-80 time sets only the distribute type and keeps the store's previous start and
        // end times.
        if (bean.getDistributeType() != 80) {
            shopBean.setShippingStartTime(bean.getStartTime());
            shopBean.setShippingEndTime(bean.getEndTime());
        }
    }

    @Override
    public void setStorePackage(OrderStoreBean shopBean, boolean isPack) {
        view.showLoadingView(true);
        // Stores are matched by storeId with equals; the cart is then repriced with the new
        // package flag.
        for (OrderStoreBean bean : storeList) {
            if (shopBean.getStoreId().equals(bean.getStoreId())) {
                bean.setPackage(isPack);
            }
        }
        loadCart(false, false);
    }

    /**
     * open cashier page
     */
    private void payOrder(OrderCreatedBean orderCreatedBean) {
        // Passes the created order's id, third-party amount and remaining pay time to the cashier
        // screen.
        ActivityNavigator.openCashier((Activity) view.getContext(),
                orderCreatedBean.getOrderId(), orderCreatedBean.getThirdPayAmount(), false, 0,
                orderCreatedBean.getPayTimeLeft());
    }

    /**
     * open order detail page
     */
    private void openOrderDetail(OrderCreatedBean orderCreatedBean) {
        Intent intent = new Intent(
                view.getContext(), MyOrderDetailActivity.class);
        // The extra key is spelled "oreder_id" as it stands; the detail screen must read the same
        // key.
        intent.putExtra("oreder_id", orderCreatedBean.getOrderId());
        view.getContext().startActivity(intent);
    }

    /**
     * open order list page
     */
    private void openOrderList() {

        // Reads createdOrder, so it is called only after submitOrder has stored the response.
        GoMyOrderListParm goMyOrderListParam = new GoMyOrderListParm();
        goMyOrderListParam.setOrderStatus(OrderConfig.ALL.getStatus());
        goMyOrderListParam.setSetTitleIcon(true);
        goMyOrderListParam.setShowCoupon(createdOrder.isGiftIssue());
        goMyOrderListParam.setCouponOrderId(createdOrder.getOrderId());
        goMyOrderListParam.setIsShareFlage(createdOrder.getIsShareFlag());
        MyOrderListActivity.start(view.getContext(), goMyOrderListParam);
    }

    @Override
    public void openStoreGoodsList(OrderStoreBean storeBean) {
        // Needs a loaded cart for the weight notice.
        ActivityNavigator.openOrderGoodsList((Activity) view.getContext(), storeBean.getGoodsList(),
                cartBean.getWeightNotice(), 0);
    }
}
