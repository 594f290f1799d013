/*
 * Drives the confirmation screen for a lightning-pay order: it re-prices the chosen stores with
 * the cart service and merges the returned store and goods data into its own store list. It then
 * reads member data to work out how many points may offset the price, and splits what is left
 * across points, value card and third-party payment. Control runs reload, then loadCart, then
 * loadMemberScore, and optionally loadCoupons, which may pick a coupon and start reload again.
 * Cart, member, invoice, coupon and pay-mode state is shared on this presenter and its
 * InvoicePresenter parent, so pricing and submission need a loaded cart first.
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
import com.zalnevo.app.global.utils.GoodsUtils;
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

/**
 * 订单提交
 */
public class OrderConfirmPresenter2 extends
        InvoicePresenter implements OrderConfirmContract.Presenter {
    /**
     * Written only by buildOrderParams, as the percentToInt result of the summed cart price, and
     * sent as the payAmount parameter.
     */
    private String payAmount;               // 实际支付金额（分）
    /**
     * Left by refreshPayAmounts as an unconverted decimal string; buildOrderParams converts it
     * with percentToInt, and a converted value of 0 makes it also send payType.
     */
    private String thirdPayAmount;          // 第三方应付金额，如果他的值为0，则不需要拉微信和支付宝
    private String valueCardAmount = "0";   // 充值卡应付金额
    private String scoreAmount = "0";       // 积分应付金额
    /**
     * Checked against 496, 497 and 498 throughout: 497 and 498 let the value card pay, 496 and 498
     * let points pay. refreshPayAmounts sets it to 0 when a coupon alone brings the price to zero.
     */
    private int payMode = 0;                // 支付方式选择

    // 优惠券
    private CouponBean coupon;
    // 会员积分
    private String valueCard = "0";
    /**
     * Number of points that would be spent, derived in loadMemberScore from the deduction divided
     * by the point proportion; sent only when payMode enables points.
     */
    private int score;
    /**
     * Money taken off by points, an integer string from loadMemberScore, subtracted from the price
     * whenever payMode is 496 or 498.
     */
    private String scoreDeduction;

    /**
     * Once set, submitOrder reuses this result instead of creating a second order.
     */
    private OrderCreatedBean orderCreated;          // 订单

    /**
     * Each model is cancelled in release, so in-flight requests of all four kinds are dropped
     * together.
     */
    private OrderModel orderModel = new OrderModel();
    private CartOrderModel cartModel = new CartOrderModel();
    private CouponModel couponModel = new CouponModel();
    private MemberModel2 memberModel = new MemberModel2();

    /**
     * The view must already be usable here, because initDefaults calls it right after the store
     * list is built.
     */
    public OrderConfirmPresenter2(OrderConfirmContract.OrderConfirmView view, List<OrderStoreBean> beans) {
        super(view);
        sortStores(beans);

        initDefaults();
    }

    /**
     * Shows both the card and points sections and starts in mode 497, which by the checks below
     * lets only the value card pay.
     */
    private void initDefaults() {
        view.setCardVisible(true);
        view.setScoreVisible(true);
        payMode = 497;
    }

    /**
     * Builds a fresh storeList with stores of type 63 first and all other stores after, each group
     * in input order. For input types [1, 63, 2, 63] the result is [63, 63, 1, 2]. Every bean also
     * has its shipping type reset to "0", so the caller's objects are mutated.
     */
    private void sortStores(List<OrderStoreBean> beans) {
        storeList = new ArrayList<>();
        for (OrderStoreBean bean : beans) {
            if (bean.getStoreType() == 63) {
                bean.setShippingType("0");
                storeList.add(bean);
            }
        }
        for (OrderStoreBean bean : beans) {
            if (bean.getStoreType() != 63) {
                bean.setShippingType("0");
                storeList.add(bean);
            }
        }
    }

    @Override
    public void release() {
        // The parent is released first, then pending work on all four models is cancelled.
        super.release();
        cartModel.cancelAll();
        couponModel.cancelAll();
        memberModel.cancelAll();
        orderModel.cancelAll();
    }

    @Override
    public void reload(boolean isDialog, boolean flashCheck) {
        // The loading view shown here is hidden by whichever later step ends the chain, on success
        // or on error.
        view.showLoadingView(true);
        loadCart(isDialog, flashCheck);
    }

    /*
    * @param isDialog 判断是否需要优惠券弹框
    * */
    private void loadCart(final boolean isDialog, final boolean flashCheck) {
        // Without a chosen coupon both ids stay null, so the cart is priced with no coupon.
        String couponId = null;
        String couponCode = null;
        if (coupon != null) {
            couponId = String.valueOf(coupon.getCodeId());
            couponCode = String.valueOf(coupon.getCodeValue());
        }
        cartModel.confirmLightningPay(couponId, couponCode, "", storeList, new ResultCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean data) {
                // A non-empty cart message is toasted and broadcast as an input-check error, but
                // the chain still continues with the returned data.
                if (!TextUtils.isEmpty(data.getCartMsg())) {
                    view.showToast(data.getCartMsg());
                    EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.FLASH_ORDER_INPUT_CHECK_ERROR));
                }
                // cartBean must be set before mergeStoreInfo and loadMemberScore, which both read
                // it.
                cartBean = data;
                mergeStoreInfo();
                view.showCart(data, storeList, false);
                loadMemberScore(isDialog);
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showLoadingView(false);
                view.showError(code, message);
            }
        });
    }

    /**
     * Requests member info and derives the point deduction from it; on success the chain goes on
     * to coupons only when isDialog is true.
     */
    private void loadMemberScore(final boolean isDialog) {
        memberModel.getMemberInfo(new ResultCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean data) {
                memberBean = data;
                String totalPrice = cartBean.getRealPayPrice();
                String score = data.getBalanceScore();
                String scoreProportion = data.getScoreProportion();
                // Money value of the minimum usable points. Example: balance 500, proportion 0.01,
                // minimum 100, maximum share 0.5, price 20 gives minimum 1, maximum 10 and
                // remaining value 5. Since 5 is at least 1 and 10 is at least 1, the deduction is
                // "5" and points are 5 / 0.01 = 500.
                String scoreUseMin = DecimalUtils.multiplyStrings(data.getScoreUseMin(), scoreProportion);
                String finalScoreDeduction;
                int finalScore;
                if (DecimalUtils.toDouble(scoreUseMin) > DecimalUtils.toDouble(totalPrice)) {
                    // 不能使用积分抵扣，因为不满足最小使用金额
                    finalScoreDeduction = "0";
                    finalScore = 0;
                } else {

                    // The maximum is the cart price scaled by the member's maximum usage factor,
                    // not a point count.
                    String scoreUseMax = DecimalUtils.multiplyStrings(totalPrice, data.getScoreUseMax());
                    // 剩余积分可抵扣的金额
                    String scoreLast = DecimalUtils.multiplyStrings(score, scoreProportion);

                    if (DecimalUtils.toDouble(scoreLast) < DecimalUtils.toDouble(scoreUseMin)) {
                        // 如果剩余的积分小于最小使用积分不能抵扣
                        finalScoreDeduction = "0";
                        finalScore = 0;
                    } else if (DecimalUtils.toDouble(scoreUseMax) < DecimalUtils.toDouble(scoreUseMin)) {
                        // 如果最大能使用的积分小于最小能使用的积分不能抵扣
                        finalScoreDeduction = "0";
                        finalScore = 0;
                    } else {
                        // 可用积分抵扣
                        if (DecimalUtils.toDouble(scoreLast) < DecimalUtils.toDouble(scoreUseMax)) {
                            // 使用所有可用积分抵扣
                            finalScoreDeduction = String.valueOf(DecimalUtils.toInt(scoreLast));
                        } else {
                            // 使用一部分积分抵扣
                            finalScoreDeduction = String.valueOf(DecimalUtils.toInt(scoreUseMax));
                        }

                        int finalEnableScore = 0;

                        // If the division throws, finalEnableScore stays 0, so no points are
                        // recorded even though a deduction string was computed.
                        try {
                            finalEnableScore = DecimalUtils.toInt(DecimalUtils.divideStrings(finalScoreDeduction, scoreProportion, 0));
                        } catch (IllegalAccessException e) {
                        }
                        finalScore = finalEnableScore;
                    }
                }
                // These fields are written before showCardScoreInfo and refreshPayAmounts, which
                // read them.
                valueCard = data.getValueCard();
                OrderConfirmPresenter2.this.score = finalScore;
                scoreDeduction = finalScoreDeduction;
                view.showCardScoreInfo(data.getBuyValueCardTips(), valueCard, OrderConfirmPresenter2.this.score, scoreDeduction, getScorePayAmount());
                refreshPayAmounts();
                // The coupon request here always passes false, and its callbacks hide the loading
                // view.
                if (isDialog) {
                    loadCoupons(false);
                } else {
                    view.showLoadingView(false);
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
     * Returns the real pay price minus the point deduction when points are enabled, otherwise the
     * full price, clamped at 0. Example: price 20 and deduction 5 give 15.0; a deduction of 25
     * gives 0.
     */
    private float getScorePayAmount() {
        String totalPrice = "";
        if (cartBean != null) {
            totalPrice = cartBean.getRealPayPrice();
        }
        String price = totalPrice;
        if (payMode == 498 ||
                payMode == 496) {
            price = DecimalUtils.subtractStrings(totalPrice, scoreDeduction);
        }
        float amount = NumberUtils.toFloat(price);
        return amount < 0 ? 0 : amount;
    }

    @Override
    public void selectAddress(AddressBean store) {

    }

    @Override
    public void chooseInvoice(OrderStoreBean storeBean) {
    }

    @Override
    public void selectStoreInvoice(InvoiceBean bean) {
    }

    @Override
    public boolean isWorldB2c() {
        return false;
    }

    @Override
    public void showTaxDetail() {
    }

    @Override
    public void selectInvoice(InvoiceBean bean) {
        // Only records the invoice and redraws; it reaches the stores at submit time through
        // applyInvoice.
        invoice = bean;
        view.showCart(cartBean, storeList, false);
    }

    @Override
    public InvoiceBean getInvoice() {
        return invoice;
    }

    /**
     * Copies the single chosen invoice onto every store; with no invoice the stores keep whatever
     * they had.
     */
    private void applyInvoice() {
        if (getInvoice() != null) {
            for (OrderStoreBean store : storeList) {
                store.setSelectedInvoiceBean(getInvoice());
            }
        }
    }

    /**
     * Builds the createOrder parameters from the loaded cart and the current pay split. Card value
     * is sent only in modes 497 and 498 and points only in modes 496 and 498; every amount goes
     * through percentToInt.
     */
    private Map<String, String> buildOrderParams() {
        Map<String, String> params = new HashMap<>();
        // 充值卡金额
        String cardValue = "";

        if (payMode == 498 ||
                payMode == 497) {
            cardValue += DecimalUtils.percentToInt(valueCardAmount);
        }

        // 积分
        int score = 0;
        if (payMode == 498 ||
                payMode == 496) {
            score = this.score;
        }

        // 第三方支付金额
        String thirdPayAmount = "";
        thirdPayAmount += DecimalUtils.percentToInt(this.thirdPayAmount);

        // 打包费用,转化成分传递给后台
        String packCost = "";
        packCost += DecimalUtils.percentToInt(cartBean.getTotalPackageCost());

        // 运费
        String freight = cartBean.getFreight();
        String shippingAmount = "";
        shippingAmount += DecimalUtils.percentToInt(freight);

        // 商品最初金额
        String goodsTotalPrice = cartBean.getTotalSrcPrice();
        // 优惠券抵扣的费用
        String couponPrice = cartBean.getCouponPrice();
        // 满减的费用
        String totalProPrice = cartBean.getTotalProPrice();

        // 实际支付，转化成分传递给后台
        payAmount = "";
        // Pay amount is source price minus coupon minus promotion plus freight plus package cost.
        // Example: 100 - 10 - 5 + 6 + 2 = 93 before conversion.
        payAmount += DecimalUtils.percentToInt(DecimalUtils.addStrings(DecimalUtils.addStrings(DecimalUtils.subtractStrings(DecimalUtils.subtractStrings(goodsTotalPrice, couponPrice), totalProPrice), freight), cartBean.getTotalPackageCost()));
        //全球购税费，转化单位为分
        String taxPrice = "";
        taxPrice += DecimalUtils.percentToInt(cartBean.getTaxPrice());

        params.put("cardValue", cardValue);
        params.put("payAmount", payAmount);
        params.put("packAmount", packCost);
        params.put("shippingAmount", shippingAmount);
        params.put("thirdPayAmount", thirdPayAmount);// 第三方支付金额

        // 如果第三方支付金额为零，传递支付方式
        if (Integer.valueOf(thirdPayAmount) == 0) {
            if (payMode == 498 ||
                    payMode == 497 ||
                    payMode == 496) {
                params.put("payType", "" + getPayType());
            }
        }
        params.put("orderType", "" + getOrderType());
        params.put("score", "" + score);
        // Coupon id and code go with the order only when a coupon is selected.
        if (coupon != null) {
            params.put("couponId", "" + coupon.getCodeId());
            params.put("couponSn", "" + coupon.getCodeValue());
        }
        params.put("taxPrice", taxPrice);
        params.put("shopId", getShopIdText());
        params.put("containsGiftGoods", "true");
        return params;
    }

    /**
     * Compares every stored store with every cart store and copies the server's store, delivery,
     * fee and invoice data onto any pair with the same store id and store type, then merges their
     * goods.
     */
    private void mergeStoreInfo() {
        List<ResCartStoreBean> cartStoreList = cartBean.getStoreList();
        for (OrderStoreBean orderStore : storeList) {
            for (ResCartStoreBean cartStore : cartStoreList) {
                if (orderStore.getStoreId().equals(cartStore.getStoreId()) &&
                        orderStore.getStoreType() == cartStore.getStoreType()) {
                    orderStore.setStoreId(cartStore.getStoreId());
                    orderStore.setShopId(cartStore.getShopId());
                    orderStore.setShopName(cartStore.getShopName());
                    orderStore.setStoreName(cartStore.getStoreName());
                    orderStore.setStoreType(cartStore.getStoreType());
                    orderStore.setStoreCover(cartStore.getStoreIcon());
                    // 店铺投送信息
                    orderStore.setDeliveryWay(cartStore.getDeliveryWay());
                    orderStore.setCrossBorderFreight(cartStore.getCrossBorderFreight());
                    orderStore.setTotalFee(String.valueOf(cartStore.getTotalSrcPrice()));
                    orderStore.setInvoiceList(cartStore.getInvoiceList());
                    // 合并商品信息
                    mergeGoodsInfo(orderStore, cartStore);
                }
            }
        }
    }

    /**
     * 赠品添加到商品信息
     */
    private void addGiftGoods(OrderStoreBean orderStore) {
        if (cartBean != null && cartBean.getGiftGoodsList() != null && !cartBean.getGiftGoodsList().isEmpty()) {
            List<CartGoodsBean> goodslist = orderStore.getGoodsList();
            List<CartGoodsBean> tempGoodslist = new ArrayList<>();
            tempGoodslist.addAll(goodslist);
            for (ResCartGoodsBean resCartGoodsBean : cartBean.getGiftGoodsList()) {
                for (CartGoodsBean goodsBean : tempGoodslist) {
                    if (goodsBean.getStoreId().equals(resCartGoodsBean.getStoreId()) && Integer.valueOf(goodsBean.getProId()) == resCartGoodsBean.getProId()) {
                        int index = goodslist.indexOf(goodsBean);
                        CartGoodsBean newCartGoods = toCartGoods(resCartGoodsBean);
                        newCartGoods.setCanBuy(203);
                        newCartGoods.setGoodsStock(1);
                        int index2 = goodslist.indexOf(newCartGoods);
                        if (index2 != -1) {
                            goodslist.set(index2, newCartGoods);
                        } else {
                            goodslist.add(index + 1, newCartGoods);
                        }
                    }

                }
            }
        }
    }

    /**
     * Returns null for a null source; otherwise copies the gift's store, goods, sku, promotion,
     * price, display and quantity fields into a new goods bean.
     */
    private CartGoodsBean toCartGoods(ResCartGoodsBean source) {
        CartGoodsBean rs = null;
        if (source != null) {
            rs = new CartGoodsBean();
            rs.setStoreId(source.getStoreId());
            rs.setStoreType(source.getStoreType());
            rs.setGoodsId(source.getGoodsId());
            rs.setSkuId(source.getSkuId());
            rs.setProId(source.getProId());
            rs.setGoodsPrice(source.getGoodsPrice());
            rs.setGoodsCover(source.getCoverImage());
            rs.setGoodsName(source.getGoodsName());
            rs.setSpecDesc(source.getSpecName());
            rs.setSaleUnit(source.getSalesUnit());
            rs.setBuyNum(source.getNum());
            rs.setGoodsPrice(source.getGoodsPrice());
            rs.setGoodsPrimePrice(source.getGoodsPrimePrice());
            rs.setCanBuy(source.getCanBuy());
        }
        return rs;
    }

    /**
     * A stored line matches a cart line only when goods id, sku id, add-price flag and gift flag
     * agree and the PLU codes are equal or both empty. The gift flag on the stored side is read as
     * canBuy == 203. Matched lines take the server's price, stock, labels, tax, mail and promotion
     * data.
     */
    private void mergeGoodsInfo(OrderStoreBean orderStore, ResCartStoreBean cartStore) {
        for (CartGoodsBean orderGoods : orderStore.getGoodsList()) {
            for (ResCartGoodsBean cartGoods : cartStore.getGoodsList()) {
                if (String.valueOf(cartGoods.getGoodsId()).equals(orderGoods.getGoodsId())
                        && String.valueOf(cartGoods.getSkuId()).equals(orderGoods.getSkuId())
                        && cartGoods.isAddPriceGoods() == orderGoods.isAddPriceGoods()
                        && cartGoods.isGift() == (orderGoods.getCanBuy() == 203)
                        && GoodsUtils.equalsOrBothEmpty(cartGoods.getPluCode(), orderGoods.getPluCode())) {
                    orderGoods.setStoreType(cartStore.getStoreType());
                    orderGoods.setGoodsName(cartGoods.getGoodsName());
                    orderGoods.setSpecDesc(cartGoods.getSpecName());
                    orderGoods.setSaleUnit(cartGoods.getSalesUnit());
                    orderGoods.setGoodsPrice(cartGoods.getGoodsPrice());
                    orderGoods.setGoodsTotalPrice(cartGoods.getGoodsTotalPrice());
                    orderGoods.setGoodsTotalSrcPrice(cartGoods.getGoodsTotalSrcPrice());
                    orderGoods.setGoodsTotalProPrice(cartGoods.getGoodsTotalProPrice());
                    orderGoods.setGoodsStock(cartGoods.getGoodsStock());
                    orderGoods.setGoodsCover(cartGoods.getCoverImage());
                    orderGoods.setMember(cartGoods.isMember());
                    orderGoods.setDeliveryLighting(cartGoods.isDeliveryLighting());
                    orderGoods.setPricingMethod(cartGoods.getPricingMethod());
                    orderGoods.setWeightValue(cartGoods.getWeightValue());
                    orderGoods.setGoodsLabels(cartGoods.getGoodsLabels());
                    orderGoods.setGoodsPrimePrice(cartGoods.getGoodsPrimePrice());
                    // 全球购商品信息
                    orderGoods.setGoodsTax(cartGoods.getGoodsTax());
                    orderGoods.setGoodsTaxRate(cartGoods.getGoodsTaxRate());
                    orderGoods.setCrossBorder(cartGoods.isCrossBorder());
                    // 是否包满邮费
                    orderGoods.setFreeMail(cartGoods.isFreeMail());
                    // 是否包满关税
                    orderGoods.setFreeTax(cartGoods.isFreeTax());
                    orderGoods.setMailPrice(cartGoods.getMailPrice());
                    // 无理由退货
                    orderGoods.setNoReasonReturn(cartGoods.isNoReasonReturn());
                    // 打标ICon
                    orderGoods.setProduceIcon(cartGoods.getProduceIcon());
                    orderGoods.setPromotionList(cartGoods.getPromotionList());
                    orderGoods.setProId(cartGoods.getProId());
                    orderGoods.setProType(cartGoods.getProType());
                    orderGoods.setAndroidProType(cartGoods.getAndroidProType());
                    orderGoods.setProName(cartGoods.getProName());
                    orderGoods.setUseDiscountCode(cartGoods.getUseDiscountCode());
                    // Gift lines get stock Integer.MAX_VALUE / 2, which is 1073741823.
                    if (cartGoods.isGift()) {
                        orderGoods.setGoodsStock(Integer.MAX_VALUE / 2);
                    }
                }
            }
        }
    }

    @Override
    public void loadCoupons(final boolean isDialog) {
        // Without a loaded cart nothing is requested and the loading view is left as is.
        if (cartBean == null) {
            return;
        }
        if (isDialog) {
            view.showLoadingView(true);
        }
        // 运费，为空时取0
        String totalScrPrice = cartBean.getFreight();
        if (TextUtils.isEmpty(totalScrPrice)) {
            totalScrPrice = "0";
        }

        // 促销运费，为空时取0
        String goodsTotalPrice = cartBean.getProFreight();
        if (TextUtils.isEmpty(cartBean.getProFreight())) {
            goodsTotalPrice = "0";
        }

        couponModel.getCouponsForOrder(totalScrPrice, goodsTotalPrice, 1,
                cartBean.isProOrder(), storeList, new ResultCallback<List<CouponBean>>() {
                    @Override
                    public void onSuccess(List<CouponBean> data) {
                        if (data != null && data.size() != 0) {
                            view.showLoadingView(false);
                            view.showCoupons(isDialog, true, data);
                            // When no coupon is chosen, or the chosen one is not in the returned
                            // list by equals, the first coupon is selected and prices are
                            // reloaded. That reload passes isDialog false, so loadMemberScore does
                            // not call loadCoupons again.
                            if (getCoupon() == null) {
                                // 未选择优惠券时默认选择第一张
                                selectCoupon(data.get(0));
                                reload(false, false);
                            } else if (!data.contains(getCoupon())) {
                                selectCoupon(data.get(0));
                                reload(false, false);
                            }
                        } else {
                            // 没有可用优惠券时请求全部优惠券
                            loadAllCoupons(isDialog);
                        }
                    }

                    @Override
                    public void onError(String code, String message, Throwable e) {
                        view.showLoadingView(false);
                        view.showToast(message);
                        view.showCoupons(isDialog, false, (List<CouponBean>) null);
                    }
                });
    }

    // 加载全部优惠券
    private void loadAllCoupons(final boolean isDialog) {
        couponModel.getCouponList(0, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> data) {
                view.showLoadingView(false);
                view.showCoupons(isDialog, false, data);
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showLoadingView(false);
                view.showToast(message);
                view.showCoupons(isDialog, false, (List<CouponBean>) null);
            }
        });
    }

    @Override
    public void selectCoupon(CouponBean couponBean) {
        coupon = couponBean;
        view.showCoupon(couponBean, true, true);
    }

    @Override
    public CouponBean getCoupon() {
        return coupon;
    }

    @Override
    public void selectPayType(int payMode) {
        this.payMode = payMode;
        if (cartBean != null) {
            view.showCardScoreInfo(getBuyValueCardTips(), valueCard, score, scoreDeduction, getScorePayAmount());
            refreshPayAmounts();
        }
    }

    @Override
    public int getPayType() {
        return payMode;
    }

    /**
     * Blocks repeat submits while createOrder is in flight; both callbacks clear it.
     */
    private boolean submitted;//进行网络请求标记

    @Override
    public void submitOrder() {
        if (cartBean == null || submitted) {
            return;
        }
        if (orderCreated != null) {
            // 订单已创建时直接处理
            handleOrderCreated(orderCreated);
        } else {
            if (canSubmit()) {
                submitted = true;
                view.showLoadingView(true);
                // Invoices must be applied to the stores before the request, because createOrder
                // receives storeList.
                applyInvoice();
                orderModel.createOrder(buildOrderParams(), storeList, new ResultCallback<OrderCreatedBean>() {
                    @Override
                    public void onSuccess(OrderCreatedBean data) {
                        submitted = false;
                        orderCreated = data;
                        StringBuilder stringBuilder = new StringBuilder();
                        // Each digit of the order id is mapped to a letter by adding 'A'. Example:
                        // "305" becomes "DAF".
                        char[] chars = data.getOrderId().toCharArray();
                        for (char a : chars) {
                            int b = Integer.parseInt(String.valueOf(a));
                            stringBuilder.append((char) (b + 'A'));
                        }
                        //发送埋点
                        BiTracker.trackEvent("", stringBuilder.toString(), System.currentTimeMillis());
                        view.showLoadingView(false);
                        EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.FLASH_ORDER_CREATED));
                        handleOrderCreated(data);
                        // The screen closes after the status or cashier screen has been opened.
                        view.closeScreen();
                    }

                    @Override
                    public void onError(String code, String message, Throwable e) {
                        submitted = false;
                        view.showLoadingView(false);
                        view.showToast(message);
                        EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.FLASH_ORDER_INPUT_CHECK_ERROR));
                    }
                });
            }
        }
    }

    /**
     * A paid order opens the flash-check status screen and starts BIService; an unpaid one goes to
     * the cashier.
     */
    private void handleOrderCreated(OrderCreatedBean data) {
        // 已支付时跳转状态页面，否则跳转支付
        if (data.isPay()) {
            ActivityNavigator.openFlashCheck((Activity) view.getContext(), data.getOrderId(), data.getIsShareFlag());
            Intent serviceIntent = new Intent(DqgApplication.getAppContext(), BIService.class);
            DqgApplication.getAppContext().startService(serviceIntent);
        } else {
            payOrder(data);
        }
    }

    /**
     * Opens the cashier with the server's third-party amount and the payment time left.
     */
    private void payOrder(OrderCreatedBean data) {
        // 调起收银台
        ActivityNavigator.openCashier((Activity) view.getContext(), data.getOrderId(), data.getThirdPayAmount(), false, 1, data.getPayTimeLeft());
    }

    private int getOrderType() {
        // Sent as the orderType parameter.
        return 2;
    }

    /**
     * Reads orderCreated, so it needs an order to have been created first.
     */
    private void openOrderList() {
        GoMyOrderListParm parm = new GoMyOrderListParm();
        parm.setOrderStatus(OrderConfig.ALL.getStatus());
        parm.setSetTitleIcon(true);
        parm.setShowCoupon(orderCreated.isGiftIssue());
        parm.setCouponOrderId(orderCreated.getOrderId());
        parm.setIsShareFlage(orderCreated.getIsShareFlag());
        MyOrderListActivity.start(view.getContext(), parm);
    }

    private boolean canSubmit() {
        return true;
    }

    @Override
    public void refreshPayAmounts() {
        if (cartBean == null) {
            return;
        }
        String cartPrice = cartBean.getRealPayPrice();
        boolean hasAsh = false;
        boolean hasScore = false;
        boolean hasValueCard = false;
        // 使用优惠券完全扣减价格
        if (coupon != null && Double.valueOf(cartPrice) == 0) {
            payMode = 0;
            hasAsh = true;
        }
        // 选择使用部分或全部积分
        if (payMode == 498 || payMode == 496) {
            scoreAmount = scoreDeduction;
            cartPrice = DecimalUtils.subtractStrings(cartPrice, scoreDeduction);
            // Each full-cover branch starts BIService.
            if (Double.valueOf(cartPrice) == 0) {
                hasScore = true;
                // 积分完全抵扣
                Intent intent = new Intent(DqgApplication.getAppContext(), BIService.class);
                DqgApplication.getAppContext().startService(intent);

            }
        } else {

            scoreAmount = "0";
        }
        if (payMode == 498 || payMode == 497) {
            if (Double.valueOf(cartPrice) <= Double.valueOf(valueCard)) {
                valueCardAmount = cartPrice;
                cartPrice = "0";
                hasValueCard = true;
                // 充值卡完全抵扣
                Intent intent = new Intent(DqgApplication.getAppContext(), BIService.class);
                DqgApplication.getAppContext().startService(intent);

            } else {
                // 充值卡不能完全抵扣，剩余由第三方支付
                valueCardAmount = valueCard;
                cartPrice = DecimalUtils.subtractStrings(cartPrice, valueCard);
                hasValueCard = false;
            }
        } else {
            valueCardAmount = "0";
            if (Double.valueOf(cartPrice) == 0) {
                hasValueCard = true;
                // 已完全抵扣
                Intent intent = new Intent(DqgApplication.getAppContext(), BIService.class);
                DqgApplication.getAppContext().startService(intent);
            }

        }
        // Stored for buildOrderParams, which converts it and decides from it whether to send
        // payType.
        thirdPayAmount = cartPrice;
        view.showPayAmounts(thirdPayAmount, scoreAmount, valueCardAmount, hasAsh, hasScore, hasValueCard);

    }

    @Override
    public void chooseDeliveryTime() {

    }

    @Override
    public void setStorePackage(OrderStoreBean orderStoreBean, boolean checked) {
        view.showLoadingView(true);
        for (OrderStoreBean sbean : storeList) {
            if (orderStoreBean.getStoreId().equals(sbean.getStoreId())) {
                sbean.setPackage(checked);
            }
        }
        reload(false, false);
    }

    @Override
    public void saveIdCard(String realName, String idCard) {

    }


    @Override
    public void choosePickupTime(OrderStoreBean storeBean) {

    }

    @Override
    public void onBookTimeSelected(OrderBookTimeBean selectedBookTime) {

    }

    @Override
    public void setPickupTime(OrderStoreBean storeBean, OrderBookTimeBean selectedBookTime) {

    }

    @Override
    public void chooseExpectMakeTime(OrderStoreBean storeBean) {

    }

    @Override
    public void setExpectMakeTime(OrderStoreBean storeBean, OrderBookTimeBean selectedBookTime) {

    }
}
