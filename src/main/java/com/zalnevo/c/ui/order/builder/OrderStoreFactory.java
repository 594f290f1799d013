/*
 * Builds OrderStoreBean objects, each holding one store's ids and a goods list for the order flow,
 * from either a goods detail or a list of cart items. The two goods-detail builders wrap only the
 * first sku in a single CartGoodsBean with a buy count of one, while the cart builder takes store
 * ids from the first cart item and attaches the given list. Every call creates a new bean and no
 * state is shared between calls.
 */
package com.zalnevo.c.ui.order.builder;

import com.zalnevo.app.global.utils.DecimalUtils;

import android.support.annotation.NonNull;

import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.GoodsDetailsBean;
import com.zalnevo.c.model.data.entity.GoodsSkuBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;

import java.util.ArrayList;
import java.util.List;

public class OrderStoreFactory {

    /**
     * Returns a new mutable list on each call, so a caller can add to it without affecting any
     * other caller.
     */
    public static List<OrderStoreBean> createEmptyList() {
        List<OrderStoreBean> emptyResult = new ArrayList<>();

        return emptyResult;
    }

    /**
     * Needs goods with a non-null store and at least one sku, since only getSkus().get(0) is read.
     * The single item is marked selected; when removePromotion is true its promotion type and id
     * stay unset, so the order is built without the sku's promotion.
     */
    public static OrderStoreBean createFromGoodsWithSku(GoodsDetailsBean goods, boolean removePromotion) {
        StoreBean store = goods.getStore();
        OrderStoreBean orderStore = new OrderStoreBean();
        orderStore.setShopId(goods.getStore().getShopId());
        orderStore.setStoreId(store.getStoreId());
        orderStore.setStoreType(store.getStoreType());

        CartGoodsBean cartGoods = new CartGoodsBean();
        cartGoods.setGoodsId(goods.getGoodsId());
        cartGoods.setSkuId(goods.getSkus().get(0).getSkuId());
        cartGoods.setSelected(true);
        cartGoods.setBuyNum(1);
        if (!removePromotion) {
            cartGoods.setProType(goods.getSkus().get(0).getProType());
            cartGoods.setProId(goods.getSkus().get(0).getProId());
        }


        List<CartGoodsBean> cartGoodsList = new ArrayList<>();
        cartGoodsList.add(cartGoods);
        orderStore.setGoodsList(cartGoodsList);

        return orderStore;
    }

    /**
     * Store fields come from the first cart item only, so all items are expected to belong to that
     * store; an empty list fails at get(0).
     */
    public static OrderStoreBean createFromCartGoods(@NonNull List<CartGoodsBean> cartGoodsList) {
        CartGoodsBean firstGoods = cartGoodsList.get(0);

        OrderStoreBean orderStore = new OrderStoreBean();
        orderStore.setShopId(DecimalUtils.toInt(firstGoods.getShopId()));
        orderStore.setStoreId(firstGoods.getStoreId());
        orderStore.setStoreType(firstGoods.getStoreType());

        orderStore.setGoodsList(cartGoodsList);

        return orderStore;
    }

    /**
     * Unlike createFromGoodsWithSku, also copies display fields (store and shop names, cover,
     * goods name, spec name) and prices, but sets no selection or promotion; the total price
     * starts as the first sku's sale price because the buy count is one.
     */
    public static OrderStoreBean createFromGoods(GoodsDetailsBean goods) {
        StoreBean store = goods.getStore();

        OrderStoreBean orderStore = new OrderStoreBean();
        orderStore.setStoreName(store.getStoreName());
        orderStore.setStoreId(store.getStoreId());
        orderStore.setStoreType(store.getStoreType());
        orderStore.setStoreCover(store.getStoreCover());
        orderStore.setShopName(store.getShopName());
        orderStore.setShopId(store.getShopId());

        GoodsSkuBean sku = goods.getSkus().get(0);
        CartGoodsBean cartGoods = new CartGoodsBean();
        cartGoods.setGoodsId(goods.getGoodsId());
        cartGoods.setGoodsName(goods.getGoodsName());
        cartGoods.setSkuId(sku.getSkuId());
        cartGoods.setBuyNum(1);
        cartGoods.setGoodsTotalPrice(sku.getSalePrice());
        cartGoods.setSpecDesc(sku.getSpecName());
        cartGoods.setSaleUnit(sku.getSalePrice());
        cartGoods.setStoreId(goods.getStore().getStoreId());

        List<CartGoodsBean> cartGoodsList = new ArrayList<>();
        cartGoodsList.add(cartGoods);
        orderStore.setGoodsList(cartGoodsList);

        return orderStore;
    }
}
