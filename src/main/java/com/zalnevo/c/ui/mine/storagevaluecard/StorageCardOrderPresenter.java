/*
 * Drives an order for one store and its first goods entry. BuyCardModel prices the goods together
 * with any chosen coupon, and the returned cart is turned into display rows. Coupons usable for
 * the order are then loaded, and OrderModel posts the order, after which either the order list or
 * the cashier opens. The cart, the chosen coupon and invoice, and the invoice and coupon rows are
 * shared state. A cart must have loaded before getInvoiceSupportType, loadCoupons or submitOrder
 * run, and choosing a coupon reprices the order by calling initOrder again.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import android.app.Activity;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.model.BuyCardModel;
import com.zalnevo.app.model.CouponModel;
import com.zalnevo.app.model.OrderModel;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.CouponBean;
import com.zalnevo.c.model.data.entity.EventOrderInputViewBean;
import com.zalnevo.c.model.data.entity.GoMyOrderListParm;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.InvoiceBean;
import com.zalnevo.c.model.data.entity.OrderCreatedBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.model.data.entity.ResCartGoodsBean;
import com.zalnevo.c.model.data.entity.ResCartStoreBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.c.ui.cart.util.CartItemAssembler;
import com.zalnevo.c.ui.myorder.MyOrderListActivity;

import java.math.BigDecimal;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorageCardOrderPresenter implements StorageCardOrderContract.Presenter {

    private StorageCardOrderContract.View2 view;
    private BuyCardModel model;
    private OrderModel orderCreator;
    private CouponModel couponModel;

    private OrderStoreBean orderStore;
    private String thirdPayAmount;

    private ResCartBean cart;
    private List<EventOrderInputViewBean> orderItems;
    /**
     * These rows survive reloads: they are created only when initCoupon is true and re-added to
     * each rebuilt list, so setInvoice and applyCoupon can edit them in place.
     */
    private EventOrderInputViewBean invoiceItem, couponItem, couponPriceItem;
    /**
     * Set when order creation fails with a socket timeout and then sent as isException on every
     * later submit.
     */
    private boolean timedOut;
    private OrderCreatedBean orderCreated;
    private CouponBean coupon;
    private InvoiceBean invoice;
    /**
     * realPayPrice holds the cart price last shown; payAmount holds the amount last sent with the
     * order, after percentToInt.
     */
    private String realPayPrice, payAmount;

    public StorageCardOrderPresenter(StorageCardOrderContract.View2 view) {
        this.view = view;
        model = new BuyCardModel();
        orderCreator = new OrderModel();
        couponModel = new CouponModel();
    }

    @Override
    public void initOrder(OrderStoreBean os, boolean initCoupon, boolean useCoin) {
        orderStore = os;
        // Only the first goods entry is priced; the store type is copied onto it before it becomes
        // a GoodsBean.
        CartGoodsBean cartGoods = os.getGoodsList().get(0);
        cartGoods.setStoreType(os.getStoreType());
        loadCartPrice(CartItemAssembler.toGoodsBean(cartGoods), os, initCoupon);

    }

    private void loadCartPrice(GoodsBean goodsBean, final OrderStoreBean os, final boolean isInitCoupon) {
        view.showLoadingView(true);
        // The current coupon, if any, is sent as id and code so the returned price includes it;
        // with no coupon both are null.
        String codeIds = coupon != null ? String.valueOf(coupon.getCodeId()) : null;
        String couponSns = coupon != null ? String.valueOf(coupon.getCodeValue()) : null;
        model.validateGoodsCoupon(goodsBean, codeIds, couponSns, new ResultCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean result) {
                cart = result;
                view.showLoadingView(false);
                // Reads the first store and its first goods entry, matching the single goods that
                // was sent.
                ResCartStoreBean srcStore = cart.getStoreList().get(0);
                ResCartGoodsBean cartGoods = srcStore.getGoodsList().get(0);
                // The shop name and member flag are written back onto the order store, so a later
                // submit carries them.
                os.setShopName(result.getStoreList().get(0).getShopName());
                os.getGoodsList().get(0).setMember(cartGoods.isMember());

                // The row list is rebuilt on each successful price load from this response.
                orderItems = new ArrayList<>();
                orderItems.add(new EventOrderInputViewBean(1, "精品超市-门店核销", srcStore.getShopName()));
                orderItems.add(new EventOrderInputViewBean(2, "活动名称", cartGoods.getGoodsName()));
                orderItems.add(new EventOrderInputViewBean(2, "活动时间", cartGoods.getStartTime() + "-" + cartGoods.getEndTime()));
                orderItems.add(new EventOrderInputViewBean(2, "参加人数", cartGoods.getJoinPeople() + "人"));
                // A use count of zero gets a fixed text in place of a number; for example, 3 is
                // shown as 3 followed by a unit suffix.
                if (cartGoods.getUseNumber() == 0) {
                    orderItems.add(new EventOrderInputViewBean(2, "使用次数", "无限次"));
                } else {
                    orderItems.add(new EventOrderInputViewBean(2, "使用次数", cartGoods.getUseNumber() + "次"));
                }
                orderItems.add(new EventOrderInputViewBean(2, "有效时间", cartGoods.getUseDays() + "天"));

                // On a reload with isInitCoupon false, the existing invoice and coupon rows, with
                // any invoice or coupon already set, are re-added in place of new ones.
                if (isInitCoupon) {
                    invoiceItem = new EventOrderInputViewBean(3, null, getInvoiceSupportType());
                }
                orderItems.add(invoiceItem);
                if (isInitCoupon) {
                    couponItem = new EventOrderInputViewBean(5, "优惠券", "", R.color.primary_red);
                }
                orderItems.add(couponItem);
                // A row with an empty label and value sits between the descriptive rows and the
                // price rows.
                orderItems.add(new EventOrderInputViewBean(6, "", ""));
                // Amounts arrive as strings; for example, a promotion total of "5" becomes a minus
                // sign, the money_head string and PriceFormatter's text for 5.0.
                double cutPrice = new BigDecimal(result.getTotalProPrice()).doubleValue();
                String proPrice = "-" + view.getContext().getString(R.string.money_head) + PriceFormatter.format(cutPrice);
                double pp = new BigDecimal(result.getTotalSrcPrice()).doubleValue();
                String goodsPrice = view.getContext().getString(R.string.money_head) + PriceFormatter.format(pp);
                orderItems.add(new EventOrderInputViewBean(4, "商品金额", goodsPrice));
                orderItems.add(new EventOrderInputViewBean(4, "促销优惠", proPrice, R.color.primary_red));
                String couponPrice = PriceFormatter.format(result.getCouponPrice());
                // The coupon price row is replaced on every load and uses the money_head_minus
                // format.
                couponPriceItem = new EventOrderInputViewBean(4, "优惠券",
                        view.getContext().getString(R.string.money_head_minus, couponPrice), R.color.primary_red);
                orderItems.add(couponPriceItem);
                view.showCart(result);
                view.showOrderItems(orderItems, cart.getRealPayPrice());
                // The summary is refreshed after the cart is stored, so it shows this response's
                // price.
                refreshPayPrice();
                // Only the first load fetches coupons; the reload that loadCoupons starts passes
                // false, which stops a repeating cycle of load, pick and reload.
                if (isInitCoupon) {
                    loadCoupons(false);
                }
            }

            @Override
            public void onError(String code, String errorMsg, Throwable t) {
                view.showLoadingView(false);
                // On error the cart keeps its previous value, which may be null, and later calls
                // read that value.
                view.showCartError(code, errorMsg);
            }
        });
    }

    @Override
    public void refreshPayPrice() {
        // Does nothing until a cart has loaded.
        if (cart != null) {
            String realPayPrice = cart.getRealPayPrice();
            // Zero counts only with a coupon applied: a price of "0.00" gives true with a coupon
            // and false without one.
            boolean isZero = coupon != null && (Double.valueOf(realPayPrice) == 0);
            this.realPayPrice = realPayPrice;
            // The pay price, its description and the coin and third-party flags are always passed
            // as null or false here.
            view.showPriceSummary(this.realPayPrice, null, null, isZero, false, false);
        }
    }

    @Override
    public void submitOrder() {
        createOrder();
    }

    private void createOrder() {
        List<OrderStoreBean> orders = new ArrayList<>();
        orders.add(orderStore);
        // The same store object is posted as the only order, after its distribution and shipping
        // types are set to zero.
        orderStore.setDistributeType(0);
        orderStore.setShippingType("0");
        applyInvoice(orders);
        orderCreator.createOrder(buildOrderParams(), orders,
                new ResultCallback<OrderCreatedBean>() {
                    @Override
                    public void onSuccess(OrderCreatedBean result) {
                        orderCreated = result;
                        // When isPay is true the order list opens; otherwise the cashier opens
                        // with the returned third-party amount and time left. The view is told the
                        // order was created in both cases.
                        if (result.isPay()) {
                            openOrderList();
                        } else {
                            payOrder(result);
                        }
                        view.onOrderCreated();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg, Throwable t) {
                        view.showLoadingView(false);
                        view.showToast(errorMsg);
                        // A socket timeout makes later submits send isException as "1"; other
                        // errors leave the flag unchanged.
                        if (t instanceof SocketTimeoutException) {
                            timedOut = true;
                        }
                    }
                });
    }

    /**
     * Copies the chosen invoice onto every store in the list; with no invoice the stores are left
     * as they are.
     */
    private void applyInvoice(List<OrderStoreBean> orders) {
        InvoiceBean invoice = getInvoice();
        if (invoice != null) {
            for (OrderStoreBean os : orders) {
                os.setSelectedInvoiceBean(getInvoice());
            }
        }
    }

    private void openOrderList() {
        // Opens the all-status order list and passes on the gift flag, order id and share flag;
        // this relies on orderCreated having been set just before.
        GoMyOrderListParm parm = new GoMyOrderListParm();
        parm.setOrderStatus(OrderConfig.ALL.getStatus());
        parm.setSetTitleIcon(true);
        parm.setShowCoupon(orderCreated.isGiftIssue());
        parm.setCouponOrderId(orderCreated.getOrderId());
        parm.setIsShareFlage(orderCreated.getIsShareFlag());
        MyOrderListActivity.start(view.getContext(), parm);
    }

    private void payOrder(OrderCreatedBean orderCreatedBean) {
        // Casts the view's context to Activity, so the view must be backed by an Activity.
        ActivityNavigator.openCashier((Activity) view.getContext(), orderCreatedBean.getOrderId(),
                orderCreatedBean.getThirdPayAmount(), false, 0, orderCreatedBean.getPayTimeLeft());
    }

    /**
     * Builds the create-order form from the loaded cart. For example, with a source total of 100,
     * coupon 10, promotion 5, freight 8 and package cost 2, payAmount is 100 - 10 - 5 + 8 + 2 =
     * 95, which percentToInt then converts. Card value, pack and shipping amounts and score are
     * always sent as "0".
     */
    private Map<String, String> buildOrderParams() {
        Map<String, String> params = new HashMap<>();
        String thirdPayAmt = thirdPayAmount + "";
        // The third-party amount goes through the same percentToInt conversion as payAmount.
        thirdPayAmt = DecimalUtils.percentToInt(thirdPayAmt) + "";
        String freight = cart.getFreight();
        String totalPay = cart.getTotalSrcPrice();
        String couponPrice = cart.getCouponPrice();
        String totalPrice = cart.getTotalProPrice();

        payAmount = DecimalUtils.subtractStrings(totalPay, couponPrice);
        payAmount = DecimalUtils.subtractStrings(payAmount, totalPrice);
        payAmount = DecimalUtils.addStrings(payAmount, freight);
        payAmount = DecimalUtils.addStrings(payAmount, cart.getTotalPackageCost());
        payAmount = DecimalUtils.percentToInt(payAmount) + "";
        params.put("cardValue", "0");
        params.put("payAmount", payAmount);
        params.put("packAmount", "0");
        params.put("shippingAmount", "0");
        params.put("thirdPayAmount", thirdPayAmt);
        params.put("orderType", "0");
        params.put("score", "0");
        // Coupon fields are sent only when a coupon is applied.
        if (coupon != null) {
            params.put("couponId", "" + coupon.getCodeId());
            params.put("couponSn", "" + coupon.getCodeValue());
        }
        params.put("isException", timedOut ? "1" : "0");
        params.put("shopId", String.valueOf(orderStore.getShopId()));
        return params;
    }

    @Override
    public void setInvoice(InvoiceBean invoice, int invoiceSupportType) {
        // Stores the invoice and updates the existing invoice row in place; that row exists only
        // after a price load with initCoupon true.
        this.invoice = invoice;
        invoiceItem.setInvoiceBean(invoice);
        invoiceItem.setInvoiceSupportType(invoiceSupportType);
    }

    @Override
    public InvoiceBean getInvoice() {
        return invoice;
    }

    @Override
    public int getInvoiceSupportType() {
        // Read from the loaded cart, so it is valid only after a successful price load.
        return cart.getInvoiceSupportType();
    }

    @Override
    public void setThirdPayAmount(String s) {
        // Read only by buildOrderParams at submit time.
        thirdPayAmount = s;
    }

    @Override
    public void loadCoupons(final boolean isManual) {
        // The indicator is shown only for manual loads, yet every outcome below hides it.
        if (isManual) {
            view.showLoadingView(true);
        }
        List<OrderStoreBean> orders = new ArrayList<>();
        orders.add(orderStore);
        // Asks for coupons usable with this order, based on the cart's freight, promotion freight
        // and pro-order flag.
        couponModel.getCouponsForOrder(String.valueOf(cart.getFreight()), String.valueOf(cart.getProFreight()),
                0, cart.isProOrder(),
                orders,
                new ResultCallback<List<CouponBean>>() {
                    @Override
                    public void onSuccess(List<CouponBean> result) {
                        // If usable coupons exist and none is chosen, or the chosen one is not in
                        // the list, the first one is applied and the order is repriced through
                        // initOrder with false, so no further coupon load starts. The contains
                        // check relies on CouponBean's equals.
                        if (result != null && result.size() != 0) {
                            view.showLoadingView(false);
                            view.showCoupons(isManual, true, result);
                            if (getCoupon() == null) {
                                applyCoupon(result.get(0), null, true, R.color.primary_red);
                                initOrder(orderStore, false, false);
                            } else if (!result.contains(getCoupon())) {
                                applyCoupon(result.get(0), null, true, R.color.primary_red);
                                initOrder(orderStore, false, false);
                            }
                        } else {
                            // With no usable coupons the general coupon list is shown instead,
                            // with isCouponFullReq false.
                            loadAllCoupons(isManual);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg, Throwable t) {
                        view.showLoadingView(false);
                        view.showToast(errorMsg);
                        view.showCoupons(isManual, false, null);
                    }
                });
    }

    private void loadAllCoupons(final boolean isManual) {
        // Fetches the general coupon list; none of these is applied automatically.
        couponModel.getCouponList(0, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> data) {
                view.showLoadingView(false);
                view.showCoupons(isManual, false, data);
            }

            @Override
            public void onError(String errorCode, String errorMsg, Throwable t) {
                view.showLoadingView(false);
                view.showToast(errorMsg);
                view.showCoupons(isManual, false, null);
            }
        });
    }

    @Override
    public void applyCoupon(CouponBean coupon, String tip, boolean isEnable, int color) {
        this.coupon = coupon;
        if (this.coupon == null) {
            couponItem.setEntryValue(tip);
        } else {
            couponItem.setEntryValue(coupon.getCouponName());
        }
        couponItem.setValueColor(color);
        couponItem.setEnable(isEnable);
        view.refreshOrder();
    }

    @Override
    public CouponBean getCoupon() {
        return coupon;
    }

    @Override
    public void release() {
        // Calls cancelAll on the pricing and order-creation models.
        model.cancelAll();
        orderCreator.cancelAll();
    }

}
