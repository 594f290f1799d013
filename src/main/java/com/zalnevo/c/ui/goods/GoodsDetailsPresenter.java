/*
 * Drives a goods detail screen. It fetches one goods item's details, keeps the converted result,
 * and uses it for cart and comment actions. The goods, store and shop ids are fixed at
 * construction. loadGoodsDetails must succeed before addToCart or openComments do anything, since
 * both skip their work while goodsDetails is null, and both act on the first SKU only, so the SKU
 * list must be non-empty. Favorite changes go through a separate GoodsCollectModel and answer the
 * view with onFavoriteAdded, onFavoriteRemoved or a toast.
 */
package com.zalnevo.c.ui.goods;

import android.app.Activity;
import android.text.TextUtils;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.c.model.convert.GoodsConverter;
import com.zalnevo.c.model.data.entity.GoodsDetailsBean;
import com.zalnevo.c.model.data.entity.GoodsDetailsStoreBean;
import com.zalnevo.c.model.data.entity.GoodsSkuBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.app.model.GoodsCollectModel;
import com.zalnevo.app.model.GoodsModel;
import com.zalnevo.c.model.callback.ResultCallback;

/**
 * 商品详情主页的Presenter
 */

public class GoodsDetailsPresenter implements GoodsDetailsContract.Presenter {

    private String goodsId;
    private String storeId;
    private String shopId;
    private GoodsModel goodsModel;
    private GoodsCollectModel collectionModel;
    /**
     * Null until the first successful load, and replaced by every later successful load.
     */
    private GoodsDetailsBean goodsDetails;
    private GoodsDetailsContract.View2 view;

    public GoodsDetailsPresenter(GoodsDetailsContract.View2 view, String goodsId, String storeId, String shopId) {
        this.view = view;
        this.goodsId = goodsId;
        this.storeId = storeId;
        this.shopId = shopId;
        this.goodsModel = new GoodsModel();
        this.collectionModel = new GoodsCollectModel();
    }

    @Override
    public void loadGoodsDetails() {
        view.showLoadingView(true);
        // The shop id is resolved when the request starts, not at construction.
        goodsModel.loadGoodsDetails(goodsId, storeId, resolveShopId(), new ResultCallback<GoodsDetailsStoreBean>() {

            @Override
            public void onSuccess(GoodsDetailsStoreBean goodsDetailsResponse) {
                // Stored before the view is updated so that later addToCart and openComments
                // calls use this result.
                goodsDetails = GoodsConverter.toGoodsDetailsBean(goodsDetailsResponse);
                view.showGoodsDetails(goodsDetails);
                view.showLoadingView(false);
            }

            @Override
            public void onError(String errorCode, String errorMsg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(errorMsg);
                view.onLoadError(errorCode, errorMsg);

            }
        });

    }

    /**
     * Keeps the constructor's shopId when it is non-empty and not numerically zero: "12" is kept,
     * while "0" or "" fall back to the application's shop id. A non-numeric value makes
     * Integer.valueOf throw NumberFormatException.
     */
    private String resolveShopId() {
        if (!TextUtils.isEmpty(shopId) && Integer.valueOf(shopId) != 0) {
            return shopId;
        }
        return DqgApplication.getShopId(view.getContext());
    }

    @Override
    public void addToCart() {
        //特卖商品详情的页面加入购物车，执行直接下单逻辑
        if (goodsDetails != null) {
            // An active promotion bypasses the cart: a guest goes to login, and a logged-in user
            // goes straight to order input with these details. Both casts need the view's context
            // to be an Activity.
            if (isPromotionActive()) {

                if (!DqgApplication.isLoggedIn(view.getContext())) {
                    ActivityNavigator.toLogin((Activity) view.getContext());
                } else {
                    ActivityNavigator.openOrderInputFromGoods((Activity) view.getContext(), goodsDetails, false);
                }

            } else {
                //默认第一个sku添加至购物车
                GoodsSkuBean sku = goodsDetails.getSkus().get(0);
                // Stays false unless an active promotion's limit is reached; it picks which toast
                // is shown below.
                boolean isOverBuyCount = false;
                if (CartManager.CART.hasEnoughStock(goodsDetails, sku)) {

                    //限购校验
                    if (sku.getPromotionList() != null && sku.getPromotionList().size() > 0) {

                        PromotionBean promotion = sku.getPromotionList().get(0);

                        // Only a promotion whose proStatus is 1 is checked against its limits.
                        if (promotion.getProStatus() == 1) {
                            int promotionCountLimit = 0;
                            int alreadyBuyCount = 0;
                            int goodsBuyNum = 0;
                            // With a promotion limit, the count is alreadyBuyCount plus
                            // CartManager's buy number for this SKU.
                            if (promotion.getPromotionCountLimit() != 0) {
                                alreadyBuyCount = promotion.getAlreadyBuyCount();
                                //此次下单购买数量 = 已经下单数量 + 欲添加数量
                                goodsBuyNum = alreadyBuyCount + CartManager.CART.getGoodsBuyNum(goodsDetails, sku);
                                promotionCountLimit = promotion.getPromotionCountLimit();
                            }
                            // A non-zero order limit replaces the promotion limit, and its count
                            // leaves out alreadyBuyCount. Example: promotionCountLimit 5,
                            // alreadyBuyCount 3, orderCountLimit 2 and a buy number of 2 give
                            // limit 2 and count 2, which is over.
                            if (promotion.getOrderCountLimit() != 0) {
                                //此次下单购买数量 = 欲添加数量
                                goodsBuyNum = CartManager.CART.getGoodsBuyNum(goodsDetails, sku);
                                promotionCountLimit = promotion.getOrderCountLimit();
                            }


                            // Reaching or passing the limit counts as over. A limit of 0
                            // means no check. The SKU is added to the cart in either case; only
                            // the toast differs.
                            isOverBuyCount = promotionCountLimit != 0 && promotionCountLimit <= goodsBuyNum;
                            if (isOverBuyCount) {
                                view.showToast(R.string.over_buy_count);
                            }
                        }
                    }
                    // The added-to-cart toast goes through ToastUtils, while the over-limit and
                    // out-of-stock toasts go through the view.
                    if (!isOverBuyCount) {
                        ToastUtils.show(R.string.had_add_cart);
                    }
                    CartManager.CART.add(goodsDetails, sku);

                } else {
                    view.showToast(R.string.toast_goods_out_of_stock);
                }
                // Runs whether or not the SKU was added, so the count is refreshed after every
                // attempt that is not an active promotion.
                view.showCartCount(CartManager.CART.getCartCount());
            }
        }
    }

    @Override
    public void addToCollection(String skuId, String dataType) {
        // skuId and dataType are passed through unchanged; success only calls onFavoriteAdded, and
        // no presenter state changes.
        collectionModel.addCollect(skuId, dataType, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.onFavoriteAdded();
            }

            @Override
            public void onError(String errorCode, String errorMsg, Throwable e) {
                view.showToast(errorMsg);
            }
        });
    }

    @Override
    public void removeFromCollection(String skuId, String dataType) {
        // Mirrors addToCollection, using cancelCollect and reporting success through
        // onFavoriteRemoved.
        collectionModel.cancelCollect(skuId, dataType, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                view.onFavoriteRemoved();
            }

            @Override
            public void onError(String errorCode, String errorMsg, Throwable e) {
                view.showToast(errorMsg);
            }
        });
    }

    @Override
    public void openComments() {
        if (goodsDetails == null) {
            return;
        }
        //默认第一个sku购买
        GoodsSkuBean sku = goodsDetails.getSkus().get(0);
        // Uses the storeId given at construction, not one taken from the loaded details.
        view.openComments(storeId, sku.getSkuId());
    }

    /**
     * @return true - 为特卖商品
     */
    private boolean isPromotionActive() {
        // Looks at the first SKU only: true when its proType equals 1640 and the first entry of a
        // non-empty promotion list has proStatus 1. A null or empty promotion list gives false.
        GoodsSkuBean goodsSkuBean = goodsDetails.getSkus().get(0);
        return goodsSkuBean.getProType() == 1640 && goodsSkuBean.getPromotionList() != null && !goodsSkuBean.getPromotionList().isEmpty() && goodsSkuBean.getPromotionList().get(0).getProStatus() == 1;
    }


    @Override
    public void release() {
        goodsModel.cancelAll();
    }
}
