/*
 * Drives the goods detail screen: it fetches the goods for the constructor's ids, keeps the
 * converted detail in goodsDetails, and routes the cart, buy and group actions through the cart
 * manager or the navigator. Favorites go through a separate model. Every action reads only the
 * first SKU, and the cart and buy actions do nothing until a successful loadGoodsDetail has set
 * goodsDetails. Model results come back through callbacks to the view, and release cancels both
 * models.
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
import com.zalnevo.c.model.data.entity.GoodsSkuBean;
import com.zalnevo.c.model.data.entity.GroupBuyResultOutputBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.model.modelbean.OrderStoreBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailPresenterImpl implements GoodsDetailContract2.GoodsDetailPresenter {
    private GoodsDetailContract2.GoodsDetailView view;
    private GoodsModel goodsModel;
    private GoodsCollectModel favoriteModel;
    private String storeId;
    private String goodsId;
    private String shopId;

    /**
     * Set only in loadGoodsDetail's success callback; it stays null before that or after a failed
     * load, and then addToCart and addToCartOrBuy do nothing.
     */
    private GoodsDetailsBean goodsDetails;

    public GoodsDetailPresenterImpl(GoodsDetailContract2.GoodsDetailView view, String goodsId, String storeId, String shopId) {
        this.view = view;
        this.goodsId = goodsId;
        this.storeId = storeId;
        this.shopId = shopId;
        goodsModel = new GoodsModel();
        favoriteModel = new GoodsCollectModel();
    }

    @Override
    public void loadGoodsDetail() {
        view.showLoadingView(true);
        goodsModel.loadGoodsDetails(goodsId, storeId, shopIdOrCurrent(), new ResultCallback<GoodsDetailsStoreBean>() {
            @Override
            public void onSuccess(GoodsDetailsStoreBean data) {
                // The branch depends on the proType of the first promotion of the first SKU. A
                // value of 999 passes the converted bean to showGoodsDetails. Any other value, or
                // an empty or null promotion list, passes the raw response to
                // showGoodsDetailsStore. Both branches store the converted bean for the later
                // actions.
                if (data.getGoods().getSkus().get(0) != null
                        && data.getGoods().getSkus().get(0).getPromotionList() != null
                        && data.getGoods().getSkus().get(0).getPromotionList().size() > 0
                        && data.getGoods().getSkus().get(0).getPromotionList().get(0).getProType() == 999) {
                    //拼团
                    goodsDetails = GoodsConverter.toGoodsDetailsBean(data);
                    // Unlike the other branch, this path does not call showLoadingView(false).
                    view.showGoodsDetails(goodsDetails);
                } else {
                    //限时购和普通商品
                    goodsDetails = GoodsConverter.toGoodsDetailsBean(data);
                    view.showGoodsDetailsStore(data);//限时购需要
                    view.showLoadingView(false);
                }

            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                // A failed load leaves goodsDetails unchanged and reports the error both as a
                // toast and through showLoadError.
                view.showLoadingView(false);
                view.showToast(msg);
                view.showLoadError(code, msg);
            }
        });
    }

    /**
     * Uses shopId only when it is non-empty and not numerically zero, otherwise the current shop id.
     * Example: "" or "0" falls back, while "12" is kept. A non-numeric shopId makes
     * Integer.valueOf throw.
     */
    private String shopIdOrCurrent() {
        return !TextUtils.isEmpty(shopId) && Integer.valueOf(shopId) != 0 ? shopId : DqgApplication.getShopId(view.getContext());
    }

    private boolean isFlashSaleActive() {
        // Reads proType from the SKU itself, while loadGoodsDetail checks the proType of the SKU's
        // first promotion. The sale counts as running only when the SKU's proType is 998 and its
        // first promotion's proStatus is 1.
        GoodsSkuBean selectedSku = goodsDetails.getSkus().get(0);
        return selectedSku.getProType() == 998
                && selectedSku.getPromotionList() != null
                && !selectedSku.getPromotionList().isEmpty()
                && selectedSku.getPromotionList().get(0).getProStatus() == 1;
    }

    @Override
    public void addToCart() {
        if (goodsDetails != null) {
            //已开始的限时购，直接跳转到下单页
            if (isFlashSaleActive()) {
                if (DqgApplication.isLoggedIn(view.getContext())) {
                    ActivityNavigator.openOrderInputFromGoods((Activity) view.getContext(),
                            goodsDetails, false);
                } else {
                    ActivityNavigator.toLogin((Activity) view.getContext());
                }
            } else if (goodsDetails.getStore().getBusinessState() == 0) {
                view.showToast(R.string.toast_store_no_business);
            } else {
                // Stock for the first SKU is checked first; when the check fails, nothing is
                // added.
                if (CartManager.CART.hasEnoughStock(goodsDetails, goodsDetails.getSkus().get(0))) {
                    CartManager.CART.add(goodsDetails, goodsDetails.getSkus().get(0));
                    view.showToast(R.string.had_add_cart);

                } else {
                    view.showToast("没有库存了");

                }
                // The cart count is refreshed in both stock cases, but not on the running-sale or
                // closed-store paths.
                view.showCartCount(CartManager.CART.getCartCount());
            }
        }
    }

    @Override
    public void addToCartOrBuy(boolean alone) {
        if (goodsDetails != null) {
            // alone adds to the cart with the same stock check as addToCart, but skips the sale
            // and business-state checks and does not refresh the cart count.
            if (alone) {
                if (CartManager.CART.hasEnoughStock(goodsDetails, goodsDetails.getSkus().get(0))) {
                    CartManager.CART.add(goodsDetails, goodsDetails.getSkus().get(0));
                    view.showToast(R.string.had_add_cart);

                } else {
                    view.showToast(R.string.toast_goods_out_of_stock);

                }
            } else {
                if (DqgApplication.isLoggedIn(view.getContext())) {
                    //拼团，如果是我自己的团，直接跳入参团详情页
                    List<PromotionBean> promotionList = goodsDetails.getSkus().get(0).getPromotionList();
                    if (promotionList != null && promotionList.size() > 0) {
                        GroupBuyResultOutputBean groupBuyResultOutput = promotionList.get(0).getGroupBuyResultOutput();
                        // When the first promotion reports myGroup == 1, the user's existing group
                        // is opened by its id and no order is built.
                        if (groupBuyResultOutput != null && groupBuyResultOutput.getMyGroup() == 1) {
                            String groupId = String.valueOf(groupBuyResultOutput.getMyGroupId());
                            ActivityNavigator.openFormGroup((Activity) view.getContext(),
                                    groupId, "");
                            return;
                        }
                    }
                    //其他情况（第一个去开团，点击跟团进行拼团）
                    OrderStoreBean storeBean = buildOrderStore();
                    ActivityNavigator.openOrderInput((Activity) view.getContext(), storeBean);
                } else {
                    ActivityNavigator.toLogin((Activity) view.getContext());
                }
            }

        }
    }

    @NonNull
    private OrderStoreBean buildOrderStore() {
        OrderStoreBean store = new OrderStoreBean();
        store.setShopId(goodsDetails.getStore().getShopId());
        store.setStoreId(goodsDetails.getStore().getStoreId());
        store.setStoreType(goodsDetails.getStore().getStoreType());

        //商品信息
        CartGoodsBean cartGoodsBean = new CartGoodsBean();
        cartGoodsBean.setGoodsId(goodsDetails.getGoodsId() + "");
        cartGoodsBean.setSkuId(goodsDetails.getSkus().get(0).getSkuId() + "");
        cartGoodsBean.setSelected(true);
        cartGoodsBean.setBuyNum(1);
        cartGoodsBean.setProType(999);
        cartGoodsBean.setProId(Integer.valueOf(goodsDetails.getSkus().get(0).getProId()));

        List<CartGoodsBean> cartGoodsList = new ArrayList<>();
        cartGoodsList.add(cartGoodsBean);

        store.setGoodsList(cartGoodsList);
        return store;
    }

    @Override
    public void addToFavorites(String skuId, String dataType) {
        // On failure only a toast is shown, and onFavoriteAdded is not called.
        favoriteModel.addCollect(skuId, dataType, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.onFavoriteAdded();
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void removeFromFavorites(String skuId, String dataType) {
        favoriteModel.cancelCollect(skuId, dataType, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.onFavoriteRemoved();
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void openComments() {
        // Uses the storeId given to the constructor, not the store inside goodsDetails, and reads
        // the first SKU's id from the loaded detail.
        String skuId = goodsDetails.getSkus().get(0).getSkuId();
        view.openComments(storeId, skuId);
    }

    @Override
    public void release() {
        // Both models are cancelled, because each may have requests started by this presenter.
        goodsModel.cancelAll();
        favoriteModel.cancelAll();
    }
}
