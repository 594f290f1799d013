/*
 * Drives the order confirmation screen: it builds the per-store order list from the shared cart,
 * asks the server to price it, and pushes prices, times, coupons, address and payment split to the
 * view. A typical refresh chains reload, then loadMemberScore, then sometimes loadCoupons, which
 * may call reload again with flags that stop the chain after one more pass. storeList, cartBean,
 * the selected coupon, pickupTime and payType are shared state that every step reads and rewrites.
 * submitOrder picks one of three create-order calls by business type, then clears the ordered
 * goods from the cart and opens either the order list or the cashier.
 */
package com.zalnevo.app.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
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
import com.zalnevo.c.model.data.entity.ResCartGoodsBean;
import com.zalnevo.c.model.data.entity.ResCartStoreBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.model.manager.CartDeliveryManager;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.c.statistics.service.BIService;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.cart.CartBizType;
import com.zalnevo.c.ui.cart.util.CartItemAssembler;
import com.zalnevo.c.ui.myorder.MyOrderDetailActivity;
import com.zalnevo.c.ui.myorder.MyOrderListActivity;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 描述: 订单确认
 */
public class OrderConfirmPresenter6 extends InvoicePresenter implements OrderConfirmContract.Presenter {
    /**
     * Each of the five models below issues network requests; release cancels all of them.
     */
    private OrderModel orderSubmitModel;  //订单统一提交处理
    private AddressModel addressModel;  //地址统一提交处理
    private CartOrderModel cartPriceModel; //购物车统一处理
    private CouponModel couponModel;
    private MemberModel2 memberModel;
    /**
     * Coupon chosen by the user or auto-picked in loadCoupons; its id and value are sent with both
     * pricing and order creation, and null means no coupon.
     */
    private CouponBean selectedCoupon;
    /**
     * Amount left for third-party payment after score and card shares; written by
     * refreshPayAmounts and read by buildOrderParams, so pricing must have finished before a
     * submit.
     */
    private String payAmount;
    private String cardValue = "0";//当前会员卡的值
    private int scoreDeduction;//可使用的抵扣积分数，不满足抵扣条件时为0
    private String scorePrice;//积分能抵扣的人民币，不满足抵扣条件时为0
    private String scoreAmount = "0";//使用的会员卡金额
    private String scoreDeductAmount = "0";//使用积分抵扣的金额
    /**
     * Overwritten by buildOrderParams on every submit with the recomputed order total.
     */
    private String payAmountText;
    /**
     * Store whose invoice page was opened by chooseInvoice; selectStoreInvoice writes into it, so
     * it must be set first.
     */
    private OrderStoreBean currentInvoiceStore;
    private int payType;//支付方式：496积分，497会员卡，498积分+会员卡
    /**
     * Non-null once an order was created; submitOrder refuses to run again while it is set.
     */
    OrderCreatedBean createdOrder;
    private int bizMode;
    private int shopMode;
    private int deliveryMode;
    private CartBizType bizType;
    private int distributeType;
    /**
     * Kept fixed so store lists are always rebuilt with the type the screen opened with, while
     * distributeType follows later time choices.
     */
    private final int initialDistributeType;
    /**
     * Delivery time picked by the user; when set, its distribute type replaces distributeType in
     * the pricing request, and validateOrder requires it for some O2O shipping types.
     */
    private OrderBookTimeBean pickupTime;
    /**
     * Set when a create-order call failed with a socket timeout, and sent as isException so the
     * server can treat the next attempt specially; nothing shown here clears it.
     */
    private boolean submitTimedOut;
    /**
     * Guards against double submits; only the error callbacks reset it.
     */
    private boolean submitting;

    /**
     * The mode flags and type are stored before initState runs, because building the store list
     * and choosing which views to show both depend on them.
     */
    public OrderConfirmPresenter6(OrderConfirmContract.OrderConfirmView view, int bizMode, int shopMode, int deliveryMode, int distributeType, CartBizType bizType) {
        super(view);
        this.bizMode = bizMode;
        this.shopMode = shopMode;
        this.deliveryMode = deliveryMode;
        this.distributeType = distributeType;
        this.initialDistributeType = distributeType;
        this.bizType = bizType;

        orderSubmitModel = new OrderModel();
        addressModel = new AddressModel();
        cartPriceModel = new CartOrderModel();
        couponModel = new CouponModel();
        memberModel = new MemberModel2();

        initState();
    }

    /**
     * Builds the first store list from the cart data and promotion add-price data, then sets up
     * the address, coupon, card and score sections; it passes cartBean, which may still be empty
     * before the first pricing response.
     */
    public void initState() {
        List<OrderStoreBean> storeList;
        Map<StoreBean, List<CartGoodsBean>> orderGoodsMap =  CartManager.CART.getData();
        Map<Integer, List<CartGoodsBean>> resultData = CartManager.CART.getPromotionAddPriceData();
        storeList = CartItemAssembler.buildOrderStores(orderGoodsMap, bizMode, shopMode, deliveryMode, initialDistributeType, bizType, cartBean, resultData);
        this.storeList = storeList;

        // The address block only matters when some goods are shipped; the same check decides it in
        // reload.
        if (isShippingRequired()) {
            refreshDeliveryView();
        }
        // Non-O2O orders start with an empty coupon row; only O2O orders auto-select a coupon
        // later.
        if (bizType != CartBizType.O2O) {
            view.showCoupon(null, false, true);
        }
        view.setCardVisible(true);
        // Score deduction is offered only for O2O orders, while the card row is always visible.
        view.setScoreVisible(bizType==CartBizType.O2O);

        //默认会员卡支付
        payType = 497;
    }


    /**
     * True only for O2O orders that also need shipping; passed to showAddress as its third flag.
     */
    private boolean isO2OAndShippable() {
        if (bizType != CartBizType.O2O) return false;
        return isShippingRequired();
    }

    @Override
    public void release() {
        // Parent cleanup first, then every pending request of this presenter's models is cancelled
        // so callbacks do not reach a closed view.
        super.release();
        addressModel.cancelAll();
        cartPriceModel.cancelAll();
        couponModel.cancelAll();
        memberModel.cancelAll();
        orderSubmitModel.cancelAll();
    }

    @Override
    public void reload(boolean isChangeDistributeBtn, boolean isLoadOrderTime) {
        view.showLoadingView(true);

        // With no selected coupon both coupon arguments stay null, so the server prices without
        // one.
        String beanId = null;
        String couponValue = null;
        if (selectedCoupon != null) {
            beanId = String.valueOf(selectedCoupon.getCodeId());
            couponValue = String.valueOf(selectedCoupon.getCodeValue());
        }
        // Only selected, buyable goods of stores matching the current business type are sent for
        // pricing.
        Map<StoreBean, List<CartGoodsBean>> cartMap = filterCartForStores();
        String type = distributeType+"";
        // A chosen delivery time overrides the distribute type passed to the constructor or set
        // earlier.
        if (pickupTime != null) type = String.valueOf(pickupTime.getDistributeType());

        cartPriceModel.checkCartCoupon(bizMode, shopMode, deliveryMode, beanId, couponValue, type, cartMap, CartManager.CART.getPromotionAddPriceData(), new ResultCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean result) {
                if (!TextUtils.isEmpty(result.getCartMsg())) {
                    view.showToast(result.getCartMsg());
                }
                // A null cartBean before this assignment marks the first response; the store list
                // is then rebuilt so it is based on real pricing data instead of the empty one
                // used in initState.
                boolean isFirstLoadData = cartBean == null;
                cartBean = result;

                if (isFirstLoadData) {
                    List<OrderStoreBean> storeList;
                    Map<StoreBean, List<CartGoodsBean>> orderGoodsMap =  CartManager.CART.getData();
                    Map<Integer, List<CartGoodsBean>> resultData = CartManager.CART.getPromotionAddPriceData();
                    storeList = CartItemAssembler.buildOrderStores(orderGoodsMap, bizMode, shopMode, deliveryMode, initialDistributeType, bizType, cartBean, resultData);
                    OrderConfirmPresenter6.this.storeList = storeList;
                }
                //弹窗提示库存不足的商品
                if (result.getStockLessGoodsList() != null && !result.getStockLessGoodsList().isEmpty()) {
                    List<String> goodsNames = new ArrayList<>();
                    List<ResCartGoodsBean> stockLessList = result.getStockLessGoodsList();
                    for(ResCartGoodsBean resCartGoodsBean:stockLessList){
                        goodsNames.add(resCartGoodsBean.getGoodsName());
                    }
                    view.showStockLessGoods(goodsNames, false);
                }
                // Order matters: prices from the response are copied into storeList first, then
                // time lists are checked, then the cart is drawn, and member info is loaded last
                // because it needs cartBean's real pay price.
                applyCartResponse(result);
                updateTimeSelections();

                view.showCart(result, storeList, isShippingRequired());
                if (isShippingRequired()) {
                    refreshDeliveryView();
                }
                loadMemberScore(isChangeDistributeBtn);
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showError(code, message);
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    /**
     * O2O订单中没有可选时间时，重置对应店铺的时间并显示不可选状态
     *
     * @return 是否有店铺的时间被重置
     */
    private boolean updateTimeSelections() {
        boolean isTimeReset = false;
        if (bizType == CartBizType.O2O) {
            // When shipping is needed but the shared delivery time list is empty, the chosen
            // delivery time is dropped so validation will ask again.
            if (isShippingRequired() && cartBean.getOrderTimes() != null && isEmptyList(cartBean.getOrderTimes().getTimeList())) {
                OrderBookTimeBean emptyTime = new OrderBookTimeBean();
                emptyTime.setReason(cartBean.getOrderTimes().getTimeTitle());
                emptyTime.setStatus(-1);
                pickupTime = null;
                view.showDeliveryTime(emptyTime);
            }
            // Pickup times are looked up per store by shop id; a store with no entry in the map is
            // left as it is.
            if (bizMode == 2 && cartBean.getShopPickUpTimesMap() != null && !cartBean.getShopPickUpTimesMap().isEmpty()) {
                isTimeReset = false;
                for (OrderStoreBean store : storeList) {
                    if (store.getStoreType() == 63) {
                        OrderBookTimeListBean pickupTimes = cartBean.getShopPickUpTimesMap()
                                .get(store.getShopId());
                        if (pickupTimes != null && isEmptyList(pickupTimes.getTimeList())) {
                            store.setShippingStartTime("");
                            store.setShippingEndTime("");
                            OrderBookTimeBean emptyTime = new OrderBookTimeBean();
                            emptyTime.setReason(pickupTimes.getTimeTitle());
                            emptyTime.setStatus(-1);
                            store.setSelectedPickupTimeBean(emptyTime);
                            isTimeReset = true;
                        }
                    }
                }
            }
            if (shopMode == 0 && cartBean.getShopPickUpTimesMap() != null && !cartBean.getShopPickUpTimesMap().isEmpty()) {
                for (OrderStoreBean store : storeList) {
                    if (StoreBean.isO2OStore(store.getStoreType())) {
                        OrderBookTimeListBean pickupTimes = cartBean.getShopPickUpTimesMap()
                                .get(store.getShopId());
                        if (pickupTimes != null && isEmptyList(pickupTimes.getTimeList())) {
                            store.setShippingStartTime("");
                            store.setShippingEndTime("");
                            OrderBookTimeBean emptyTime = new OrderBookTimeBean();
                            emptyTime.setReason(pickupTimes.getTimeTitle());
                            emptyTime.setStatus(-1);
                            store.setSelectedPickupTimeBean(emptyTime);
                            isTimeReset = true;
                        }
                    }
                }
            }
            if (deliveryMode == 0) {
                for (OrderStoreBean store : storeList) {
                    if (StoreBean.isB2cStore(store.getStoreType())) {}
                }
            }
            // For stores whose expected-make time list is empty, the shipping times are cleared
            // and a placeholder is stored as the selected make time.
            if (bizMode == 0) {
                for (OrderStoreBean store : storeList) {
                    if (store.getStoreType() == 63 && store.getExpectMakeTimeListBean() != null
                            && isEmptyList(store.getExpectMakeTimeListBean().getTimeList())) {
                        store.setShippingStartTime("");
                        store.setShippingEndTime("");
                        OrderBookTimeBean emptyTime = new OrderBookTimeBean();
                        emptyTime.setReason(store.getExpectMakeTimeListBean().getTimeTitle());
                        emptyTime.setStatus(-1);
                        store.setSelectedExpectMakeTimeBean(emptyTime);
                        isTimeReset = true;
                    }
                }
            }
        }
        return isTimeReset;
    }

    /**
     * Treats null and empty the same, since the server may omit a time list.
     */
    private boolean isEmptyList(List list) {
        return null == list || list.isEmpty();
    }

    /**
     * Works out how many points can be used and their money value from the member's balance, then
     * redraws card, score and pay amounts. Example: price 50, scoreUseMin 100, ratio 0.01,
     * scoreUseMax 0.5, balance 1500 points gives minimum 1, cap 25, balance worth 15; 15 is less
     * than 25, so scorePrice is 15 and scoreDeduction is 15 / 0.01 = 1500 points.
     */
    private void loadMemberScore(boolean isChangeDistributeBtn) {
        memberModel.getMemberInfo(new ResultCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean memberBean) {
                OrderConfirmPresenter6.this.memberBean = memberBean;
                String cartPrice = cartBean.getRealPayPrice();
                String scoreString = memberBean.getBalanceScore();//当前的积分
                String dropForPrice = memberBean.getScoreProportion();//积分抵扣比例

                // Money value of the smallest number of points allowed per order; if the price is
                // below it, no points can be used.
                String minDropPrice = DecimalUtils.multiplyStrings(memberBean.getScoreUseMin(), dropForPrice);//最小抵扣的钱

                if (DecimalUtils.toDouble(minDropPrice) <= DecimalUtils.toDouble(cartPrice)) {
                    // Cap on deductible money, taken as a share of the real pay price.
                    String maxPrice = DecimalUtils.multiplyStrings(cartPrice, memberBean.getScoreUseMax());//最大可抵扣的钱

                    // Money value of the whole point balance.
                    String maxDropPrice = DecimalUtils.multiplyStrings(scoreString, dropForPrice);
                    if (DecimalUtils.toDouble(maxDropPrice) < DecimalUtils.toDouble(minDropPrice)) {//总抵扣价格小于最小抵扣抵扣 则没有抵扣
                        scorePrice = "0";
                        scoreDeduction = 0;
                    } else if (DecimalUtils.toDouble(maxPrice) < DecimalUtils.toDouble(minDropPrice)) {
                        scorePrice = "0";
                        scoreDeduction = 0;
                    } else {
                        // The smaller of the balance value and the price cap becomes scorePrice.
                        if (DecimalUtils.toDouble(maxDropPrice) < DecimalUtils.toDouble(maxPrice)) {
                            scorePrice = String.valueOf(DecimalUtils.toInt(maxDropPrice));
                        } else {
                            scorePrice = String.valueOf(DecimalUtils.toInt(maxPrice));
                        }
                        int quot = 0;
                        try {
                            Float ratio = NumberUtils.toFloat(dropForPrice);
                            // A zero ratio yields zero points rather than a division by zero; the
                            // division rounds to 0 decimal places.
                            String _quot = ratio == 0 ? "0" : DecimalUtils.divideStrings(scorePrice, dropForPrice,0);
                            quot = DecimalUtils.toInt(_quot);
                        } catch (IllegalAccessException e) {
                        }
                        // If the division throws IllegalAccessException, quot stays 0 and no
                        // points are used.
                        scoreDeduction = quot;
                    }
                } else {
                    scorePrice = "0";
                    scoreDeduction = 0;
                }
                cardValue = memberBean.getValueCard();
                view.showCardScoreInfo(memberBean.getBuyValueCardTips(), cardValue, scoreDeduction, scorePrice, calculateScoreDeduction());
                refreshPayAmounts();
                //需要时重新获取优惠券
                if(isChangeDistributeBtn && bizType!=CartBizType.WORLD_B2C){
                    loadCoupons(false);
                }else{
                    view.showLoadingView(false);
                }
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showError(code, message);
                view.showLoadingView(false);
            }
        });
    }

    /**
     * 扣除积分抵扣后的应付金额，最小为0
     */
    private float calculateScoreDeduction() {
        // Before the first pricing response the price is an empty string, so the result depends on
        // how NumberUtils.toFloat reads it.
        String cartPrice = cartBean == null ? "" : cartBean.getRealPayPrice();
        String shopPrice = scorePrice;

        float mTotal;
        if (payType == 498 || payType == 496) {
            mTotal = NumberUtils.toFloat(DecimalUtils.subtractStrings(cartPrice, shopPrice));
        }else{
            mTotal = NumberUtils.toFloat(cartPrice);
        }
        if (mTotal < 0) {
            mTotal = 0;
        }
        return mTotal;
    }

    @Override
    public void loadCoupons(boolean isUserAction) {
        if (isUserAction) {
            view.showLoadingView(true);
        }

        String freight = String.valueOf(cartBean.getFreight());
        String proFreight = String.valueOf(cartBean.getProFreight());
        // Shop id is sent as 0 here.
        int shopId = 0;
        boolean isSelectFreight = cartBean.isProOrder();

        couponModel.getCouponsForOrder(freight, proFreight, shopId, isSelectFreight, buildOrderStores(), new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(final List<CouponBean> couponList) {
                // Outside O2O the response only ends loading; the list is not handed to the view.
                if (!isO2OMode()) {
                    view.showLoadingView(false);
                } else {
                    // When no coupon fits the order, the user's full coupon list is shown instead,
                    // marked with false as in the error path.
                    if (couponList == null || couponList.size() == 0) {
                        loadAllCoupons(isUserAction);
                        return;
                    }
                    view.showLoadingView(false);
                    view.showCoupons(isUserAction, true, couponList);
                    // With no coupon chosen, or a chosen one (compared with equals) not in the new
                    // list, the first one is chosen and the order re-priced; reload(false, false)
                    // keeps loadMemberScore from calling loadCoupons again, so the chain stops.
                    if (getCoupon() == null) {
                        selectCoupon(couponList.get(0));
                        reload(false, false);
                    } else {
                        if (!couponList.contains(getCoupon())) {
                            selectCoupon(couponList.get(0));
                            reload(false, false);
                        }
                    }
                }

            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
                view.showCoupons(isUserAction, false, null);
            }
        });
    }

    /**
     * Fallback list of all the user's coupons, requested with 0; the view gets it with the second
     * flag false, so it is listed rather than offered for this order.
     */
    private void loadAllCoupons(final boolean isUserAction) {
        couponModel.getCouponList(0, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> result) {
                view.showLoadingView(false);
                view.showCoupons(isUserAction, false, result);
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
                view.showCoupons(isUserAction, false, null);
            }
        });
    }

    private boolean isO2OMode() {
        return bizType == CartBizType.O2O;
    }

    /**
     * Unlike initState and reload, builds stores without a pricing response or promotion data, so
     * the coupon request sees plain cart goods.
     */
    private List<OrderStoreBean> buildOrderStores() {
        Map<StoreBean, List<CartGoodsBean>> map = CartManager.CART.getData();
        return CartItemAssembler.buildOrderStores(map, bizMode, shopMode, deliveryMode, initialDistributeType, bizType, null,null);
    }

    @NonNull
    private Map<StoreBean, List<CartGoodsBean>> filterCartForStores() {
        Map<StoreBean, List<CartGoodsBean>> selectedCartData = new ConcurrentHashMap<>();
        Map<StoreBean, List<CartGoodsBean>> originalData = CartManager.CART.getData();

        for (StoreBean storeBean : originalData.keySet()) {
            //for:过滤订单类型
            if (isWorldB2c() != (storeBean.getStoreType() == 1037)) {
                continue;
            }
            // Likewise, stores of type 1634 are kept only for INNER_B2C orders.
            if ((bizType == CartBizType.INNER_B2C) != (storeBean.getStoreType() == 1634)) {
                continue;
            }

            //for(全部店铺):每个购物车的商品 是否被选中
            List<CartGoodsBean> cartGoodsBeanList = originalData.get(storeBean);
            if (cartGoodsBeanList == null || cartGoodsBeanList.isEmpty()) {
                continue;
            }
            List<CartGoodsBean> list = new ArrayList<>();
            //for:每个购物车的商品 是否被选中且可购买
            for (CartGoodsBean cartGoodsBean : cartGoodsBeanList) {
                if (cartGoodsBean.isSelected() && cartGoodsBean.getCanBuy() == 1) {
                    list.add(cartGoodsBean);
                }
            }
            if (!list.isEmpty()) {
                selectedCartData.put(storeBean, list);
            }
        }

        return selectedCartData;
    }


    /**
     * 预结算响应之后调用
     */
    private void applyCartResponse(ResCartBean result) {
        List<ResCartStoreBean> resStoreList = result.getStoreList();
        // An empty or missing store list leaves all local data unchanged.
        if (resStoreList == null || resStoreList.size() <= 0) {
            return;
        }
        //for 赋值 storeList与原数据相同的商品信息
        for (ResCartStoreBean resCartStoreBean : resStoreList) {
            for (OrderStoreBean storeBean : storeList) {
                // getStoreId() of every local store must be non-null, since equals is called on
                // it.
                if (storeBean.getStoreId().equals(resCartStoreBean.getStoreId())) {
                    storeBean.setTotalFee(resCartStoreBean.getTotalSrcPrice() + "");
                    storeBean.setShopName(resCartStoreBean.getShopName());
                    storeBean.setStoreType(resCartStoreBean.getStoreType());
                    storeBean.setStoreCover(resCartStoreBean.getStoreIcon());
                    storeBean.setDeliveryWay(resCartStoreBean.getDeliveryWay());
                    storeBean.setCrossBorderFreight(resCartStoreBean.getCrossBorderFreight());
                    storeBean.setExpectMakeTimeListBean(resCartStoreBean.getExpectMakeTimeListBean());
                    storeBean.setInvoiceList(resCartStoreBean.getInvoiceList());
                }
            }

            //for:商品循环
            List<ResCartGoodsBean> resCartGoodsBeen = resCartStoreBean.getGoodsList();
            if (resCartGoodsBeen == null || resCartGoodsBeen.size() <= 0) {
                continue;
            }

            for (ResCartGoodsBean resCartGoodsBean : resCartGoodsBeen) {
                //for:找订单店铺中的商品
                for (OrderStoreBean storeBean : storeList) {
                    for (CartGoodsBean cartGoodsBean : storeBean.getGoodsList()) {
                        // Server ids are numbers turned into strings before comparing with the
                        // local string ids, so formatting must match exactly.
                        if (String.valueOf(resCartGoodsBean.getGoodsId()).equals(cartGoodsBean.getGoodsId()) && String.valueOf(resCartGoodsBean.getSkuId()).equals(cartGoodsBean.getSkuId())
                                && cartGoodsBean.isAddPriceGoods() == resCartGoodsBean.isAddPriceGoods()
                                && TextUtils.equals(cartGoodsBean.getStoreId(), resCartGoodsBean.getStoreId())
                                ) {
                            //for:更新购物车商品信息
                            cartGoodsBean.setCanBuy(resCartGoodsBean.getCanBuy());
                            // Store type is taken from the order store, which was itself just
                            // overwritten from the response above.
                            cartGoodsBean.setStoreType(storeBean.getStoreType());
                            cartGoodsBean.setGoodsTotalPrice(resCartGoodsBean.getGoodsTotalPrice());
                            cartGoodsBean.setNoReasonReturn(resCartGoodsBean.isNoReasonReturn());
                            cartGoodsBean.setGoodsPrice(resCartGoodsBean.getGoodsPrice());
                            cartGoodsBean.setGoodsPrimePrice(resCartGoodsBean.getGoodsPrimePrice());
                            cartGoodsBean.setGoodsTotalPrice(resCartGoodsBean.getGoodsTotalPrice());
                            cartGoodsBean.setGoodsTotalSrcPrice(resCartGoodsBean.getGoodsTotalSrcPrice());
                            cartGoodsBean.setGoodsTotalProPrice(resCartGoodsBean.getGoodsTotalProPrice());
                            cartGoodsBean.setPricingMethod(resCartGoodsBean.getPricingMethod());
                            cartGoodsBean.setWeightValue(resCartGoodsBean.getWeightValue());
                            cartGoodsBean.setProId(resCartGoodsBean.getProId());
                            cartGoodsBean.setProType(resCartGoodsBean.getProType());
                            cartGoodsBean.setMember(resCartGoodsBean.isMember());

                        }
                    }
                }

                //for:找购物车数据
                for (List<CartGoodsBean> cartGoodsBeanList : CartManager.CART.getData().values()) {
                    for (CartGoodsBean cartGoodsBean : cartGoodsBeanList) {

                        if (String.valueOf(resCartGoodsBean.getGoodsId()).equals(cartGoodsBean.getGoodsId()) && String.valueOf(resCartGoodsBean.getSkuId()).equals(cartGoodsBean.getSkuId())
                                && cartGoodsBean.isAddPriceGoods() == resCartGoodsBean.isAddPriceGoods()
                                && TextUtils.equals(cartGoodsBean.getStoreId(), resCartGoodsBean.getStoreId())
                                ) {
                            cartGoodsBean.setCanBuy(resCartGoodsBean.getCanBuy());
                            cartGoodsBean.setGoodsPrice(resCartGoodsBean.getGoodsPrice());
                            cartGoodsBean.setGoodsTotalPrice(resCartGoodsBean.getGoodsTotalPrice());
                            cartGoodsBean.setGoodsTotalSrcPrice(resCartGoodsBean.getGoodsTotalSrcPrice());
                            cartGoodsBean.setGoodsTotalProPrice(resCartGoodsBean.getGoodsTotalProPrice());
                            cartGoodsBean.setPricingMethod(resCartGoodsBean.getPricingMethod());
                            cartGoodsBean.setWeightValue(resCartGoodsBean.getWeightValue());
                            cartGoodsBean.setProId(resCartGoodsBean.getProId());
                            cartGoodsBean.setProType(resCartGoodsBean.getProType());
                            cartGoodsBean.setMember(resCartGoodsBean.isMember());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void selectCoupon(CouponBean couponBean) {
        selectedCoupon = couponBean;
        view.showCoupon(couponBean, bizType != CartBizType.WORLD_B2C, true);
    }

    @Override
    public CouponBean getCoupon() {
        return selectedCoupon;
    }

    @Override
    public void selectPayType(int payType) {
        this.payType = payType;
        if (cartBean != null){
            view.showCardScoreInfo(getBuyValueCardTips(), cardValue, scoreDeduction, scorePrice, calculateScoreDeduction());
            refreshPayAmounts();
        }
    }

    @Override
    public int getPayType() {
        return this.payType;
    }

    @Override
    public void submitOrder() {
        if(cartBean==null || submitting || createdOrder!=null){
            return;
        }

        if(!validateOrder()) return;

        view.showLoadingView(true);
        submitting = true;
        // INNER_B2C and the default path copy the global invoice into every store first; the
        // WORLD_B2C path does not.
        if (bizType == CartBizType.INNER_B2C) {
            applyInvoiceToStores();
            orderSubmitModel.createHarshSelectOrder(buildOrderParams(), storeList, new ResultCallback<OrderCreatedBean>() {
                @Override
                public void onSuccess(final OrderCreatedBean result) {
                // Each digit d of the order id becomes the character 65 + d, so "102" is reported
                // as "BAC"; Integer.parseInt throws NumberFormatException if the id holds anything
                // but digits.
                String s= result.getOrderId();
                char[] sub = s.toCharArray();
                String j="";
                //订单号每位数字转换为字母后上报
                for(char a :sub){
                    a=(char)(65+Integer.parseInt(a+""));
                    j=j+a+"";
                }
                BiTracker.trackEvent("", j, System.currentTimeMillis());
                view.showLoadingView(false);

                // An out-of-stock result is a success response; the missing goods are shown, no
                // order is stored and the cart is not cleared.
                if (result.isOutStockFlag()) {
                    //库存不足，返回到购物车，由用户再次选择
                    view.showStockLessGoods(result.getOutStockSkuName(), false);
                } else {
                    createdOrder = result;
                    clearOrderedCart();
                    // When the server reports the order as paid, the order list opens; otherwise
                    // the cashier opens with the third-party amount and time left.
                    if (result.isPay()) {
                        openOrderList();
                    } else {
                        openPayPage(result);
                    }

                    view.closeScreen();
                }
            }

                @Override
                public void onError(String code, String message, Throwable throwable) {
                    submitting = false;
                    view.showLoadingView(false);
                    view.showToast(message);
                    // Only a socket timeout marks the next attempt; other errors leave the flag
                    // unchanged.
                    if(throwable instanceof SocketTimeoutException){
                        //---订单请求超时，发送isException字段表示特殊处理
                        submitTimedOut = true;
                    }
                }
            });
    } else if(isWorldB2c()){

            // WORLD_B2C orders go to the global create call and skip applyInvoiceToStores, so
            // per-store invoices are sent as already chosen.
            orderSubmitModel.createGlobalOrder(buildOrderParams(), storeList, new ResultCallback<OrderCreatedBean>() {
             @Override
             public void onSuccess(final OrderCreatedBean result) {
                 String s= result.getOrderId();
                 char[] sub = s.toCharArray();
                 String j="";
                 //订单号每位数字转换为字母后上报
                 for(char a :sub){
                     a=(char)(65+Integer.parseInt(a+""));
                     j=j+a+"";
                 }
                 BiTracker.trackEvent("", j, System.currentTimeMillis());
                 view.showLoadingView(false);
                 if (result.isOutStockFlag()) {
                     //库存不足，返回到购物车，由用户再次选择
                     view.showStockLessGoods(result.getOutStockSkuName(), false);
                 } else {
                     createdOrder = result;
                     clearOrderedCart();
                     if (result.isPay()) {
                         openOrderList();
                     } else {
                         openPayPage(result);
                     }
                     view.closeScreen();
                 }
             }

             @Override
             public void onError(String code, String message, Throwable throwable) {
                 submitting = false;
                 view.showLoadingView(false);
                 view.showToast(message);
                if(throwable instanceof SocketTimeoutException){
                    //---订单请求超时，发送isException字段表示特殊处理
                    submitTimedOut = true;
                }
             }
         });
        }else{
            applyInvoiceToStores();
            // All other business types, including O2O, use the plain create call.
            orderSubmitModel.createOrder(buildOrderParams(), storeList, new ResultCallback<OrderCreatedBean>() {
             @Override
             public void onSuccess(final OrderCreatedBean result) {
                 view.showLoadingView(false);

                 if (result.isOutStockFlag()) {
                     //库存不足，返回到购物车，由用户再次选择
                     view.showStockLessGoods(result.getOutStockSkuName(), false);
                 } else {
                     createdOrder = result;
                     clearOrderedCart();
                     if (result.isPay()) {
                         openOrderList();
                     } else {
                         openPayPage(result);
                     }

                     view.closeScreen();
                 }
             }

             @Override
             public void onError(String code, String message, Throwable throwable) {
                 submitting = false;
                 view.showLoadingView(false);
                 view.showToast(message);
                if(throwable instanceof SocketTimeoutException){
                    //---订单请求超时，发送isException字段表示特殊处理
                     submitTimedOut = true;
                 }

                 //---请求出错，刷新页面
                 reload(isO2OMode(), false);

             }
         });
        }
    }

    /**
     * A null global invoice leaves each store's own invoice untouched; otherwise it replaces all
     * of them.
     */
    private void applyInvoiceToStores() {
        if(getInvoice()!=null) {
            for (OrderStoreBean store : storeList) {
                store.setSelectedInvoiceBean(getInvoice());
            }
        }
    }

    /**
     * Builds the create-order parameters. Amounts pass through DecimalUtils.percentToInt before
     * being sent. payAmount is recomputed as source total minus coupon minus promotion plus
     * freight plus packing: for example 100 - 10 - 5 + 8 + 2 = 95.
     */
    private Map<String, String> buildOrderParams() {
        Map<String, String> params = new HashMap<>();

        String cardValue = "";
        //会员卡支付金额
        if (getPayType() == 498 || getPayType() == 497) {
            cardValue = DecimalUtils.percentToInt(scoreAmount) + "";
        }
        //使用的积分
        int score = 0;
        // Points are sent only for pay types 496 and 498.
        if (getPayType() == 498 || getPayType() == 496) {
            score = scoreDeduction;
        }
        //支付金额
        String tdPayAmount = DecimalUtils.percentToInt(payAmount) + "";
        String packagePrice = DecimalUtils.percentToInt(cartBean.getTotalPackageCost() + "") + "";

        String shipPrice = cartBean.getFreight();
        shipPrice = DecimalUtils.percentToInt(shipPrice) + "";
        String totalSrcPrice = cartBean.getTotalSrcPrice();
        String couponPrice = cartBean.getCouponPrice();
        String totalProPrice = cartBean.getTotalProPrice();
        String frieghtPrice = cartBean.getFreight();
        String packCost = cartBean.getTotalPackageCost();
        String temp1 = DecimalUtils.subtractStrings(totalSrcPrice,couponPrice);
        String temp2 = DecimalUtils.subtractStrings(temp1,totalProPrice);
        String temp3 = DecimalUtils.addStrings(temp2,frieghtPrice);
        String temp4 = DecimalUtils.addStrings(temp3,packCost);

        payAmountText = DecimalUtils.percentToInt(temp4) + "";

        String taxPrice = DecimalUtils.percentToInt(cartBean.getTaxPrice()) + "";

        params.put("cardValue", cardValue);
        params.put("payAmount", payAmountText);
        params.put("packAmount", packagePrice);
        params.put("shippingAmount", shipPrice);
        params.put("thirdPayAmount", tdPayAmount);
        // 第三方支付金额为0时，传入所选的支付方式
        if (Integer.valueOf(tdPayAmount) == 0 && (getPayType() == 498 || getPayType() == 497 || getPayType() == 496)) {
            params.put("payType", getPayType() + "");
        }
        params.put("orderType", "0");//订单的标记
        params.put("score", score + "");
        if (selectedCoupon != null) {
            params.put("couponId", String.valueOf(selectedCoupon.getCodeId()));
            params.put("couponSn", String.valueOf(selectedCoupon.getCodeValue()));
        }
        params.put("memberAddrId", getAddrIdText());
        params.put("taxPrice", taxPrice);
        // Sent as "1" once a submit timed out.
        params.put("isException", submitTimedOut ? "1" : "0");
        params.put("shopId", getShopIdText());

        return params;
    }

    /**
     * Address is required for both B2C types or when any of the three modes equals 1.
     */
    private boolean needsAddress() {
        return bizType == CartBizType.WORLD_B2C || bizType==CartBizType.INNER_B2C || bizMode== 1 || shopMode== 1 || deliveryMode== 1;
    }

    private boolean validateOrder() {
        //地址不得为空，需要时录入身份信息
        if (needsAddress() && TextUtils.isEmpty(getAddrIdText())) {
            view.showToast("");
            return false;
        }
        // Runs only when a delivery address exists; with none, the address check above has already
        // failed if one is needed.
        if(isWorldB2c() && hasSelfDeliveryWay() && CartDeliveryManager.MANAGER.getDeliveryAddress()!=null && TextUtils.isEmpty(CartDeliveryManager.MANAGER.getDeliveryAddress().getIdCard())) {
            view.showToast("请先填写并保存收货人的身份证信息");
            return false;
        }
        if (bizType == CartBizType.O2O) {
            for(OrderStoreBean store: storeList){
                // Integer.valueOf needs a numeric shipping type string, or it throws. Types 110
                // and 112 need the shared delivery time, 111 and 113 need the store's own end
                // time, and other types pass.
                switch (Integer.valueOf(store.getShippingType())){
                    case 110:
                    case 112:
                        //需填写期望送达时间
                        if(pickupTime==null){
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
                }
            }
        }
        return true;
    }
    /**
     * 计算积分、会员卡及第三方支付的金额并刷新显示
     */
    @Override
    public void refreshPayAmounts() {
        if (cartBean != null) {
            String temCartPrice = cartBean.getRealPayPrice();
            String cartPrice;
            //有优惠券且总价为0时，不使用其他支付方式
            boolean isCouponPaid = false;
            // A coupon that brings the price to 0 sets payType to 0, so neither points nor card
            // are used; the user's choice is lost until selectPayType is called again.
            // Double.valueOf requires a numeric price string.
            if (selectedCoupon != null && Double.valueOf(temCartPrice) == 0) {
                payType = 0;
                isCouponPaid = true;
            }
            boolean isScorePaid = false;
            // Score share applies only for pay types 496 and 498; scoreDeductAmount records it for
            // display.
            if (payType == 498 || payType == 496) {
                scoreDeductAmount = scorePrice;
                cartPrice = DecimalUtils.subtractStrings(temCartPrice, scorePrice);
                if(Double.valueOf(cartPrice) == 0){
                    //ONLY FOR BI STATE DATA
                    Intent intent = new Intent(DqgApplication.getAppContext(), BIService.class);
                    DqgApplication.getAppContext().startService(intent);
                    //end ONLY FOR BI STATE DATA

                    isScorePaid = true;
                }
            } else {
                cartPrice = temCartPrice;
                scoreDeductAmount = "0";
            }

            boolean isCardPaid = false;
            // Card share applies only for pay types 497 and 498; scoreAmount holds the card
            // amount, not points.
            if (payType == 497 || payType == 498) {
                //会员卡余额足够时 全部金额由会员卡支付
                if (Double.valueOf(cartPrice) <= Double.valueOf(cardValue)) {
                    scoreAmount = cartPrice;
                    cartPrice = "0";
                    //ONLY FOR BI STATE DATA
                    Intent intent = new Intent(DqgApplication.getAppContext(), BIService.class);
                    DqgApplication.getAppContext().startService(intent);
                    //end ONLY FOR BI STATE DATA
                    isCardPaid = true;
                } else {
                    scoreAmount = cardValue;
                    cartPrice = DecimalUtils.subtractStrings(cartPrice, cardValue);
                }
            } else {
                scoreAmount = "0";
                // Without card payment, a price already at 0 (through points or coupon) is still
                // reported as paid, through the card flag.
                if(Double.valueOf(cartPrice) == 0){
                    //ONLY FOR BI STATE DATA
                    Intent intent = new Intent(DqgApplication.getAppContext(), BIService.class);
                    DqgApplication.getAppContext().startService(intent);
                    //end ONLY FOR BI STATE DATA

                    isCardPaid = true;
                }
            }
            payAmount = cartPrice;
            view.showPayAmounts(payAmount, scoreDeductAmount, scoreAmount, isCouponPaid, isScorePaid, isCardPaid);
        }
    }

    @Override
    public void chooseExpectMakeTime(OrderStoreBean orderStoreBean) {
        if(orderStoreBean.getExpectMakeTimeListBean()==null || orderStoreBean.getExpectMakeTimeListBean().getTimeList()==null || orderStoreBean.getExpectMakeTimeListBean().getTimeList().isEmpty()){
            return;
        }
        List<OrderBookTimeBean> times = orderStoreBean.getExpectMakeTimeListBean().getTimeList();
        for (OrderBookTimeBean orderTime : times) {
            if (orderTime.equals(orderStoreBean.getSelectedExpectMakeTimeBean())) {
                orderTime.setSelected(true);
            } else {
                orderTime.setSelected(false);
            }
        }
        view.showWorldTimePicker(orderStoreBean, orderStoreBean.getExpectMakeTimeListBean().getTimeTitle(), times);
    }

    @Override
    public void setExpectMakeTime(OrderStoreBean store, OrderBookTimeBean time) {
        store.setSelectedExpectMakeTimeBean(time);
        store.setShippingStartTime(time.getStartTime());
        store.setShippingEndTime(time.getEndTime());
        view.showCart(cartBean, storeList, isShippingRequired());
    }

    @Override
    public void chooseDeliveryTime() {

        List<OrderBookTimeBean> times = null;
        String title = "";
        if(shopMode==1 || bizMode==1){
            if( cartBean!=null && cartBean.getOrderTimes() != null && cartBean.getOrderTimes().getTimeList() != null ){
                times = cartBean.getOrderTimes().getTimeList();
                title = cartBean.getOrderTimes().getTimeTitle();
            }
        }else{
            if( cartBean!=null && cartBean.getOrderB2CTimes() != null && cartBean.getOrderB2CTimes().getTimeList() != null ){
                times = cartBean.getOrderB2CTimes().getTimeList();
                title = cartBean.getOrderB2CTimes().getTimeTitle();
            }
        }
        if(times==null || TextUtils.isEmpty(title)){
            return;
        }
        for (OrderBookTimeBean orderTime : times) {
            // The current delivery time is matched by timeInfo text, not by object equality as in
            // the store pickers.
            if (pickupTime != null && orderTime.getTimeInfo().equals(pickupTime.getTimeInfo())) {
                orderTime.setSelected(true);
            } else {
                orderTime.setSelected(false);
            }
        }
        view.showDeliveryTimePicker(title, times);
    }

    @Override
    public void choosePickupTime(OrderStoreBean orderStoreBean) {
        if(cartBean==null || cartBean.getShopPickUpTimesMap()==null || cartBean.getShopPickUpTimesMap().get(orderStoreBean.getShopId())==null || cartBean.getShopPickUpTimesMap().get(orderStoreBean.getShopId()).getTimeList()==null || cartBean.getShopPickUpTimesMap().get(orderStoreBean.getShopId()).getTimeList().isEmpty()){
            return;
        }
        List<OrderBookTimeBean> times = cartBean.getShopPickUpTimesMap().get(orderStoreBean.getShopId()).getTimeList();
        for (OrderBookTimeBean orderTime : times) {
            if (orderTime.equals(orderStoreBean.getSelectedPickupTimeBean())) {
                orderTime.setSelected(true);
            } else {
                orderTime.setSelected(false);
            }
        }
        String timeTitle = cartBean.getShopPickUpTimesMap().get(orderStoreBean.getShopId()).getTimeTitle();
        view.showStoreTimePicker(orderStoreBean, timeTitle, times);
    }

    @Override
    public void onBookTimeSelected(OrderBookTimeBean time) {
        //切换配送方式
        setDistributeTime(time);

        selectCoupon((CouponBean) null);
        reload(isO2OMode(), false);
    }

    @Override
    public void setPickupTime(OrderStoreBean store, OrderBookTimeBean time) {
        for (OrderStoreBean orderStoreBean : storeList) {
            if (orderStoreBean.getShopId() == store.getShopId()) {
                switch (orderStoreBean.getStoreType()) {
                    case 62:
                    case 383:
                        if(shopMode==0){
                            orderStoreBean.setSelectedPickupTimeBean(time);
                            orderStoreBean.setShippingStartTime(time.getStartTime());
                            orderStoreBean.setShippingEndTime(time.getEndTime());
                        }
                        break;
                    case 63:
                        if(bizMode==2){
                            orderStoreBean.setSelectedPickupTimeBean(time);
                            orderStoreBean.setShippingStartTime(time.getStartTime());
                            orderStoreBean.setShippingEndTime(time.getEndTime());
                        }
                        break;
                    default:
                        if(deliveryMode==0) {
                            orderStoreBean.setSelectedPickupTimeBean(time);
                            orderStoreBean.setShippingStartTime(time.getStartTime());
                            orderStoreBean.setShippingEndTime(time.getEndTime());
                        }
                        break;
                }
            }
        }
        view.showCart(cartBean, storeList, isShippingRequired());
    }
    /**
     * True when any store uses delivery way 1022 or 1023; it gates the id-card check and the
     * address view.
     */
    private boolean hasSelfDeliveryWay(){
        for(OrderStoreBean bean: storeList){
            if(bean.getDeliveryWay()== 1022 || bean.getDeliveryWay()== 1023){
                return true;
            }
        }
        return false;
    }

    @Override
    public void saveIdCard(String realName, String idCard) {
        view.showLoadingView(true);
        addressModel.saveAddressToCustomsDoc(realName, idCard, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.showLoadingView(false);
                //---更新CartDeliveryManager地址列表中身份证号
                reloadDeliveryAddress();
            }
            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    /**
     * Reads the current shop id (empty means 0), loads deliverable addresses, keeps or picks the
     * selection, then re-prices; reload hides the loading view it raises.
     */
    public void reloadDeliveryAddress(){
        view.showLoadingView(true);
        String shopId = DqgApplication.getShopBean(view.getContext()).getShopId();
        int id = TextUtils.isEmpty(shopId)? 0 : Integer.valueOf(shopId);
        addressModel.loadDeliverableAddresses(id, new ResultCallback<List<AddressBean>>() {
            @Override
            public void onSuccess(final List<AddressBean> result) {
                //更新选中地址
                pickDeliveryAddress(result);
                refreshDeliveryView();

                reload(false, false);
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    /**
     * Keeps the current address if an entry with the same addrId is in the new list, replacing it
     * with that newer object; otherwise the first address is used, and an empty list clears it.
     */
    private void pickDeliveryAddress(List<AddressBean> addressBeanList) {
        if (addressBeanList == null || addressBeanList.size() <= 0) {
            CartDeliveryManager.MANAGER.setDeliveryAddress(null);
        } else {
            //保留当前选中地址，否则默认第一个地址
            boolean isHasDeliveryAddress = false;
            if (CartDeliveryManager.MANAGER.getDeliveryAddress() != null) {
                for (AddressBean addressBean : addressBeanList) {
                    if (CartDeliveryManager.MANAGER.getDeliveryAddress().getAddrId() == addressBean.getAddrId()) {
                        CartDeliveryManager.MANAGER.setDeliveryAddress(addressBean);
                        isHasDeliveryAddress = true;
                        break;
                    }
                }
            }

            if (!isHasDeliveryAddress) {
                CartDeliveryManager.MANAGER.setDeliveryAddress(addressBeanList.get(0));

            }
        }
    }

    @Override
    public void selectAddress(AddressBean addressBean) {
        CartDeliveryManager.MANAGER.setDeliveryAddress(addressBean);
        reload(isO2OMode(), false);
    }

    @Override
    public void chooseInvoice(OrderStoreBean store) {
        if(store.getDeliveryWay()== 1022 || store.getDeliveryWay()== 1023) return;
        currentInvoiceStore = store;
        int invoiceType;
        // Invoice type 2 is used when OrderConfig reports the store type as global-choose or
        // deemed-choose, else 3.
        if(OrderConfig.isGlobaChoose(store.getStoreType()) || OrderConfig.isDeemedChoose(store.getStoreType())){
            invoiceType = 2;
        }else{
            invoiceType = 3;
        }
        ActivityNavigator.openInvoice((Activity) view.getContext(), currentInvoiceStore.getSelectedInvoiceBean(), store.getStoreType(),false, store.getShopName(), invoiceType,0);
    }

    @Override
    public void selectStoreInvoice(InvoiceBean invoiceBean) {
        currentInvoiceStore.setSelectedInvoiceBean(invoiceBean);
        view.showCart(cartBean, storeList, isShippingRequired());
    }

    @Override
    public boolean isWorldB2c() {
        return bizType == CartBizType.WORLD_B2C;
    }

    @Override
    public boolean isInnerB2c() {
        return bizType == CartBizType.INNER_B2C;
    }

    @Override
    public boolean isAddressSelectable() {
        return isWorldB2c() || isInnerB2c();
    }

    @Override
    public void showTaxDetail() {
        //---判断商品是否有税可交
        List<CartGoodsBean> goodss = new ArrayList<>();
        for(OrderStoreBean store: storeList){
            for(CartGoodsBean goods: store.getGoodsList()){
                if(goods.getGoodsTax()>0) {
                    goodss.add(goods);
                }
            }
        }
        view.showTaxDetail(goodss,NumberUtils.toFloat(cartBean.getTaxPrice()));
    }

    @Override
    public void selectInvoice(InvoiceBean invoiceBean) {
        invoice = invoiceBean;
        view.showCart(cartBean, storeList, isShippingRequired());
    }
    @Override
    public InvoiceBean getInvoice() {
        return invoice;
    }

    private void refreshDeliveryView(){
        AddressBean addressBean = CartDeliveryManager.MANAGER.getDeliveryAddress();
        // A missing address is reported to the view as needing a refresh.
        boolean needRefreshDeliveryAddress = addressBean == null;
        view.showAddress(addressBean, needRefreshDeliveryAddress, isO2OAndShippable(), hasSelfDeliveryWay());
    }

    /**
     * Stores the time and its distribute type, then pushes it to each store whose mode for its
     * store type is 1; callers must re-price afterwards, as onBookTimeSelected does.
     */
    public void setDistributeTime(OrderBookTimeBean time) {
        this.pickupTime = time;
        this.distributeType = time.getDistributeType();

        for(OrderStoreBean store : storeList){
                if(StoreBean.isO2OStore(store.getStoreType()) && shopMode==1){
                    applyDistributeTime(time, store);
                }
                if(store.getStoreType()==63 && bizMode==1){
                    applyDistributeTime(time, store);
                }
                if(StoreBean.isB2cStore(store.getStoreType()) && deliveryMode==1){
                    applyDistributeTime(time, store);
                }

        }
        view.showDeliveryTime(pickupTime);
    }

    /**
     * Same condition as needsAddress: both B2C types, or any of the three modes equal to 1.
     */
    public boolean isShippingRequired(){
        return isWorldB2c() || isInnerB2c() || bizMode==1 || shopMode==1 || deliveryMode==1;
    }

    private void applyDistributeTime(OrderBookTimeBean time, OrderStoreBean store) {
        store.setDistributeType(time.getDistributeType());
        // For distribute type 80 only the type is copied, and the store keeps its earlier shipping
        // times.
        if(time.getDistributeType()!=80){
            //配送方式为80时不设置店铺配送时间
            store.setShippingStartTime(time.getStartTime());
            store.setShippingEndTime(time.getEndTime());
        }
    }

    @Override
    public void setStorePackage(OrderStoreBean store, boolean isPackage) {
        view.showLoadingView(true);
        Map<StoreBean, List<CartGoodsBean>> cartGoodsMap = filterCartForStores();
        Set<StoreBean> storeBeanSet = cartGoodsMap.keySet();
        for (StoreBean storeBean : storeBeanSet) {
            if(store.getStoreId().equals(storeBean.getStoreId())){
                storeBean.setPackage(isPackage);
            }
        }
        for (OrderStoreBean orderStoreBean : storeList) {
            if(store.getStoreId().equals(orderStoreBean.getStoreId())){
                orderStoreBean.setPackage(isPackage);
            }
        }

        reload(false, false);
    }

    private void openPayPage(OrderCreatedBean result) {
        // Opens the cashier with the order id, third-party amount and remaining pay time from the
        // create response.
        ActivityNavigator.openCashier((Activity) view.getContext(), result.getOrderId(), result.getThirdPayAmount(), false, 0,result.getPayTimeLeft());
    }

    private void openOrderDetail(OrderCreatedBean result) {
        Intent intent = new Intent(view.getContext(), MyOrderDetailActivity.class);
        intent.putExtra("oreder_id", result.getOrderId());
        view.getContext().startActivity(intent);
    }

    /**
     * Reads createdOrder, so it is only called after a successful create has stored it.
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
     * Removes every ordered goods item from the shared cart and, when it has a promotion id, that
     * promotion's goods too.
     */
    private void clearOrderedCart() {
        for (OrderStoreBean store : storeList) {
            for (CartGoodsBean goods : store.getGoodsList()) {
                CartManager.CART.delete(goods.getGoodsId(), goods.getSkuId(), goods.getStoreId(), goods.getStoreType());
                if(goods.getProId() !=0 ){
                    CartManager.CART.deletePromotionGoods(goods.getProId());
                }
            }
        }
    }

    @Override
    public void openStoreGoodsList(OrderStoreBean store) {
        // Shows a store's goods with the cart's weight notice; cartBean must already be loaded.
        ActivityNavigator.openOrderGoodsList((Activity) view.getContext(), store.getGoodsList(), cartBean.getWeightNotice(),0);
    }
}
