/*
 * Loads one product's details through GoodsModel, converts them to a GoodsDetailsBean and keeps
 * that bean in goodsDetail. addToCartOrBuy and openComments read the first SKU of that bean, so
 * loadDetail must succeed before they have any effect. Wishlist calls go through GoodsCollectModel
 * and take their ids from the caller, so they do not depend on the loaded detail. release cancels
 * requests made through goodsModel.
 */
package com.zalnevo.c.ui.goods;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.model.GoodsCollectModel;
import com.zalnevo.app.model.GoodsModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.convert.GoodsConverter;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.GoodsDetailsBean;
import com.zalnevo.c.model.data.entity.GoodsDetailsStoreBean;
import com.zalnevo.c.model.data.entity.GroupBuyResultOutputBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.model.modelbean.OrderStoreBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailPresenter2 implements GoodsDetailContract3.Presenter {

    private GoodsDetailContract3.View2 view;

    /**
     * Null until loadDetail succeeds. openComments does nothing before that.
     */
    private GoodsDetailsBean goodsDetail;

    // 商品ID
    private String goodsId;

    /**
     * Store id from the constructor; it is sent with the detail request and passed unchanged to
     * view.openComments.
     */
    private String storeId;

    // 门店ID
    private String shopId;

    private GoodsModel goodsModel;
    private GoodsCollectModel operationModel;

    public GoodsDetailPresenter2(GoodsDetailContract3.View2 view, String goodsId, String storeId, String shopId) {
        this.view = view;
        this.goodsId = goodsId;
        this.storeId = storeId;
        this.shopId = shopId;

        goodsModel = new GoodsModel();
        operationModel = new GoodsCollectModel();
    }

    @Override
    public void loadDetail() {
        view.showLoadingView(true);

        goodsModel.loadGoodsDetails(goodsId, storeId, resolveShopId(),
                new ResultCallback<GoodsDetailsStoreBean>() {
                    @Override
                    public void onSuccess(GoodsDetailsStoreBean goodsDetailStore) {
                        // The converted bean replaces any earlier one, so a repeated load
                        // refreshes what addToCartOrBuy and openComments read.
                        goodsDetail = GoodsConverter.toGoodsDetailsBean(goodsDetailStore);
                        view.showGoodsDetail(goodsDetail);
                        view.showLoadingView(false);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        // On failure goodsDetail keeps its previous value; the message is shown as
                        // a toast and also handed to showError together with its code.
                        view.showLoadingView(false);
                        view.showToast(errorMessage);
                        view.showError(errorCode, errorMessage);
                    }
                });
    }

    /**
     * Returns shopId when it is non-empty and parses to a non-zero integer, e.g. "12" gives "12";
     * null, "", "0" or "00" fall back to DqgApplication.getShopId. Non-numeric text such as "a1"
     * throws NumberFormatException from Integer.valueOf.
     */
    private String resolveShopId() {
        if (!TextUtils.isEmpty(shopId) && Integer.valueOf(shopId) != 0)
            return shopId;
        else
            return DqgApplication.getShopId(view.getContext());
    }

    /**
     * alone 为 true 时加入购物车，否则直接下单（已参团则进入拼团页）
     */
    @Override
    public void addToCartOrBuy(boolean alone) {
        // Every branch below reads getSkus().get(0), so the loaded detail needs at least one SKU;
        // an empty SKU list throws IndexOutOfBoundsException.
        if (goodsDetail == null) return;

        if (!DqgApplication.isLoggedIn(view.getContext())) {
            // The view's context is cast to Activity for navigation, so the view must live in an
            // Activity.
            ActivityNavigator.toLogin((Activity) view.getContext());
            return;
        }

        if (alone) {
            // Stock is checked for the first SKU only, and only that SKU is added; the toast tells
            // the user whether it was added or out of stock.
            if (CartManager.CART.hasEnoughStock(goodsDetail, goodsDetail.getSkus().get(0))) {
                CartManager.CART.add(goodsDetail, goodsDetail.getSkus().get(0));
                view.showToast(R.string.had_add_cart);
            } else {
                // 库存不足
                view.showToast(R.string.toast_goods_out_of_stock);
            }
        } else {
            List<PromotionBean> promotionList = goodsDetail.getSkus().get(0).getPromotionList();
            if (promotionList != null && promotionList.size() > 0) {
                GroupBuyResultOutputBean groupBuyResultOutput = promotionList.get(0).getGroupBuyResultOutput();
                // When the first promotion of the first SKU reports myGroup == 1, the group page
                // opens with myGroupId instead of a new order.
                if (groupBuyResultOutput != null && groupBuyResultOutput.getMyGroup() == 1){
                    String groupId = String.valueOf(groupBuyResultOutput.getMyGroupId());
                    ActivityNavigator.openFormGroup((Activity)view.getContext(), groupId, "");
                    return;
                }
            }
            // Otherwise a one-item order for the first SKU is built and the order input screen
            // opens.
            OrderStoreBean orderStore = buildOrderStore();
            ActivityNavigator.openOrderInput((Activity) view.getContext(), orderStore);
        }
    }

    @NonNull
    private OrderStoreBean buildOrderStore() {
        // Store fields are copied from goodsDetail.getStore(), so the loaded detail must carry a
        // store.
        OrderStoreBean goodsStore = new OrderStoreBean();
        goodsStore.setShopId(goodsDetail.getStore().getShopId());
        goodsStore.setStoreId(goodsDetail.getStore().getStoreId());
        goodsStore.setStoreType(goodsDetail.getStore().getStoreType());

        CartGoodsBean cartGoods = new CartGoodsBean();
        // Ids become strings by concatenation with "", e.g. goods id 105 becomes "105"; the
        // quantity is fixed at 1 and the item is pre-selected.
        cartGoods.setGoodsId("" + goodsDetail.getGoodsId());
        cartGoods.setSkuId("" + goodsDetail.getSkus().get(0).getSkuId());
        cartGoods.setSelected(true);
        cartGoods.setBuyNum(1);
        cartGoods.setProType(999);
        cartGoods.setProId(goodsDetail.getSkus().get(0).getProId());

        List<CartGoodsBean> goodsList = new ArrayList<>();
        goodsList.add(cartGoods);

        goodsStore.setGoodsList(goodsList);

        return goodsStore;
    }

    @Override
    public void addToWishlist(String skuId, String dataType) {
        // Uses the skuId and dataType the caller passes, not goodsDetail, so this works before the
        // detail has loaded.
        operationModel.addCollect(skuId, dataType, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                view.onFavoriteAdded();
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                view.showToast(errorMessage);
            }
        });
    }

    @Override
    public void removeFromWishlist(String skuId, String dataType) {
        operationModel.cancelCollect(skuId, dataType, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                view.onFavoriteRemoved();
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                view.showToast(errorMessage);
            }
        });
    }

    @Override
    public void openComments() {
        // Comments open with the constructor's storeId and the id of the first SKU.
        if (goodsDetail == null) return;
        String skuId = goodsDetail.getSkus().get(0).getSkuId();
        view.openComments(storeId, skuId);
    }

    @Override
    public void release() {
        goodsModel.cancelAll();
    }
}
