/*
 * Drives the goods detail screen: it loads one item, classifies it by business type and by the
 * selected promotion of its first SKU, and routes taps to the cart, order input, group pages or
 * login. Most checks call getPromotion, which reads goodsDetails, so they are only meaningful
 * after loadDetail succeeds. The constructor registers with the default EventBus; login events
 * reload the detail and cart events refresh the badge until release unregisters it and cancels
 * requests on all three models. Group-buy orders start from buildOrderStore and are adjusted by
 * buildGroupOrderList.
 */
package com.zalnevo.c.ui.goods;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.model.ActivityModel;
import com.zalnevo.app.model.GoodsCollectModel;
import com.zalnevo.app.model.GoodsModel;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.convert.GoodsConverter;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.GoodsDetailsBean;
import com.zalnevo.c.model.data.entity.GoodsDetailsStoreBean;
import com.zalnevo.c.model.data.entity.GoodsSkuBean;
import com.zalnevo.c.model.data.entity.GroupBuyResultOutputBean;
import com.zalnevo.c.model.data.entity.LatelyInfoBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.c.model.data.entity.ShareShortLinkBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.myorder.MyOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsDetailPresenter implements GoodsDetailContract.GoodsDetailPresenter {
    private GoodsDetailContract.GoodsDetailView view;
    private String goodsId;
    /**
     * Null until the first successful load; each reload replaces it.
     */
    private GoodsDetailsBean goodsDetails;
    private GoodsCollectModel collectModel;
    private GoodsModel goodsModel;
    private ActivityModel extraModel;
    private String storeId;
    private String shopId;
    /**
     * Set after the first group-buy lately-info request, so later reloads such as the one after
     * login do not fetch it again.
     */
    private boolean promotionChecked;
    /**
     * Requested promotion id; 0 means none was requested and getPromotion then takes the first
     * promotion.
     */
    private int promotionId;

    public GoodsDetailPresenter(GoodsDetailContract.GoodsDetailView view, String goodsId, String storeId, String shopId, int promotionId) {
        this.view = view;
        this.goodsId = goodsId;
        this.storeId = storeId;
        this.shopId = shopId;
        this.promotionId = promotionId;
        collectModel = new GoodsCollectModel();
        goodsModel = new GoodsModel();
        extraModel = new ActivityModel();
        // Must be matched by release, which unregisters; until then LOGIN and CART_CHANGED events
        // reach onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadDetail() {
        view.showLoadingView(true);
        goodsModel.loadGoodsDetails(goodsId, storeId, shopIdOrCurrent(), new ResultCallback<GoodsDetailsStoreBean>() {
            @Override
            public void onSuccess(GoodsDetailsStoreBean bean) {
                goodsDetails = GoodsConverter.toGoodsDetailsBean(bean);
                view.showGoodsInfo(goodsDetails);
                view.showLoadingView(false);
                // Runs after showGoodsInfo, so the view already has the details; lately info is
                // fetched only for ordinary goods whose promotion is a group buy, and only once
                // per presenter.
                if (!promotionChecked && isOrdinaryGoods() && isGroupBuy()) {
                    loadLatelyInfo(getPromotion().getProId());
                    promotionChecked = true;
                }
            }

            @Override
            public void onError(String errorCode, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
                view.showError(errorCode, message);
            }
        });
    }

    @Override
    public void release() {
        EventBus.getDefault().unregister(this);
        goodsModel.cancelAll();
        collectModel.cancelAll();
        extraModel.cancelAll();
    }

    private String shopIdOrCurrent() {
        // Empty or zero shop id means the app's current shop, e.g. "0" falls back while "8" is
        // kept; a non-numeric id makes Integer.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(shopId) || Integer.valueOf(shopId) == 0) {
            return DqgApplication.getShopId(view.getContext());
        }
        return shopId;
    }

    @Override
    public boolean isGroupBuy() {
        // False when the first SKU has no promotion; otherwise true only for proType 999 or 1821.
        PromotionBean pb = getPromotion();
        return null != pb && (pb.getProType() == 999 || pb.getProType() == 1821);
    }

    @Override
    public PromotionBean getPromotion() {
        // Requires loaded details with at least one SKU; returns null when that SKU's promotion
        // list is null or empty.
        GoodsSkuBean skusBean = goodsDetails.getSkus().get(0);
        PromotionBean pb = null;
        if (skusBean.getPromotionList() != null && !skusBean.getPromotionList().isEmpty()) {
            for (PromotionBean promotionBean : skusBean.getPromotionList()) {
                // Example: with promotions [3, 7] a promotionId of 7 picks 7; with [3, 5] nothing
                // matches, pb stays null and the fallback below picks 3.
                if (promotionId == promotionBean.getProId()) {
                    pb = promotionBean;
                    break;
                }
            }
            // Without a requested or matching promotion, the first one is used
            if (promotionId == 0 || pb == null) {
                pb = skusBean.getPromotionList().get(0);
            }
        }
        return pb;
    }

    public int getPromotionId() {
        // 0 when there is no promotion, otherwise the id of the promotion getPromotion selects.
        return getPromotion() == null ? 0 : getPromotion().getProId();
    }

    @Override
    public boolean isOrdinaryGoods() {
        // goodsBizType 0, 1 and 2 answer the ordinary, limit-buy and cross-border checks, so at
        // most one of the three is true.
        return goodsDetails.getGoodsBizType() == 0;
    }

    @Override
    public boolean isLimitBuy() {
        return goodsDetails.getGoodsBizType() == 1;
    }

    @Override
    public boolean isCrossBorder() {
        return goodsDetails.getGoodsBizType() == 2;
    }

    @Override
    public boolean isPromotionRunning() {
        PromotionBean pb = getPromotion();
        // proStatus 1 here and 2 in isCartOpen, so the two are never both true.
        return pb != null && pb.getProStatus() == 1;
    }

    @Override
    public boolean isCartOpen() {
        PromotionBean pb = getPromotion();
        return pb != null && pb.getProStatus() == 2;
    }

    @Override
    public int getStock() {
        return goodsDetails.getSkus().get(0).getGoodsStock();
    }

    @Override
    public int getPromotionStock() {
        PromotionBean pb = getPromotion();
        // Promotion stock, or 0 without a promotion; getStock reads the SKU's own stock instead.
        return pb == null ? 0 : pb.getProStock();
    }

    @Override
    public boolean isPanicBuy() {
        // True only when the promotion's proType is 998, 1178 or 1640; false without a promotion.
        boolean share = false;
        PromotionBean pb = getPromotion();
        if (pb != null) {
            if (pb.getProType() == 998) {
                share = true;
            } else if (pb.getProType() == 1178) {
                share = true;
            } else if (pb.getProType() == 1640) {
                share = true;
            }
        }
        return share;
    }

    @Override
    public void toggleCollect() {
        // No-op before details load; the first SKU's isCollect decides the request, 1 cancels the
        // favorite and any other value adds it.
        if (goodsDetails != null) {
            view.showLoadingView(true);
            final GoodsSkuBean skusBean = goodsDetails.getSkus().get(0);
            if (skusBean.getIsCollect() == 1) {
                BiTracker.trackEvent("", String.valueOf(skusBean.getSkuId()), System.currentTimeMillis());
                collectModel.cancelCollect(skusBean.getSkuId(), String.valueOf(236), new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The local flag flips only on success, so the next toggle sends the
                        // opposite request; on error it stays and only the message is shown.
                        skusBean.setIsCollect(0);
                        view.updateFavoriteUI(false);
                        view.showLoadingView(false);
                        view.showToast(R.string.cancel_collect_ok);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable throwable) {
                        view.showToast(message);
                        view.showLoadingView(false);
                    }
                });
            } else {
                BiTracker.trackEvent("", String.valueOf(skusBean.getSkuId()), System.currentTimeMillis());
                collectModel.addCollect(skusBean.getSkuId(), String.valueOf(236), new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        skusBean.setIsCollect(1);
                        view.updateFavoriteUI(true);
                        view.showLoadingView(false);
                        view.showToast(R.string.collect_success);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable throwable) {
                        view.showToast(message);
                        view.showLoadingView(false);
                    }
                });
            }
        }
    }

    @Override
    public void joinGroup(boolean createGroup, final int groupId, int skuId, int proId) {
        // Logged-out users go to login and no validation request is sent.
        if (!DqgApplication.isLoggedIn(view.getContext())) {
            ActivityNavigator.toLogin((Activity) view.getContext());
        } else {
            view.showLoadingView(true);
            extraModel.validateJoinGroupBuy(createGroup, groupId, skuId, proId, new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    view.showLoadingView(false);
                    // Example: groupId 42 opens the flash-pay order input for group 42 with the
                    // group's minimum count, while groupId 0 only asks the view to reload the
                    // detail.
                    if (groupId != 0) {
                        ActivityNavigator.openFlashPayOrderInput((Activity) view.getContext(), buildGroupOrderList(groupId));
                    } else {
                        view.reloadDetail();
                    }
                }

                @Override
                public void onError(String errorCode, String message, Throwable throwable) {
                    view.showLoadingView(false);
                    view.showMessage(message);
                }
            });
        }
    }


    @Override
    public void loadShareLink(String path, int goodsId, int groupId, int proId, int sectionId, int type) {
        // The shop id comes from the app's current shop, not this presenter's shopId, and must
        // parse as an int or parseInt throws.
        extraModel.getShareShortLink(Integer.parseInt(DqgApplication.getShopId(DqgApplication.getAppContext())), path, goodsId, groupId, proId, sectionId, type, new ResultCallback<ShareShortLinkBean>() {
            @Override
            public void onSuccess(ShareShortLinkBean bean) {
                view.showShareLink(bean);
            }

            @Override
            public void onError(String errorCode, String message, Throwable throwable) {
                view.showToast(message);
            }
        });
    }

    private boolean canBuyDirectly() {
        // Direct purchase needs a running panic-buy promotion on goods that are not ordinary, i.e.
        // goodsBizType other than 0.
        return getPromotion() != null && isPanicBuy() && !isOrdinaryGoods() && isPromotionRunning();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        // Delivered on the main thread; other event types are ignored.
        switch (msg.type) {
            case CART_CHANGED:
                view.showCartCount(CartManager.CART.getCartCount());
                break;
            case LOGIN:
                loadDetail();
                break;
            default:
                break;
        }
    }

    @Override
    public void addToCartOrBuyNow() {
        // Example: limit-buy goods with a running proType 998 promotion go to order input after
        // login; the same goods without a running promotion in a store whose businessState is 0
        // only show a toast; ordinary goods always reach the cart branch.
        if (goodsDetails != null) {
            if (canBuyDirectly()) {
                if (!DqgApplication.isLoggedIn(view.getContext())) {
                    ActivityNavigator.toLogin((Activity) view.getContext());
                } else {
                    ActivityNavigator.openOrderInputFromGoods((Activity) view.getContext(), goodsDetails, false);
                }
            } else if (goodsDetails.getStore().getBusinessState() == 0 && !isOrdinaryGoods()) {
                view.showToast(R.string.toast_store_no_business);
            } else {
                // Adds the first SKU only when the cart reports enough stock; the count shown
                // afterwards is refreshed either way.
                if (CartManager.CART.hasEnoughStock(goodsDetails, goodsDetails.getSkus().get(0))) {
                    CartManager.CART.add(goodsDetails, goodsDetails.getSkus().get(0));
                    view.showToast(R.string.had_add_cart);
                } else {
                    view.showToast("");
                }
                view.showCartCount(CartManager.CART.getCartCount());
            }
        }
    }

    @Override
    public void openComments() {
        // Requires loaded details; the first SKU's id and this presenter's storeId open the
        // comment page.
        final String skuId = goodsDetails.getSkus().get(0).getSkuId();
        ActivityNavigator.openGoodsComment((Activity) view.getContext(), skuId, storeId);
    }

    @Override
    public void buyAloneOrInGroup(boolean alone) {
        // Before details load the call does nothing.
        if (goodsDetails == null) {
        } else if (alone) {
            // Buying alone is a plain cart add with no login check.
            if (CartManager.CART.hasEnoughStock(goodsDetails, goodsDetails.getSkus().get(0))) {
                CartManager.CART.add(goodsDetails, goodsDetails.getSkus().get(0));
                view.showToast(R.string.had_add_cart);
            } else {
                view.showToast(R.string.toast_goods_out_of_stock);
            }
            view.showCartCount(CartManager.CART.getCartCount());
        } else {
            if (!DqgApplication.isLoggedIn(view.getContext())) {
                ActivityNavigator.toLogin((Activity) view.getContext());
            } else {
                PromotionBean pb = getPromotion();
                if (pb != null) {
                    GroupBuyResultOutputBean groupBuyResultOutput = pb.getGroupBuyResultOutput();
                    // The user already joined this group buy
                    if (groupBuyResultOutput != null && (groupBuyResultOutput.getMyGroup() == 1 || groupBuyResultOutput.getMyGroup() == 2)) {
                        // gbiStatus 2 opens the order detail; any other status opens the group
                        // page, the O2O form for ordinary goods; the return keeps a second group
                        // order from being started.
                        if (groupBuyResultOutput.getGbiStatus() == 2) {
                            MyOrderDetailActivity.start(view.getContext(), groupBuyResultOutput.getOrderId(), "");
                        } else {
                            final String groupId = String.valueOf(groupBuyResultOutput.getMyGroupId());
                            if (isOrdinaryGoods()) {
                                ActivityNavigator.openFormO2OGroup((Activity) view.getContext(), groupId, groupBuyResultOutput.getOrderId());
                            } else {
                                ActivityNavigator.openFormGroup((Activity) view.getContext(), groupId, "");
                            }
                        }
                        return;
                    }
                }
                // No existing group: ordinary goods start one through flash pay with groupId 0,
                // other goods through the regular order input with one store entry.
                if (isOrdinaryGoods()) {
                    ActivityNavigator.openFlashPayOrderInput((Activity) view.getContext(), buildGroupOrderList(0));
                } else {
                    ActivityNavigator.openOrderInput((Activity) view.getContext(), buildOrderStore());
                }
            }
        }
    }

    @NonNull
    private ArrayList<OrderStoreBean> buildGroupOrderList(int groupId) {
        // Builds one store holding one goods item, then replaces its quantity with the group's
        // minimum count.
        ArrayList<OrderStoreBean> list = new ArrayList<>();
        OrderStoreBean item = buildOrderStore();
        list.add(item);
        CartGoodsBean cartGoodsBeanSub = item.getGoodsList().get(0);
        // Without the group's output (or promotion) the least of one is bought
        GroupBuyResultOutputBean groupBuyResultOutput = getPromotion() == null ? null : getPromotion().getGroupBuyResultOutput();
        int minBuyCount = groupBuyResultOutput == null ? 1 : groupBuyResultOutput.getMinBuyCount();
        // Pricing method 391 puts the count into weightValue and leaves buyNum at 1 from
        // buildOrderStore; otherwise buyNum takes it, e.g. minBuyCount 3 gives weightValue 3 or
        // buyNum 3.
        if (goodsDetails.getPricingMethod() == 391) {
            cartGoodsBeanSub.setPricingMethod(391);
            cartGoodsBeanSub.setWeightValue(minBuyCount);
        } else {
            cartGoodsBeanSub.setBuyNum(minBuyCount);
        }
        // groupId is stored as text, so 0 becomes "0".
        item.setGroupId("" + groupId);
        return list;
    }

    @NonNull
    private OrderStoreBean buildOrderStore() {
        OrderStoreBean item = new OrderStoreBean();
        // Store fields come from the loaded details; the single goods entry is selected with
        // buyNum 1.
        item.setShopId(goodsDetails.getStore().getShopId());
        item.setStoreId(goodsDetails.getStore().getStoreId());
        item.setStoreType(goodsDetails.getStore().getStoreType());
        CartGoodsBean goods = new CartGoodsBean();
        goods.setGoodsId("" + goodsDetails.getGoodsId());
        goods.setSkuId(goodsDetails.getSkus().get(0).getSkuId() + "");
        goods.setSelected(true);
        goods.setBuyNum(1);
        // Without a promotion both proType and proId are 0.
        goods.setProType(getPromotion() == null ? 0 : getPromotion().getProType());
        goods.setProId(getPromotionId());
        List<CartGoodsBean> list = new ArrayList<>();
        list.add(goods);
        item.setGoodsList(list);
        return item;
    }

    @Override
    public GoodsDetailsBean getGoodsDetails() {
        return goodsDetails;
    }

    public void loadLatelyInfo(int promotionId) {
        // Called from loadDetail for group buys; an error only shows a toast and leaves
        // promotionChecked set, so it is not retried on reload.
        extraModel.getLatelyInfo(promotionId, new ResultCallback<List<LatelyInfoBean>>() {
            @Override
            public void onSuccess(List<LatelyInfoBean> latelyInfoBeen) {
                view.showLatelyInfo(latelyInfoBeen);
            }

            @Override
            public void onError(String errorCode, String message, Throwable throwable) {
                view.showToast(message);
            }
        });
    }
}
