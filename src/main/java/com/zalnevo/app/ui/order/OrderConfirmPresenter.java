/*
 * Drives an order confirmation screen: it loads deliverable addresses, asks the cart model to
 * price the order, merges the priced store and goods data back into the local store list, then
 * works out how much member score, stored card balance and third-party payment cover the total.
 * refreshOrder starts the chain: addresses, then cart pricing, then member info and the payment
 * split, and optionally coupon loading, which can pick a coupon and rerun the chain without
 * loading coupons again. The fields selectedCoupon, payType, scoreAmount, usedScore, valueCard and
 * the three pay amounts hold the state shared by these steps. submitOrder sends the result to one
 * of two order-creation endpoints, chosen by business type, and then opens either the order list
 * or the cashier.
 */
package com.zalnevo.app.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.global.utils.NumberUtils;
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
import com.zalnevo.c.model.data.entity.OrderCreatedBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.model.data.entity.ResCartGoodsBean;
import com.zalnevo.c.model.data.entity.ResCartStoreBean;
import com.zalnevo.c.model.manager.CartDeliveryManager;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.c.statistics.service.BIService;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.cart.CartBizType;
import com.zalnevo.c.ui.myorder.MyOrderDetailActivity;
import com.zalnevo.c.ui.myorder.MyOrderListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter state is filled in asynchronously, so most methods assume an earlier refreshOrder has
 * already set cartBean and memberBean; storeList always holds exactly the one store passed to the
 * constructor.
 */
public class OrderConfirmPresenter extends InvoicePresenter implements OrderConfirmContract.Presenter {


    /**
     * The coupon sent with every pricing and submit request; it stays null until the user or
     * loadCoupons picks one.
     */
    private CouponBean selectedCoupon;
    /**
     * Amount of money, as a string, that score can cover on this order; computed in
     * loadMemberAndScore and subtracted when the pay type uses score.
     */
    private String scoreAmount;
    /**
     * Number of score points that cover scoreAmount, that is, scoreAmount divided by the member's
     * score proportion; it is sent as "score" only for pay types 496 and 498.
     */
    private int usedScore;
    private String valueCard = "0";// 课卡余额
    private String cardPayAmount = "0"; // 课卡支付的金额
    private String scorePayAmount = "0"; // 积分支付的金额
    /**
     * Remainder left for third-party payment after score and card are applied; set only by
     * refreshPayAmounts.
     */
    private String thirdPayAmount; // 第三方支付的金额
    /**
     * Pay type 496 and 498 apply score, and 497 and 498 apply the card balance; 0 means neither,
     * which refreshPayAmounts sets when a coupon makes the order free.
     */
    private int payType = 0; // 支付方式

    private OrderStoreBean selectedStore; // 选中的订单，组装发票
    /**
     * Blocks a second submit while a create-order request is running; it is cleared only in the
     * error callbacks.
     */
    private boolean isSubmitting;
    /**
     * Set once an order has been created, and then stops any further submitOrder call;
     * openOrderList reads its gift and share flags.
     */
    private OrderCreatedBean createdOrder;

    private OrderModel orderModel;
    private AddressModel addressModel;
    private CartOrderModel cartModel;
    private CouponModel couponModel;
    private MemberModel2 memberModel;

    /**
     * Builds its own instance of each model, so release must be called to cancel their requests;
     * initState runs after setupStores because its visibility checks read storeList through
     * getBizType.
     */
    public OrderConfirmPresenter(OrderConfirmContract.OrderConfirmView orderView,
                                 OrderStoreBean store) {
        super(orderView);
        orderModel = new OrderModel();
        addressModel = new AddressModel();
        cartModel = new CartOrderModel();
        couponModel = new CouponModel();
        memberModel = new MemberModel2();
        setupStores(store);
        initState();
    }



    /**
     * Wraps the single incoming store in a fresh list and forces its shipping type to "110" before
     * any pricing request reads it.
     */
    private void setupStores(OrderStoreBean orderStore) {
        storeList = new ArrayList<>();
        orderStore.setShippingType("110");
        storeList.add(orderStore);
    }

    @Override
    public void chooseDeliveryTime() {

    }

    /**
     * Cancels outstanding requests on all five models, so that their callbacks do not touch the
     * view after the screen is gone.
     */
    @Override
    public void release() {
        addressModel.cancelAll();
        cartModel.cancelAll();
        couponModel.cancelAll();
        memberModel.cancelAll();
        orderModel.cancelAll();
    }

    /**
     * Shows the loading view and restarts the full address, pricing and member chain; loadCoupons
     * calls this with (false, false) after choosing a coupon, so the rerun does not fetch coupons
     * again.
     */
    @Override
    public void reload(boolean couponLoad, boolean loadSuccess) {
        view.showLoadingView(true);
        refreshOrder(couponLoad, loadSuccess);
    }

    @Override
    public boolean isInnerB2c() {
        return getBizType() == CartBizType.INNER_B2C;
    }

    /**
     * 初始化界面状态和默认支付方式
     */
    private void initState() {
        view.setCardVisible(true);
        view.setScoreVisible(!isWorldB2c() && !isInnerB2c());
        view.showCoupon(null, false, true);
        payType = 497;
    }

    @Override
    public boolean isAddressSelectable() {
        return true;
    }

    @Override
    public boolean isWorldB2c() {

        return getBizType() == CartBizType.WORLD_B2C;
    }

    /**
     * The shop id from the application is parsed to an int, with an empty value becoming 0;
     * Integer.valueOf throws on any other non-numeric text. An address failure still continues to
     * the cart request, so pricing can go ahead without an address.
     */
    public void refreshOrder(final boolean couponLoad, final boolean loadSuccess) {
        view.showLoadingView(true);
        String shopId = DqgApplication.getShopBean(view.getContext()).getShopId();
        int shopIdValue = TextUtils.isEmpty(shopId) ? 0 : Integer.valueOf(shopId);
        addressModel.loadDeliverableAddresses(shopIdValue, new ResultCallback<List<AddressBean>>() {

            @Override
            public void onSuccess(List<AddressBean> result) {
                selectDefaultAddress(result);
                requestCartData(couponLoad, loadSuccess);
            }

            @Override
            public void onError(String errCode, String errMsg, Throwable e) {
                requestCartData(couponLoad, loadSuccess);
            }
        });
    }

    /**
     * If the currently held delivery address is still in the fresh list, it is replaced by the
     * matching fresh bean so its data is current; otherwise the first address is chosen, and a
     * null or empty list clears the selection.
     */
    private void selectDefaultAddress(List<AddressBean> list) {
        if (list != null && list.size() > 0) {
            boolean matched = false;
            if (CartDeliveryManager.MANAGER.getDeliveryAddress() != null) {
                for (AddressBean addr : list) {
                    if (CartDeliveryManager.MANAGER.getDeliveryAddress().getAddrId() == addr.getAddrId()) {
                        CartDeliveryManager.MANAGER.setDeliveryAddress(addr);
                        matched = true;
                        break;
                    }
                }
            }
            if (!matched) {
                CartDeliveryManager.MANAGER.setDeliveryAddress(list.get(0));
            }
        } else {
            CartDeliveryManager.MANAGER.setDeliveryAddress(null);
        }
    }

    /**
     * The second argument asks the view to prompt for an address when none is set, and the last
     * one tells it whether identity data is needed.
     */
    private void updateAddressView() {
        AddressBean addr = CartDeliveryManager.MANAGER.getDeliveryAddress();
        boolean hasAddress = addr != null;
        view.showAddress(addr, !hasAddress, false, needsIdentityCheck());
    }

    /**
     * Identity data is needed as soon as any store has delivery way 1022 or 1023.
     */
    private boolean needsIdentityCheck() {
        for (OrderStoreBean o : storeList) {
            if (o.getDeliveryWay() == 1022 ||
                    o.getDeliveryWay() == 1023) {
                return true;
            }
        }
        return false;
    }

    /**
     * The coupon's code id and code value are sent as strings; with no coupon both stay null so
     * the request prices without one.
     */
    private void requestCartData(final boolean couponLoad, final boolean loadSuccess) {
        String codeId = null;
        String couponSn = null;
        if (selectedCoupon != null) {
            codeId = String.valueOf(selectedCoupon.getCodeId());
            couponSn = String.valueOf(selectedCoupon.getCodeValue());
        }
        // 请求订单的金额
        cartModel.confirmOrder(codeId, couponSn, getFirstGoodsProId(), getFirstGoodsProType(), storeList
                , new ResultCallback<ResCartBean>() {
                    @Override
                    public void onSuccess(ResCartBean result) {
                        view.showLoadingView(false);
                        // The new cart is stored before mergeStoreInfo, which reads it, and before
                        // showCart, so the view renders merged data; loading member and score info
                        // comes last because it needs cartBean's real pay price.
                        cartBean = result;
                        //此处要把新的数据和老的数据code结合起来
                        mergeStoreInfo();
                        view.showCart(cartBean, storeList, true);
                        updateAddressView();
                        loadMemberAndScore(couponLoad);
                    }

                    @Override
                    public void onError(String errCode, String errMsg, Throwable e) {
                        view.showLoadingView(false);
                        view.showError(errCode, errMsg);
                    }
                });
    }

    /**
     * On success the member's score is turned into a money amount limited by both a minimum spend
     * and a per-order cap, then pay amounts are recomputed and coupons may be loaded. On error
     * only the error is shown, so scoreAmount and valueCard keep their earlier values.
     */
    private void loadMemberAndScore(final boolean couponLoad) {
        memberModel.getMemberInfo(new ResultCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean result) {
                memberBean = result;
                String scoreOnce = "0"; // 积分
                String totalPrice = cartBean.getRealPayPrice(); // 订单总金额
                // 积分总额
                String myTotalPrice = result.getBalanceScore();
                String factor = result.getScoreProportion();
                // 可以使用该积分最少要达到的金额
                String minPrice = DecimalUtils.multiplyStrings(result.getScoreUseMin(), factor);
                if (DecimalUtils.toDouble(minPrice) > DecimalUtils.toDouble(totalPrice)) {
                    // 不满足可用使用最小限额
                    scoreOnce = "0";
                    usedScore = 0;
                } else {
                    // 最多使用积分的上限
                    String totalPriceMax = DecimalUtils.multiplyStrings(totalPrice, result.getScoreUseMax());
                    // 拥有的积分的总额
                    myTotalPrice = DecimalUtils.multiplyStrings(myTotalPrice, factor);

                    // 拥有的积分不满足最小使用门槛
                    if (DecimalUtils.toDouble(myTotalPrice) < DecimalUtils.toDouble(minPrice)) {
                        scoreOnce = "0";
                        usedScore = 0;
                    } else {
                        // 积分的上限还没有超过使用门槛
                        if (DecimalUtils.toDouble(totalPriceMax) < DecimalUtils.toDouble(minPrice)) {
                            scoreOnce = "0";
                            usedScore = 0;
                        } else {
                            // Score covers the smaller of balance value and cap; with balance
                            // value 5 and cap 10 scoreOnce becomes 5.
                            if (DecimalUtils.toDouble(myTotalPrice) < DecimalUtils.toDouble(totalPriceMax)) {
                                scoreOnce = String.valueOf(DecimalUtils.toInt(myTotalPrice));
                            } else {
                                scoreOnce = String.valueOf(DecimalUtils.toInt(totalPriceMax));
                            }
                            try {
                                float score = NumberUtils.toFloat(factor);
                                // Guards the division by the proportion; dividing 5 by 0.01 at
                                // zero decimals gives usedScore 500, and a zero proportion leaves
                                // usedScore at 0.
                                if (score != 0) {
                                    usedScore = DecimalUtils.toInt(DecimalUtils.divideStrings(scoreOnce, factor, 0));
                                } else {
                                    usedScore = DecimalUtils.toInt("0");
                                }
                            } catch (IllegalAccessException e) {
                                usedScore = 0;
                            }
                        }
                    }
                }

                // The card balance comes from the member record, and refreshPayAmounts then splits
                // the total using the new score and card values.
                valueCard = result.getValueCard();
                scoreAmount = scoreOnce;
                view.showCardScoreInfo(result.getBuyValueCardTips(), valueCard, usedScore, scoreAmount, getPayableCardAmount());
                refreshPayAmounts();

                // Coupon loading is chained only on request; otherwise the loading view is hidden
                // here, because this is the last step of the chain.
                if (couponLoad) {
                    loadCoupons(false);
                } else {
                    view.showLoadingView(false);
                }
            }

            @Override
            public void onError(String errCode, String errMsg, Throwable e) {
                view.showError(errCode, errMsg);
                view.showLoadingView(false);
            }
        });
    }

    /**
     * For pay types 498 and 496 the score amount is subtracted first, so only the rest may go to
     * the card; a negative result is clamped to 0. With price 20 and score 5 under 498 the card
     * amount shown is 15.
     */
    private float getPayableCardAmount() {
        String cartPrice = "";
        if (cartBean != null) {
            cartPrice = cartBean.getRealPayPrice();
        }
        float amount;
        String usageScoreOnce = scoreAmount;
        if (payType == 498 || payType == 496) {
            amount = NumberUtils.toFloat(DecimalUtils.subtractStrings(cartPrice, usageScoreOnce));
        } else {
            amount = NumberUtils.toFloat(cartPrice);
        }
        if (amount < 0) {
            amount = 0;
        }
        return amount;
    }

    /**
     * After the identity data is saved, the order is repriced without reloading coupons, so that
     * the address view picks up the new data.
     */
    @Override
    public void saveIdCard(final String realName, final String idCard) {
        view.showLoadingView(true);
        addressModel.saveAddressToCustomsDoc(realName, idCard, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.showLoadingView(false);
                refreshOrder(false, false);
            }

            @Override
            public void onError(String errCode, String errMsg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(errMsg);
            }
        });
    }

    @Override
    public void onBookTimeSelected(OrderBookTimeBean bookTimeBean) {

    }

    /**
     * Changes only the delivery address in the shared manager and redraws it; the order is not
     * repriced here.
     */
    @Override
    public void selectAddress(AddressBean address) {
        CartDeliveryManager.MANAGER.setDeliveryAddress(address);
        updateAddressView();
    }

    @Override
    public void setStorePackage(OrderStoreBean store, boolean visible) {

    }

    @Override
    public void choosePickupTime(OrderStoreBean store) {

    }

    @Override
    public void chooseExpectMakeTime(OrderStoreBean store) {

    }

    /**
     * Only stores with delivery way 1024 can open the invoice screen; invoice type 2 is used when
     * OrderConfig treats the store type as global or deemed, and 3 otherwise. The store is
     * remembered for selectStoreInvoice.
     */
    @Override
    public void chooseInvoice(OrderStoreBean store) {
        if (store.getDeliveryWay() == 1024) {
            this.selectedStore = store;
            int invoiceType = 3;
            if (OrderConfig.isGlobaChoose(store.getStoreType()) || OrderConfig.isDeemedChoose(store.getStoreType())) {
                invoiceType = 2;
            }
            ActivityNavigator.openInvoice((Activity) view.getContext(), selectedStore.getSelectedInvoiceBean(),
                    store.getStoreType(), false,
                    store.getShopName(), invoiceType, 0);
        }
    }

    /**
     * Expects chooseInvoice to have set selectedStore first; the whole cart is redrawn so the
     * chosen invoice shows.
     */
    @Override
    public void selectStoreInvoice(InvoiceBean invoice) {
        selectedStore.setSelectedInvoiceBean(invoice);
        view.showCart(cartBean, storeList, true);
    }

    @Override
    public void selectInvoice(InvoiceBean invoice) {

    }

    @Override
    public InvoiceBean getInvoice() {
        return null;
    }

    @Override
    public void setPickupTime(OrderStoreBean store, OrderBookTimeBean bookTimeBean) {

    }

    @Override
    public void setExpectMakeTime(OrderStoreBean store, OrderBookTimeBean bookTimeBean) {

    }

    /**
     * Collects only goods whose tax is above zero from every store and passes them with the cart's
     * total tax price.
     */
    @Override
    public void showTaxDetail() { //查看商品税率明细按钮
        List<CartGoodsBean> goodsList = new ArrayList<CartGoodsBean>();
        for (OrderStoreBean storeBean : storeList) {
            List<CartGoodsBean> list = storeBean.getGoodsList();
            for (CartGoodsBean bean : list) {
                if (bean.getGoodsTax() > 0) {
                    goodsList.add(bean);
                }
            }
        }
        view.showTaxDetail(goodsList, NumberUtils.toFloat(cartBean.getTaxPrice()));
    }

    /**
     * Copies server-priced data onto each local store that matches on both store id and store
     * type, then merges its goods; local stores with no match keep their old values. The local
     * store id must not be null, because equals is called on it.
     */
    private void mergeStoreInfo() {
        List<ResCartStoreBean> cartStores = cartBean.getStoreList();
        for (OrderStoreBean store : storeList) {
            for (ResCartStoreBean cartStore : cartStores) {
                if (store.getStoreId().equals(cartStore.getStoreId()) && store.getStoreType() == cartStore.getStoreType()) {
                    store.setStoreId(cartStore.getStoreId());
                    store.setShopId(cartStore.getShopId());
                    store.setShopName(cartStore.getShopName());
                    store.setStoreName(cartStore.getStoreName());
                    store.setStoreType(cartStore.getStoreType());
                    store.setStoreCover(cartStore.getStoreIcon());
                    store.setDeliveryWay(cartStore.getDeliveryWay());
                    store.setCrossBorderFreight(cartStore.getCrossBorderFreight());
                    store.setInvoiceList(cartStore.getInvoiceList());
                    // Total fee is stored as the string form of the server's total source price.
                    store.setTotalFee("" + cartStore.getTotalSrcPrice());
                    mergeGoodsInfo(store, cartStore);
                }
            }
        }
    }

    /**
     * Goods match on goods id and sku id, compared as strings, plus the add-price flag, so that
     * the same sku bought at normal price and as an add-price item stay separate. Every matching
     * local item takes the server's price, stock, tax, promotion and display fields.
     */
    private void mergeGoodsInfo(OrderStoreBean store, ResCartStoreBean cartStore) {
        for (CartGoodsBean goods : store.getGoodsList()) {
            for (ResCartGoodsBean cartGoods : cartStore.getGoodsList()) {
                if (String.valueOf(cartGoods.getGoodsId()).equals(goods.getGoodsId())
                        && String.valueOf(cartGoods.getSkuId()).equals(goods.getSkuId())
                        && cartGoods.isAddPriceGoods() == goods.isAddPriceGoods()) {
                    goods.setStoreType(cartStore.getStoreType());
                    goods.setGoodsName(cartGoods.getGoodsName());
                    goods.setSpecDesc(cartGoods.getSpecName());
                    goods.setSaleUnit(cartGoods.getSalesUnit());
                    goods.setGoodsPrice(cartGoods.getGoodsPrice());
                    goods.setGoodsTotalPrice(cartGoods.getGoodsTotalPrice());
                    goods.setGoodsTotalSrcPrice(cartGoods.getGoodsTotalSrcPrice());
                    goods.setGoodsTotalProPrice(cartGoods.getGoodsTotalProPrice());
                    goods.setGoodsStock(cartGoods.getGoodsStock());
                    goods.setGoodsCover(cartGoods.getCoverImage());
                    goods.setMember(cartGoods.isMember());
                    goods.setDeliveryLighting(cartGoods.isDeliveryLighting());
                    goods.setPricingMethod(cartGoods.getPricingMethod());
                    goods.setWeightValue(cartGoods.getWeightValue());
                    goods.setGoodsLabels(cartGoods.getGoodsLabels());
                    goods.setGoodsPrimePrice(cartGoods.getGoodsPrimePrice());
                    goods.setGoodsTax(cartGoods.getGoodsTax());
                    goods.setGoodsTaxRate(cartGoods.getGoodsTaxRate());
                    goods.setCrossBorder(cartGoods.isCrossBorder());
                    goods.setFreeMail(cartGoods.isFreeMail());
                    goods.setFreeTax(cartGoods.isFreeTax());
                    goods.setMailPrice(cartGoods.getMailPrice());
                    goods.setNoReasonReturn(cartGoods.isNoReasonReturn());
                    goods.setProduceIcon(cartGoods.getProduceIcon());
                    goods.setPromotionList(cartGoods.getPromotionList());
                    goods.setProId(cartGoods.getProId());
                    goods.setProType(cartGoods.getProType());
                    goods.setAndroidProType(cartGoods.getAndroidProType());
                    goods.setProName(cartGoods.getProName());
                }
            }
        }
    }

    /**
     * The loading view is shown only when the user opened coupon choice; when the call comes from
     * the member chain the earlier loading view stays up until a callback hides it.
     */
    @Override
    public void loadCoupons(final boolean chooseSelected) {
        if (chooseSelected) {
            view.showLoadingView(true);
        }
        DqgApplication.getShopId(view.getContext());
        // The request sends the cart's freight and promotion freight as strings, 0 for the numeric
        // argument, the promotion-order flag, and the store list.
        couponModel.getCouponsForOrder(String.valueOf(cartBean.getFreight()),
                String.valueOf(cartBean.getProFreight()),
                0,
                cartBean.isProOrder(),
                storeList, new ResultCallback<List<CouponBean>>() {
                    @Override
                    public void onSuccess(List<CouponBean> result) {
                        // An empty or null recommended list falls back to the full coupon list,
                        // and none is auto-selected.
                        if (result == null || result.size() == 0) {
                            loadAllCoupons(chooseSelected);
                        } else {
                            view.showLoadingView(false);
                            // 有推荐的
                            view.showCoupons(chooseSelected, true, result);
                            // 默认选中恰好符合要求的优惠券
                            if (getCoupon() == null) {
                                selectCoupon(result.get(0));
                                reload(false, false);
                            } else {
                                // 优惠券不包含已选的优惠券, 选中恰好符合要求的优惠券
                                if (!result.contains(getCoupon())) {
                                    selectCoupon(result.get(0));
                                    reload(false, false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String errCode, String errMsg, Throwable e) {
                        view.showLoadingView(false);
                        view.showToast(errMsg);
                        view.showCoupons(chooseSelected, false, null);
                    }
                });
    }

    /**
     * Coupons from this fallback are shown with the recommended flag false and are never
     * auto-selected.
     */
    private void loadAllCoupons(final boolean chooseSelected) {
        couponModel.getCouponList(0, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> result) {
                view.showLoadingView(false);
                view.showCoupons(chooseSelected, false, result);
            }

            @Override
            public void onError(String errCode, String errMsg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(errMsg);
                view.showCoupons(chooseSelected, false, null);
            }
        });
    }

    /**
     * Only stores the coupon and updates its display; callers must reprice with reload to apply it
     * to the amounts.
     */
    @Override
    public void selectCoupon(CouponBean coupon) {
        selectedCoupon = coupon;
        view.showCoupon(coupon, true, true);
    }

    @Override
    public CouponBean getCoupon() {
        return selectedCoupon;
    }

    /**
     * Changing the pay type recomputes the card amount shown and the full payment split from the
     * values already stored, with no network call.
     */
    @Override
    public void selectPayType(int payType) {
        this.payType = payType;
        view.showCardScoreInfo(getBuyValueCardTips(), valueCard, usedScore, scoreAmount, getPayableCardAmount());
        refreshPayAmounts();
    }

    @Override
    public int getPayType() {
        return payType;
    }

    /**
     * The three guards stop a submit before pricing has finished, while a request is running, and
     * after an order already exists; validation runs before the loading view and the flag are set.
     */
    @Override
    public void submitOrder() {
        if (cartBean == null || isSubmitting || createdOrder != null) {
            return;
        }

        if (!validateOrder()) {
            return;
        }

        view.showLoadingView(true);
        isSubmitting = true;

        // Inner B2C orders, meaning the first store's type is 1634, use one endpoint, and all
        // others use the global one; only the inner response is checked for out-of-stock goods.
        if (isInnerB2c()) {
            orderModel.createHarshSelectOrder(buildOrderParams(), storeList, new ResultCallback<OrderCreatedBean>() {
                @Override
                public void onSuccess(OrderCreatedBean result) {
                    // Each character of the order id is parsed as a digit and shifted by 65 into a
                    // character before tracking; this assumes an all-digit id, as Integer.parseInt
                    // throws on any other character.
                    char[] j_i= result.getOrderId().toCharArray();
                    int figer;
                    String order_loop="";
                    for (int i = 0;i<j_i.length;i++){
                        figer = Integer.parseInt(String.valueOf(j_i[i]))+65;
                        order_loop += String.valueOf((char)figer);
                    }
                    BiTracker.trackEvent("", order_loop, System.currentTimeMillis());
                    view.showLoadingView(false);
                    // Out-of-stock leaves createdOrder unset and keeps the screen open so the view
                    // can list the missing skus.
                    if (result.isOutStockFlag()) {
                        view.showStockLessGoods(result.getOutStockSkuName(), false);
                    } else {
                        createdOrder = result;
                        // An order flagged as paid goes straight to the order list; otherwise the
                        // cashier opens. The confirmation screen closes in both cases.
                        if (result.isPay()) {
                            openOrderList();
                        } else {
                            payOrder(result);
                        }
                        view.closeScreen();
                    }
                }

                @Override
                public void onError(String errCode, String errMsg, Throwable e) {
                    isSubmitting = false;
                    view.showLoadingView(false);
                    view.showToast(errMsg);
                }
            });
        } else {
            orderModel.createGlobalOrder(buildOrderParams(), storeList, new ResultCallback<OrderCreatedBean>() {
                @Override
                public void onSuccess(OrderCreatedBean result) {
                    // Here createdOrder is set before the tracking loop, so it is already set even
                    // if that loop throws on a non-digit id.
                    createdOrder = result;
                    char[] j_i= result.getOrderId().toCharArray();
                    int figer;
                    String order_loop="";
                    for (int i = 0;i<j_i.length;i++){
                        figer = Integer.parseInt(String.valueOf(j_i[i]))+65;
                        order_loop += String.valueOf((char)figer);
                    }
                    BiTracker.trackEvent("", order_loop, System.currentTimeMillis());
                    view.showLoadingView(false);
                    if (result.isPay()) {
                        openOrderList();
                    } else {
                        payOrder(result);
                    }
                    view.closeScreen();
                }

                @Override
                public void onError(String errCode, String errMsg, Throwable e) {
                    isSubmitting = false;
                    view.showLoadingView(false);
                    view.showToast(errMsg);
                }
            });
        }
    }

    /**
     * The cashier gets the order id, the third-party amount and the pay time left from the create
     * response, not the locally computed amounts.
     */
    private void payOrder(OrderCreatedBean result) {
        ActivityNavigator.openCashier((Activity) view.getContext(),
                result.getOrderId(),
                result.getThirdPayAmount(),
                false,
                0,
                result.getPayTimeLeft());
    }

    /**
     * These helpers read the first store and its first goods item, so they throw if either list is
     * empty.
     */
    private String getGroupId() {
        return storeList.get(0).getGroupId() + "";
    }

    private String getFirstGoodsProType() {
        return storeList.get(0).getGoodsList().get(0).getProType() + "";
    }

    /* 订单类型取第一个商品的类型 */
    private String getOrderType() {
        return storeList.get(0).getGoodsList().get(0).getProType() + "";
    }

    private String getFirstGoodsProId() {
        return storeList.get(0).getGoodsList().get(0).getProId() + "";
    }

    private void openOrderDetail(OrderCreatedBean result) {
        Intent intent = new Intent(view.getContext(), MyOrderDetailActivity.class);
        intent.putExtra("oreder_id", result.getOrderId());
        view.getContext().startActivity(intent);
    }


    /**
     * Must run after createdOrder is set, because the gift-issue flag, order id and share flag are
     * read from it.
     */
    private void openOrderList() {
        GoMyOrderListParm parm = new GoMyOrderListParm();
        parm.setOrderStatus(OrderConfig.ALL.getStatus());
        parm.setSetTitleIcon(true);
        parm.setShowCoupon(createdOrder.isGiftIssue());
        parm.setCouponOrderId(createdOrder.getOrderId());
        parm.setIsShareFlage(createdOrder.getIsShareFlag());
        MyOrderListActivity.start(view.getContext(), parm);
    }

    /**
     * Card value is sent only for pay types 498 and 497, and score only for 498 and 496; each
     * money amount goes through DecimalUtils.percentToInt before it is put in the map.
     */
    private Map<String, String> buildOrderParams() {
        Map<String, String> params = new HashMap<>();
        String cardValue = "0";
        if (payType == 498 || payType == 497) {
            // 已绑定卡券并且有使用
            cardValue = DecimalUtils.percentToInt(cardPayAmount) + "";
        }
        int usedScoreOnce = 0;
        if (payType == 498 || payType == 496) {
            usedScoreOnce = usedScore;
        }
        String thirdPay = DecimalUtils.percentToInt(thirdPayAmount) + "";
        String freight = cartBean.getFreight();
        String shippingAmount = DecimalUtils.percentToInt(freight) + "";
        //订单总额=totalSrcPrice - couponPrice - disPrice + freight
        String totalSrcPrice = cartBean.getTotalSrcPrice();
        String couponPrice = cartBean.getCouponPrice();
        String disPrice = cartBean.getTotalProPrice();
        String proFreight = "0";
        // Pay amount is totalSrcPrice minus couponPrice minus totalProPrice plus freight plus a
        // fixed "0" promotion freight; with 100, 10, 5 and 8 it is 93 before conversion.
        String payAmount = DecimalUtils.addStrings(
                DecimalUtils.addStrings(
                        DecimalUtils.subtractStrings(
                                DecimalUtils.subtractStrings(totalSrcPrice, couponPrice),
                                disPrice
                        ), freight
                ), proFreight
        );
        payAmount = DecimalUtils.percentToInt(payAmount) + "";
        String taxPrice = DecimalUtils.percentToInt(cartBean.getTaxPrice()) + "";//税费
        params.put("cardValue", cardValue);
        params.put("score", usedScoreOnce + "");
        params.put("payAmount", payAmount);
        params.put("shippingAmount", shippingAmount);
        params.put("thirdPayAmount", thirdPay);
        params.put("groupId", getGroupId() + "");
        // The pay type is added only when nothing is left for third-party payment, so the server
        // is told which internal method covered the whole amount.
        if (Integer.valueOf(thirdPay) == 0 && (payType == 498 || payType == 497 || payType == 496)) {
            params.put("payType", getPayType() + "");
        }
        params.put("orderType", getOrderType() + "");
        params.put("memberAddrId", getAddrIdText());
        params.put("taxPrice", taxPrice);
        params.put("", getFirstGoodsProId());
        params.put("", getFirstGoodsProType());
        params.put("shopId", getShopIdText());
        // Coupon fields are added only when a coupon is selected, matching what requestCartData
        // sent for pricing.
        if (selectedCoupon != null) {
            params.put("couponId", selectedCoupon.getCodeId() + "");
            params.put("couponSn", selectedCoupon.getCodeValue() + "");
        }
        return params;
    }

    /**
     * An address id is required first; identity data is checked only when a store needs it and an
     * address is present.
     */
    private boolean validateOrder() {
        boolean valid = false;
        if (TextUtils.isEmpty(getAddrIdText())) {
            view.showToast("");
        } else if (needsIdentityCheck() && CartDeliveryManager.MANAGER
                .getDeliveryAddress() != null && TextUtils.isEmpty(CartDeliveryManager.MANAGER
                .getDeliveryAddress().getIdCard())) {
            view.showToast("请先填写并保存收货人的身份证信息");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Applies the amounts in a fixed order: a coupon that makes the order free, then score, then
     * card, with the remainder going to third-party payment. Example: real pay 50, payType 498,
     * score amount 5, card balance 30 gives score 5, card 30 and third party 15.
     */
    @Override
    public void refreshPayAmounts() {
        if (cartBean == null) {
            return;
        }
        boolean payCoupon = false;
        boolean payScore = false;
        boolean payCard = false;

        String cartPrice = cartBean.getRealPayPrice();
        // A free order with a coupon resets payType to 0, so neither the score nor the card branch
        // below takes anything.
        if (selectedCoupon != null && (Double.valueOf(cartPrice) == 0)) {
            payCoupon = true;
            payType = 0; // 不需要支付，选择的支付方式为空，避免界面显示
        }

        String usageScoreOnce = scoreAmount;

        if (payType == 496 || payType == 498) {
            scorePayAmount = usageScoreOnce;
            cartPrice = DecimalUtils.subtractStrings(cartPrice, scorePayAmount);
            // When score alone covers the order, BIService is started through the application
            // context.
            if (Double.valueOf(cartPrice) == 0) {
                payScore = true;
                Intent intent = new Intent(DqgApplication.getAppContext(), BIService.class);
                DqgApplication.getAppContext().startService(intent);
            }
        } else {
            scorePayAmount = "0";
        }

        if (payType == 497 || payType == 498) {
            // If the remaining price fits in the card balance, the card pays all of it and nothing
            // is left; otherwise the whole balance is used and the rest carries on.
            if (Double.valueOf(cartPrice) <= Double.valueOf(valueCard)) {
                payCard = true;
                cardPayAmount = cartPrice;
                cartPrice = "0";
                Intent intent = new Intent(DqgApplication.getAppContext(), BIService.class);
                DqgApplication.getAppContext().startService(intent);
            } else {
                cardPayAmount = valueCard;
                cartPrice = DecimalUtils.subtractStrings(cartPrice, cardPayAmount);
            }
        } else {
            // Without card payment the card amount is 0, and a remainder that is already 0 still
            // marks the card flag and starts BIService.
            cardPayAmount = "0";
            if (Double.valueOf(cartPrice) == 0) {
                payCard = true;
                Intent intent = new Intent(DqgApplication.getAppContext(), BIService.class);
                DqgApplication.getAppContext().startService(intent);
            }
        }
        thirdPayAmount = cartPrice;
        view.showPayAmounts(thirdPayAmount, scorePayAmount, cardPayAmount, payCoupon, payScore, payCard);
    }

    /**
     * Only a first store of type 1634 counts as inner B2C; any other case, including an empty or
     * null list, is treated as world B2C.
     */
    private CartBizType getBizType() {
        if (storeList != null && !storeList.isEmpty()
                && storeList.get(0).getStoreType() == 1634) {
            return CartBizType.INNER_B2C;
        }
        return CartBizType.WORLD_B2C;
    }
}
