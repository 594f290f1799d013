/*
 * Drives an order confirmation screen for a checkout built from a passed-in list of store orders:
 * it asks the cart service to price them with the chosen coupon, merges the returned store and
 * goods details back into the local beans, then loads member info to work out the score deduction
 * and card balance. After the member step it may fetch coupons, auto-select the first one and
 * reprice once more with coupon loading turned off. refreshPayAmounts splits the real pay price
 * into score, card and third-party parts, and buildOrderParams turns those parts plus the cart
 * totals into the create-order request. submitOrder creates the order and then routes to either a
 * pay result screen or the cashier. Shared state lives in the presenter fields plus cartBean,
 * storeList, memberBean and invoice, which the callbacks read and write.
 */
package com.zalnevo.app.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.global.utils.NumberUtils;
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
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.c.statistics.service.BIService;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.myorder.MyOrderListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderConfirmPresenter4 extends InvoicePresenter implements OrderConfirmContract.Presenter {

    /**
     * Selects which deductions apply: the branches test 498 or 496 for score and 498 or 497 for
     * the card, while 0 or any other value applies neither. It starts at 0, but the constructor
     * sets it to 497.
     */
    private int payType = 0;

    /**
     * Card balance from member info, kept as a decimal string and compared with the remaining
     * price in refreshPayAmounts.
     */
    private String valueCardBalance = "0";
    /**
     * Part of the card balance applied, set by refreshPayAmounts and sent as cardValue when the
     * card branch is active.
     */
    private String valueCardUsed = "0";
    /**
     * Holds scoreAmount when score deduction applies and "0" otherwise; it is passed to
     * showPayAmounts.
     */
    private String valueCardPay = "0";
    /**
     * Amount still left for third-party payment after score and card; it becomes thirdPayAmount in
     * the order request and is set to "" when the card covers the rest.
     */
    private String remainPayPrice;
    private String offlineCode;
    /**
     * Recomputed from the cart totals each time buildOrderParams runs.
     */
    private String payAmount; // 支付的金额，包含其他优惠的，不包含积分、购物卡、三方支付
    private String remark;
    /**
     * Money value of the score deduction as a whole-number string, set in loadMember.
     */
    private String scoreAmount;
    /**
     * Score points matching scoreAmount, set in loadMember and sent as score when the score branch
     * is active.
     */
    private int scoreUsed;

    /**
     * Sent to confirmLightningPay on every reprice and to createOrder; null means no coupon.
     */
    private CouponBean selectedCoupon;
    private OrderCreatedBean createdOrder; // 创建订单成功后的实体类

    /**
     * Blocks repeated submits while a create-order request is in flight.
     */
    private boolean submitting;

    private OrderModel orderModel = new OrderModel();
    private CartOrderModel cartModel = new CartOrderModel();
    private CouponModel couponModel = new CouponModel();
    private MemberModel2 memberModel = new MemberModel2();


    /**
     * remark must be assigned before setStores, which copies it onto each store, and initPayState
     * talks to the view, so it runs after super(view).
     */
    public OrderConfirmPresenter4(OrderConfirmContract.OrderConfirmView view, List<OrderStoreBean> storeList,
                                  String offlineCode, String remark) {
        super(view);
        this.offlineCode = offlineCode;
        this.remark = remark;
        setStores(storeList);
        initPayState();
    }

    @Override
    public boolean isWorldB2c() {
        return false;
    }

    private void initPayState() {
        view.setCardVisible(true);
        view.setScoreVisible(true);
        payType = 497;
    }

    /**
     * Builds a new list but keeps the caller's bean objects, so the remark and the shipping type
     * "0" written here also appear on the caller's beans. A blank remark leaves each store's own
     * remark untouched.
     */
    private void setStores(List<OrderStoreBean> storeList) {
        this.storeList = new ArrayList<>();
        for (OrderStoreBean bean : storeList) {
            if (!TextUtils.isEmpty(remark)) {
                bean.setRemark(remark);
            }
            bean.setShippingType("0");
        }
        this.storeList.addAll(storeList);
    }

    /**
     * Calls the superclass release first, then cancels outstanding work on each of the four
     * models.
     */
    @Override
    public void release() {
        super.release();
        cartModel.cancelAll();
        couponModel.cancelAll();
        memberModel.cancelAll();
        orderModel.cancelAll();
    }

    /**
     * No-op: there is no per-store invoice choice here, and the single invoice from selectInvoice
     * is copied to every store at submit.
     */
    @Override
    public void selectStoreInvoice(InvoiceBean invoiceBean) {

    }

    @Override
    public void reload(final boolean loadCoupon, final boolean stored) {
        view.showLoadingView(true);
        loadCart(loadCoupon, stored);
    }

    @Override
    public void showTaxDetail() {

    }

    /**
     * On success the response replaces cartBean and is merged into storeList before showCart, so
     * the view renders the merged beans. An error stops the chain before member info is loaded.
     */
    private void loadCart(final boolean loadCoupon, final boolean stored) {
        String couponId = null, couponValue = null;

        if (selectedCoupon != null) {
            couponId = String.valueOf(selectedCoupon.getCodeId());
            couponValue = String.valueOf(selectedCoupon.getCodeValue());
        }
        cartModel.confirmLightningPay(couponId, couponValue, "", storeList, new ResultCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean cartBean) {
                view.showLoadingView(false);
                OrderConfirmPresenter4.this.cartBean = cartBean;
                mergeStoreInfo();
                view.showCart(cartBean, storeList, false);
                loadMember(loadCoupon);
            }

            @Override
            public void onError(String code, String message, Throwable t) {
                view.showLoadingView(false);
                view.showError(code, message);
            }
        });
    }

    private void loadMember(final boolean loadCoupon) {
        memberModel.getMemberInfo(new ResultCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean bean) {
                memberBean = bean;
                String totalPayPrice = cartBean.getRealPayPrice();
                String balanceScore = bean.getBalanceScore();
                String scoreProportion = bean.getScoreProportion();
                // Money worth of the minimum usable points; for example, scoreUseMin 100 with a
                // proportion of 0.01 gives 1.
                String minScoreAmount = DecimalUtils.multiplyStrings(bean.getScoreUseMin(), scoreProportion);
                int scoreUsedTemp = 0;
                String scoreAmountTemp = "0";

                // 积分满足最低使用数量、最低使用金额，同时使用不超过最高使用金额，不超过最高使用比例
                if (DecimalUtils.toDouble(minScoreAmount) > DecimalUtils.toDouble(totalPayPrice)) {
                    // 最低积分抵扣金额大于应付金额时不可使用积分
                    scoreUsedTemp = 0;
                    scoreAmountTemp = "0";
                } else {
                    // 通过积分使用比例得出最大使用金额
                    String maxScorePrice = DecimalUtils.multiplyStrings(totalPayPrice, bean.getScoreUseMax());
                    // Worked case: a total of 50, scoreUseMax 0.5, a balance of 1000 points and a
                    // proportion of 0.01 give a maximum of 25 and a usable 10. Both pass the
                    // minimum of 1, so the smaller value, 10, becomes scoreAmount, and 10 / 0.01
                    // at scale 0 gives 1000 points used.
                    String canUseScoreMoney = DecimalUtils.multiplyStrings(balanceScore, scoreProportion);

                    if (DecimalUtils.toDouble(canUseScoreMoney) < DecimalUtils.toDouble(minScoreAmount)) {// 可用积分金额小于最小使用量
                        scoreUsedTemp = 0;
                        scoreAmountTemp = "0";
                    } else if (DecimalUtils.toDouble(maxScorePrice) < DecimalUtils.toDouble(minScoreAmount)) {// 最大使用量小于最小使用量
                        scoreUsedTemp = 0;
                        scoreAmountTemp = "0";
                    } else {
                        if (DecimalUtils.toDouble(canUseScoreMoney) < DecimalUtils.toDouble(maxScorePrice)) {
                            scoreAmountTemp = String.valueOf(DecimalUtils.toInt(canUseScoreMoney));
                        } else {
                            scoreAmountTemp = String.valueOf(DecimalUtils.toInt(maxScorePrice));
                        }

                        try {
                            // divideStrings declares IllegalAccessException; when it is thrown,
                            // the points fall back to 0 while scoreAmountTemp keeps its value.
                            scoreUsedTemp = DecimalUtils.toInt(DecimalUtils.divideStrings(scoreAmountTemp, scoreProportion, 0));
                        } catch (IllegalAccessException e) {
                            scoreUsedTemp = 0;
                        }
                    }

                }

                // The results are stored only after all branches finish, so showCardScoreInfo and
                // refreshPayAmounts read a matching pair.
                valueCardBalance = bean.getValueCard();
                scoreUsed = scoreUsedTemp;
                scoreAmount = scoreAmountTemp;

                view.showCardScoreInfo(bean.getBuyValueCardTips(), valueCardBalance, scoreUsed,
                        scoreAmount, getDeductAmount());
                refreshPayAmounts();
                // loadCoupons(false) keeps the loading view up for the coupon request; without it
                // the chain ends here and loading is hidden.
                if (loadCoupon) {
                    loadCoupons(false);
                } else {
                    view.showLoadingView(false);
                }
            }

            @Override
            public void onError(String code, String message, Throwable t) {
                view.showError(code, message);
                view.showLoadingView(false);
            }
        });
    }

    /**
     * Money left after score for the current pay type, clamped at 0. A total of 50 with
     * scoreAmount 10 gives 40 under 498 or 496, and 50 under any other type.
     */
    private float getDeductAmount() {
        String totalPayPrice = "";
        if (cartBean != null) {
            totalPayPrice = cartBean.getRealPayPrice();
        }
        String scoreAmount = this.scoreAmount;
        float deductValue = 0f;
        if (payType == 498 || payType == 496) {
            deductValue = NumberUtils.toFloat(DecimalUtils.subtractStrings(totalPayPrice, scoreAmount));
        } else {
            deductValue = NumberUtils.toFloat(totalPayPrice);
        }
        if (deductValue < 0) {
            deductValue = 0;
        }
        return deductValue;
    }


    @Override
    public void selectAddress(AddressBean address) {

    }

    @Override
    public void selectInvoice(InvoiceBean invoice) {
        this.invoice = invoice;
        view.showCart(cartBean, storeList, false);
    }

    @Override
    public InvoiceBean getInvoice() {
        return invoice;
    }


    @Override
    public void chooseInvoice(OrderStoreBean store) {

    }

    /**
     * Puts the same invoice bean on every store; nothing changes when no invoice has been chosen.
     */
    private void fillInvoice() {
        if (getInvoice() != null) {
            for (OrderStoreBean bean : storeList) {
                bean.setSelectedInvoiceBean(getInvoice());
            }
        }
    }

    private Map<String, String> buildOrderParams() {
        Map<String, String> params = new HashMap<>();
        String usedValueCard = "";
        // cardValue stays empty unless the card branch is active, and score stays 0 unless the
        // score branch is active, matching the branches in refreshPayAmounts.
        if (payType == 498 || payType == 497) {
            usedValueCard = "" + DecimalUtils.percentToInt(valueCardUsed);
        }

        int usedScore = 0;
        if (payType == 498 || payType == 496) {
            usedScore = scoreUsed;
        }
        // Reads remainPayPrice from the last refreshPayAmounts run, so that method must have run
        // after any change to the cart or pay type before submit.
        String thirdPayAmount = "" + DecimalUtils.percentToInt(remainPayPrice);
        String packageAmount = "" + DecimalUtils.percentToInt(cartBean.getTotalPackageCost());
        String shippingAmount = "" + DecimalUtils.percentToInt(cartBean.getFreight());
        // 订单总金额
        String totalSrcPrice = cartBean.getTotalSrcPrice();
        String discountPrice = cartBean.getCouponPrice();
        String addPrice = cartBean.getTotalProPrice();
        String shippingFeeAmount = cartBean.getFreight();
        // payAmount is the source total minus the coupon discount minus TotalProPrice, plus
        // freight and package cost: for example, 100 - 10 - 5 + 8 + 2 = 95, before percentToInt.
        String totalmoney = DecimalUtils.subtractStrings(totalSrcPrice, discountPrice);
        String totalmoney2 = DecimalUtils.subtractStrings(totalmoney, addPrice);
        String totalmoney3 = DecimalUtils.addStrings(totalmoney2, shippingFeeAmount);
        String totalmoney4 = DecimalUtils.addStrings(totalmoney3, cartBean.getTotalPackageCost());
        payAmount = DecimalUtils.percentToInt(totalmoney4) + "";
        String taxPrice = "" + DecimalUtils.percentToInt(cartBean.getTaxPrice());

        params.put("cardValue", usedValueCard);
        params.put("payAmount", payAmount);
        params.put("packAmount", packageAmount);
        params.put("shippingAmount", shippingAmount);
        params.put("thirdPayAmount", thirdPayAmount);

        // 无需三方支付时带上本地支付方式
        if (Integer.valueOf(thirdPayAmount).intValue() == 0 && (payType == 498 || payType == 497 || payType == 496)) {
            // payType is sent only when nothing is left for third-party payment and one of the
            // three local types is active; Integer.valueOf needs thirdPayAmount to be an integer
            // string.
            params.put("payType", "" + payType);
        }
        params.put("orderType", getOrderType() + "");
        params.put("score", usedScore + "");
        // String concatenation sends the text "null" when no offline code was passed.
        params.put("offlineCode", offlineCode + "");
        if (selectedCoupon != null) {
            params.put("couponId", selectedCoupon.getCodeId() + "");
            params.put("couponSn", selectedCoupon.getCodeValue() + "");
        }
        params.put("taxPrice", taxPrice);
        params.put("shopId", getShopIdText());
        return params;
    }


    /**
     * Matches local and server stores by id and type; a match copies the store details, then
     * merges goods, then inserts gifts. Local stores with no server match keep their earlier data.
     */
    private void mergeStoreInfo() {
        List<ResCartStoreBean> storeBeans = cartBean.getStoreList();
        for (OrderStoreBean storeBean : storeList) {
            for (ResCartStoreBean resStoreBean : storeBeans) {
                if (storeBean.getStoreId().equals(resStoreBean.getStoreId())
                        && storeBean.getStoreType() == resStoreBean.getStoreType()) {
                    storeBean.setStoreId(resStoreBean.getStoreId());
                    storeBean.setShopId(resStoreBean.getShopId());
                    storeBean.setShopName(resStoreBean.getShopName());
                    storeBean.setStoreName(resStoreBean.getStoreName());
                    storeBean.setStoreType(resStoreBean.getStoreType());
                    storeBean.setStoreCover(resStoreBean.getStoreIcon());
                    storeBean.setDeliveryWay(resStoreBean.getDeliveryWay());
                    storeBean.setCrossBorderFreight(resStoreBean.getCrossBorderFreight());
                    storeBean.setTotalFee(resStoreBean.getTotalSrcPrice() + "");
                    storeBean.setInvoiceList(resStoreBean.getInvoiceList());
                    mergeGoodsInfo(storeBean, resStoreBean);
                    addGiftGoods(storeBean);
                }
            }
        }
    }

    /**
     * 将赠品商品加入订单
     */
    private void addGiftGoods(OrderStoreBean storeBean) {
        // No cart-level gifts means the store's goods list is left as it is.
        if (cartBean == null || cartBean.getGiftGoodsList() == null || cartBean.getGiftGoodsList().isEmpty()) {
            return;
        }
        List<CartGoodsBean> goodsList = storeBean.getGoodsList();
        // Iterates a snapshot, so inserting gifts into goodsList inside the loop does not throw
        // ConcurrentModificationException.
        List<CartGoodsBean> disGoodsInStoreList = new ArrayList<>();
        disGoodsInStoreList.addAll(goodsList);
        // The cart-level gift list is filtered per store by storeId, and each gift is tied to an
        // item by proId.
        for (ResCartGoodsBean giftGoods : cartBean.getGiftGoodsList()) {
            for (CartGoodsBean disGoodsInStore : disGoodsInStoreList) {
                // 查找赠品对应的商品的位置和数量
                if (disGoodsInStore.getStoreId().equals(giftGoods.getStoreId())
                        && Integer.valueOf(disGoodsInStore.getProId()) == giftGoods.getProId()) {
                    int index = goodsList.indexOf(disGoodsInStore);
                    CartGoodsBean giftGoodsBean = toCartGoods(giftGoods);
                    giftGoodsBean.setCanBuy(203); // 设置为赠品状态
                    // 如果列表中已经包含了该赠品，则替换掉
                    int giftIndex = goodsList.indexOf(giftGoodsBean);
                    if (giftIndex != -1) {
                        goodsList.set(giftIndex, giftGoodsBean);
                    } else {
                        goodsList.add(index + 1, giftGoodsBean);
                    }
                }
            }
        }
    }

    /**
     * A null input gives null; the caller overwrites canBuy after the copy.
     */
    private CartGoodsBean toCartGoods(ResCartGoodsBean giftGoods) {
        CartGoodsBean goods = null;
        if (giftGoods != null) {
            goods = new CartGoodsBean();
            goods.setStoreId(giftGoods.getStoreId());
            goods.setStoreType(giftGoods.getStoreType());
            goods.setGoodsId(giftGoods.getGoodsId());
            goods.setSkuId(giftGoods.getSkuId());
            goods.setProId(giftGoods.getProId());
            goods.setGoodsPrice(giftGoods.getGoodsPrice());
            goods.setGoodsCover(giftGoods.getCoverImage());
            goods.setGoodsName(giftGoods.getGoodsName());
            goods.setSpecDesc(giftGoods.getSpecName());
            goods.setSaleUnit(giftGoods.getSalesUnit());
            goods.setBuyNum(giftGoods.getNum());
            goods.setGoodsPrice(giftGoods.getGoodsPrice());
            goods.setGoodsPrimePrice(giftGoods.getGoodsPrimePrice());
            goods.setCanBuy(giftGoods.getCanBuy());
        }
        return goods;
    }

    /**
     * A match needs goodsId, skuId (server values turned to text) and the add-price flag to agree,
     * so an add-price line of a sku stays separate from its normal line. Matched lines take the
     * server's price, stock, tax, label and promotion fields.
     */
    private void mergeGoodsInfo(OrderStoreBean storeBean, ResCartStoreBean resStoreBean) {
        for (CartGoodsBean disGoods : storeBean.getGoodsList()) {
            for (ResCartGoodsBean goods : resStoreBean.getGoodsList()) {
                if (String.valueOf(goods.getGoodsId()).equals(disGoods.getGoodsId())
                        && String.valueOf(goods.getSkuId()).equals(disGoods.getSkuId())&&goods.isAddPriceGoods()==disGoods.isAddPriceGoods()) {

                    disGoods.setStoreType(resStoreBean.getStoreType());
                    disGoods.setGoodsName(goods.getGoodsName());
                    disGoods.setSpecDesc(goods.getSpecName());
                    disGoods.setSaleUnit(goods.getSalesUnit());

                    disGoods.setGoodsPrice(goods.getGoodsPrice());
                    disGoods.setGoodsTotalPrice(goods.getGoodsTotalPrice());
                    disGoods.setGoodsTotalSrcPrice(goods.getGoodsTotalSrcPrice());
                    disGoods.setGoodsTotalProPrice(goods.getGoodsTotalProPrice());
                    disGoods.setGoodsStock(goods.getGoodsStock());
                    disGoods.setGoodsCover(goods.getCoverImage());
                    disGoods.setMember(goods.isMember());

                    disGoods.setDeliveryLighting(goods.isDeliveryLighting());
                    disGoods.setPricingMethod(goods.getPricingMethod());
                    disGoods.setWeightValue(goods.getWeightValue());
                    disGoods.setGoodsLabels(goods.getGoodsLabels());
                    disGoods.setGoodsPrimePrice(goods.getGoodsPrimePrice());
                    disGoods.setGoodsTax(goods.getGoodsTax());
                    disGoods.setGoodsTaxRate(goods.getGoodsTaxRate());
                    disGoods.setCrossBorder(goods.isCrossBorder());
                    disGoods.setFreeMail(goods.isFreeMail());
                    disGoods.setFreeTax(goods.isFreeTax());
                    disGoods.setMailPrice(goods.getMailPrice());
                    disGoods.setNoReasonReturn(goods.isNoReasonReturn());
                    disGoods.setProduceIcon(goods.getProduceIcon());
                    disGoods.setPromotionList(goods.getPromotionList());
                    disGoods.setProId(goods.getProId());
                    disGoods.setProType(goods.getProType());
                    disGoods.setAndroidProType(goods.getAndroidProType());
                    disGoods.setProName(goods.getProName());
                }
            }
        }
    }

    @Override
    public void loadCoupons(final boolean stored) {
        if (stored) {
            view.showLoadingView(true);
        }
        DqgApplication.getShopId(view.getContext());
        // Empty freight values become "0" before the request.
        String mailPrice = cartBean.getFreight();
        mailPrice = TextUtils.isEmpty(mailPrice) ? "0" : mailPrice;
        String producePrice = cartBean.getProFreight();
        producePrice = TextUtils.isEmpty(cartBean.getProFreight()) ? "0" : producePrice;

        couponModel.getCouponsForOrder(mailPrice, producePrice, 1, cartBean.isProOrder(), storeList, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> bean) {
                // With a non-empty list, the first coupon is picked when none is selected or the
                // selected one is not in the list (checked by equals), then the cart is repriced.
                // Passing false for loadCoupon to reload stops the reprice from fetching coupons
                // again, so the cycle ends; a kept selection causes no reprice.
                if (null != bean && bean.size() != 0) {
                    view.showLoadingView(false);
                    view.showCoupons(stored, true, bean);

                    if (getCoupon() == null) {
                        // 自动选择第一张优惠券
                        selectCoupon(bean.get(0));
                        // 重新刷新购物车信息
                        reload(false, false);
                    } else if (!bean.contains(getCoupon())) {  //如果优惠券列表不包含已选择的优惠券则设置改变优惠券
                        selectCoupon(bean.get(0));
                        // 重新刷新购物车信息
                        reload(false, false);
                    }
                } else {
                    // An empty or null result falls back to the general coupon list, shown with
                    // the second flag false.
                    loadAllCoupons(stored);
                }
            }

            @Override
            public void onError(String code, String message, Throwable t) {
                view.showLoadingView(false);
                view.showToast(message);
                view.showCoupons(stored, false, (List<CouponBean>) null);
            }
        });
    }

    private void loadAllCoupons(final boolean stored) {
        couponModel.getCouponList(0, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> couponBeans) {
                view.showLoadingView(false);

                view.showCoupons(stored, false, couponBeans);
            }

            @Override
            public void onError(String code, String message, Throwable t) {
                view.showLoadingView(false);
                view.showToast(message);
                view.showCoupons(stored, false, (List<CouponBean>) null);
            }
        });
    }

    @Override
    public void selectCoupon(CouponBean coupon) {
        this.selectedCoupon = coupon;
        view.showCoupon(coupon, true, true);
    }

    @Override
    public CouponBean getCoupon() {
        return selectedCoupon;
    }

    @Override
    public void selectPayType(int payType) {
        this.payType = payType;
        if (cartBean != null) {
            view.showCardScoreInfo(getBuyValueCardTips(), valueCardBalance, scoreUsed, scoreAmount, getDeductAmount());
            refreshPayAmounts();
        }
    }

    @Override
    public int getPayType() {
        return payType;
    }


    @Override
    public void onBookTimeSelected(OrderBookTimeBean bookTime) {

    }

    @Override
    public void choosePickupTime(OrderStoreBean storeBean) {

    }

    @Override
    public void setPickupTime(OrderStoreBean store, OrderBookTimeBean bookTime) {

    }

    @Override
    public void saveIdCard(String realName, String idCard) {

    }

    @Override
    public void chooseExpectMakeTime(OrderStoreBean storeBean) {

    }

    @Override
    public void setExpectMakeTime(OrderStoreBean store, OrderBookTimeBean bookTime) {

    }

    @Override
    public void setStorePackage(OrderStoreBean storeBean, final boolean select) {

    }

    @Override
    public void submitOrder() {
        // Ignores taps before the cart is priced and while a request is in flight.
        if (cartBean == null || submitting) {
            return;
        }
        if (createdOrder != null) { // 如果订单创建成功，继续支付
            // Goes to payment with the existing order instead of creating a second one.
            payOrder(createdOrder);
            return;
        }
        // 创建订单前检查是否满足创建条件
        if (!canCreateOrder()) {
            return;
        }
        view.showLoadingView(true);
        // Set before the request and cleared only in onError, so a failed attempt can be retried.
        submitting = true;
        // Must run before createOrder so that each store carries the chosen invoice.
        fillInvoice();
        orderModel.createOrder(buildOrderParams(), storeList, new ResultCallback<OrderCreatedBean>() {
            @Override
            public void onSuccess(OrderCreatedBean data) {
                createdOrder = data;
                //添加下订单成功的埋点
                String convert = "";
                // Each character is parsed as one decimal digit and shifted by 65, so "305"
                // becomes "DAF"; Integer.parseInt throws NumberFormatException on a non-digit.
                char[] charArray = data.getOrderId().toCharArray();
                for (int i = 0; i < charArray.length; i++) {
                    convert += String.valueOf((char) (Integer.parseInt(String.valueOf(charArray[i])) + 65));
                }
                BiTracker.trackEvent("", convert, System.currentTimeMillis());
                view.showLoadingView(false);
                // The event is posted before payment starts, and the screen closes after the next
                // screen is launched.
                EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.FLASH_ORDER_CREATED));
                payOrder(data);

                view.closeScreen();
            }

            @Override
            public void onError(String code, String message, Throwable t) {
                submitting = false;
                view.showLoadingView(false);
                view.showToast(message);
            }
        });

    }


    private void payOrder(OrderCreatedBean data) {
        // A paid order opens the result screen with mode 1 without a remark or 3 with one; any
        // other order goes to the cashier.
        if (data.isPay()) { // 进入支付结果页
                if (TextUtils.isEmpty(remark))
                    ActivityNavigator.openDiTuiPayResult((Activity) view.getContext(), data.getOrderId(), 1, data.getIsShareFlag());
                else
                    ActivityNavigator.openDiTuiPayResult((Activity) view.getContext(), data.getOrderId(), 3, data.getIsShareFlag());
            return;
        }

        payThirdParty(data);
    }

    // 三方支付
    private void payThirdParty(OrderCreatedBean data) {
        // The time left to pay and the third-party amount go to the cashier, with mode 3 without a
        // remark or 5 with one.
        int timelength = data.getPayTimeLeft();//支付剩余的时间

        if (TextUtils.isEmpty(remark)) {
            ActivityNavigator.openCashier((Activity) view.getContext(), data.getOrderId(), data.getThirdPayAmount(),false, 3,timelength);
        } else {
            ActivityNavigator.openCashier((Activity) view.getContext(), data.getOrderId(), data
                    .getThirdPayAmount(),false, 5, timelength);
        }
    }


    /**
     * 进入订单列表
     */

    private void openOrderList() {
        // Reads createdOrder, so it needs an order to have been created first.
        GoMyOrderListParm goMyOrderListParm = new GoMyOrderListParm();
        goMyOrderListParm.setOrderStatus(OrderConfig.ALL.getStatus());
        goMyOrderListParm.setSetTitleIcon(true);
        goMyOrderListParm.setShowCoupon(createdOrder.isGiftIssue());
        goMyOrderListParm.setCouponOrderId(createdOrder.getOrderId());
        goMyOrderListParm.setIsShareFlage(createdOrder.getIsShareFlag());
        MyOrderListActivity.start(view.getContext(), goMyOrderListParm);

    }

    /**
     * 指定下单类型
     */
    private int getOrderType() {
        // Fixed value sent as orderType in every create request.
        return 2;
    }


    private boolean canCreateOrder() {
        // Always true, so submitOrder never stops here.
        return true;
    }

    @Override
    public void refreshPayAmounts() {
        if (cartBean != null) {
            // This local shadows the field; the field payAmount is set only in buildOrderParams.
            String payAmount = "";
            if (!TextUtils.isEmpty(cartBean.getRealPayPrice())) {
                payAmount = cartBean.getRealPayPrice();
            }

            String remainPayPrice = payAmount;//真实的需要付款的金额
            boolean paidByCoupon = false;
            boolean paidByScore = false;
            boolean paidByValueCard = false;

            // A selected coupon that brings the price to 0 resets payType to 0, so neither
            // deduction branch runs and the non-card branch marks the order as paid.
            if (selectedCoupon != null && Double.valueOf(payAmount).doubleValue() == 0.0) {   //说明使用了优惠券
                paidByCoupon = true;
                payType = 0;
            }

            // Worked case: a real price of 50, payType 498, scoreAmount 10 and a card balance of
            // 30 leave 40 after score. Since 40 > 30, the card uses 30 and 10 stays for
            // third-party payment; with a balance of 50, the card uses 40 and remainPayPrice
            // becomes "".
            if (payType == 498 || payType == 496) {
                valueCardPay = scoreAmount;
                remainPayPrice = DecimalUtils.subtractStrings(payAmount, scoreAmount); //扣除需要使用积分支付的的金额
                if (Double.valueOf(remainPayPrice).doubleValue() == 0.0) {   //扣除积分后无需再支付
                    // BIService is started whenever a stage brings the remainder to zero, so one
                    // call can start it from more than one stage.
                    Intent intent=new Intent(DqgApplication.getAppContext(), BIService.class);
                    DqgApplication.getAppContext().startService(intent);
                    paidByScore = true;
                }
            } else {
                valueCardPay = "0";
            }

            if (payType == 498 || payType == 497) {   //选择了使用购卡支付
                if (Double.valueOf(remainPayPrice) <= Double.valueOf(valueCardBalance)) {
                    valueCardUsed = remainPayPrice;
                    remainPayPrice = "";
                    Intent intent=new Intent(DqgApplication.getAppContext(), BIService.class);
                    DqgApplication.getAppContext().startService(intent);
                    paidByValueCard = true;
                } else {
                    valueCardUsed = valueCardBalance;
                    remainPayPrice = DecimalUtils.subtractStrings(remainPayPrice, valueCardBalance);
                }
            } else {  //不使用购卡
                valueCardUsed = "0";
                // Without the card, a remainder of 0 sets paidByValueCard, which is the flag the
                // view receives for nothing left to pay in this branch.
                if (Double.valueOf(remainPayPrice) == 0) {
                    Intent intent=new Intent(DqgApplication.getAppContext(), BIService.class);
                    DqgApplication.getAppContext().startService(intent);
                    paidByValueCard = true;
                }
            }

            // Kept for buildOrderParams, which sends it as thirdPayAmount.
            this.remainPayPrice = remainPayPrice;  //还需要三方支付的金额
            view.showPayAmounts(this.remainPayPrice, valueCardPay, valueCardUsed, paidByCoupon, paidByScore, paidByValueCard);
        }
    }

    @Override
    public void chooseDeliveryTime() {

    }

}
