/*
 * Turns cart and order selections into JSON request bodies and posts them through the shared
 * Retrofit client's CartApi, relaying each reply or error to the caller's ResultCallback. Each
 * public method pairs with one private builder. The cart-level builders (buildCartBody,
 * buildCouponCartBody) walk a store-to-goods map and merge in the promotion goods found by
 * collectPromotionGoods. The order-level builders (buildOrderBody, buildOrderTypeBody,
 * buildLightningOrderBody, buildCouponOrderBody) walk a list of OrderStoreBean. A JSONException in
 * any builder surfaces as an IllegalArgumentException before the request is enqueued, and
 * fetchUsuallyBoughtGoods is the one call that reshapes its reply.
 */
package com.zalnevo.app.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.convert.GoodsConverter;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsStoreBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.model.manager.CartDeliveryManager;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.c.network.api.CartApi;
import com.zalnevo.app.network.callback.HttpCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartOrderModel extends CancelableBaseModel {
    /**
     * Builds the cart body with gotoSettle sent as 0 and posts it to the goods-validity endpoint,
     * passing the ResCartBean or error to the callback as received. The lists inside selectedGoods
     * must be mutable, because building the body appends promotion goods to them in place, and
     * those extra entries are still there after the call.
     */
    public void checkGoodsValid(int foodDeliveryType, int goodsLCDeliveryType, int goodsB2CDeliveryType, Map<StoreBean, List<CartGoodsBean>> selectedGoods, Map<Integer, List<CartGoodsBean>> promotionGoods, ResultCallback<ResCartBean> callback) {
        RequestBody body = this.buildCartBody(foodDeliveryType, goodsLCDeliveryType, goodsB2CDeliveryType, false, selectedGoods, promotionGoods);
        RetrofitClient.INSTANCE.create(CartApi.class).checkGoodsValidRequest(body).bind(this).enqueue(new HttpCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean resCartBean) {
                callback.onSuccess(resCartBean);
            }

            @Override
            public void onError(String errorcode, String errormsg, Throwable e) {
                callback.onError(errorcode, errormsg, e);
            }
        });
    }

    /**
     * Same request as checkGoodsValid, except gotoSettle is sent as 1.
     */
    public void checkGoodsValidToSettle(int foodDeliveryType, int goodsLCDeliveryType, int goodsB2CDeliveryType, String currentDelivery, Map<StoreBean, List<CartGoodsBean>> selectedGoods, Map<Integer, List<CartGoodsBean>> promotionGoods, ResultCallback<ResCartBean> callback) {
        RequestBody body = this.buildCartBody(foodDeliveryType, goodsLCDeliveryType, goodsB2CDeliveryType, true, selectedGoods, promotionGoods);
        RetrofitClient.INSTANCE.create(CartApi.class).checkGoodsValidRequest(body).bind(this).enqueue(new HttpCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean resCartBean) {
                callback.onSuccess(resCartBean);
            }

            @Override
            public void onError(String errorcode, String errormsg, Throwable e) {
                callback.onError(errorcode, errormsg, e);
            }
        });
    }

    /**
     * Builds the coupon body and posts it to the coupon-check endpoint, which checkOrderCoupon and
     * checkOrderCouponWithType also use. That body drops promotion goods whose canBuy is not 1 and
     * any goods whose canBuy equals 203. gotoSettle goes out as 0, and the coupon id, coupon value
     * and currentDelivery are sent only when non-empty.
     */
    public void checkCartCoupon(int foodDeliveryType, int goodsLCDeliveryType, int goodsB2CDeliveryType, String couponCodeId, String couponCodeValue, String currentDelivery, Map<StoreBean, List<CartGoodsBean>> selectedGoods, Map<Integer, List<CartGoodsBean>> promotionGoods, ResultCallback<ResCartBean> callback) {
        RequestBody body = this.buildCouponCartBody(foodDeliveryType, goodsLCDeliveryType, goodsB2CDeliveryType, false, couponCodeId, couponCodeValue, currentDelivery, selectedGoods, promotionGoods);
        RetrofitClient.INSTANCE.create(CartApi.class).checkGoodsCouponValid(body).bind(this).enqueue(new HttpCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean cartBean) {
                callback.onSuccess(cartBean);
            }

            @Override
            public void onError(String errorcode, String errormsg, Throwable e) {
                callback.onError(errorcode, errormsg, e);
            }
        });
    }

    /**
     * Serializes each store in selectedGoods into a storeList entry holding storeId, storeType and
     * goodsList, then adds the top-level settle, delivery, address and shop fields. Store order
     * follows the key-set iteration of whatever map the caller passes. Goods are not filtered by
     * canBuy here, and promotion goods are collected without the canBuy filter.
     */
    @NonNull
    private RequestBody buildCartBody(int foodDeliveryType, int gooLcDeliveryType, int goosB2cDeliveryType, boolean gotoSettle, Map<StoreBean, List<CartGoodsBean>> selectedGoods, Map<Integer, List<CartGoodsBean>> promotionGoods) {
        JSONObject object = new JSONObject();
        JSONArray storeArray = new JSONArray();
        Set<StoreBean> storeBeans = selectedGoods.keySet();

        try {
            Iterator storeIterator = storeBeans.iterator();

            JSONObject actualObject;
            while(storeIterator.hasNext()) {
                StoreBean store = (StoreBean)storeIterator.next();
                actualObject = new JSONObject();
                List<CartGoodsBean> goodsBeans = selectedGoods.get(store);
                // Promotion goods for the promotions selected in this store are added to the
                // caller's list before the loop below, so they are serialized together with the
                // store's own goods. The list keeps them after this method returns.
                goodsBeans.addAll(this.collectPromotionGoods(promotionGoods, goodsBeans, false));
                JSONArray goodsArray = new JSONArray();
                Iterator goodsIterator = goodsBeans.iterator();

                while(goodsIterator.hasNext()) {
                    CartGoodsBean goods = (CartGoodsBean)goodsIterator.next();
                    JSONObject goodsObj = new JSONObject();
                    goodsObj.put("goodsId", goods.getGoodsId());
                    goodsObj.put("skuId", goods.getSkuId());
                    goodsObj.put("num", goods.getBuyNum());
                    goodsObj.put("isSelect", goods.isSelected() ? 1 : 0);
                    goodsObj.put("isAddPriceGoods", goods.isAddPriceGoods() ? 1 : 0);
                    goodsObj.put("pluCode", goods.getPluCode());
                    // For add-price goods, proId and proType come from the goods itself; otherwise
                    // they come from its selected promotion. Goods with neither get no proId or
                    // proType keys at all.
                    if (goods.isAddPriceGoods()) {
                        goodsObj.put("proId", goods.getProId());
                        goodsObj.put("proType", goods.getProType());
                    } else if (goods.getSelectedPromotionBean() != null) {
                        goodsObj.put("proId", goods.getSelectedPromotionBean().getProId());
                        goodsObj.put("proType", goods.getSelectedPromotionBean().getProType());
                    }

                    goodsArray.put(goodsObj);
                }

                actualObject.put("storeId", store.getStoreId());
                actualObject.put("storeType", store.getStoreType());
                actualObject.put("goodsList", goodsArray);
                storeArray.put(actualObject);
            }

            object.put("gotoSettle", gotoSettle ? 1 : 0);
            object.put("addressId", this.getAddressId());
            object.put("foodDelivery", foodDeliveryType);
            // goodsDelivery carries the resolved value, while goodsB2CDelivery on the next line
            // still carries the raw B2C type, so both are sent.
            object.put("goodsDelivery", this.resolveDeliveryType(gooLcDeliveryType, goosB2cDeliveryType));
            object.put("goodsB2CDelivery", goosB2cDeliveryType);
            object.put("shopId", DqgApplication.getShopId(DqgApplication.getAppContext()));
            object.put("storeList", storeArray);
        } catch (JSONException e) {
            e.printStackTrace();
            // JSONException is checked, so it is rewrapped as an unchecked
            // IllegalArgumentException. It is thrown on the caller's thread, since the builders
            // run before enqueue.
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }

        // The body is the JSON text with a UTF-8 JSON content type, the same construction that
        // ends every builder in this class.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
    }

    /**
     * Picks the B2C type only when the first type isn't 1 and the B2C type is 1; otherwise the
     * first type wins. For example, (2, 1) gives 1, (2, 0) gives 2, and (1, 1) gives 1 from the
     * first argument.
     */
    private int resolveDeliveryType(int goodsDeliveryType, int b2cDeliveryType) {
        return goodsDeliveryType != 1 && b2cDeliveryType == 1 ? b2cDeliveryType : goodsDeliveryType;
    }

    /**
     * Reads the delivery address from CartDeliveryManager at build time and sends 0 when none is
     * set.
     */
    private int getAddressId() {
        AddressBean addressBean = CartDeliveryManager.MANAGER.getDeliveryAddress();
        return addressBean == null ? 0 : addressBean.getAddrId();
    }

    /**
     * Returns the promotion goods that belong to promotions chosen by selected entries in goods.
     * It gathers distinct non-zero proIds in order of appearance, appends promotionMap's list for
     * each id that has one, and with filterInvalid drops entries whose canBuy is not 1. Example:
     * selected goods on promotions 5, 5 and 7, plus an unselected one on 9, yield ids [5, 7]; if
     * the map holds two goods for 5 and none for 7, two goods come back. The result is a new list,
     * empty when nothing matches.
     */
    @NonNull
    private List<CartGoodsBean> collectPromotionGoods(Map<Integer, List<CartGoodsBean>> promotionMap, List<CartGoodsBean> goods, boolean filterInvalid) {
        List<CartGoodsBean> promotionGoods = new ArrayList();
        List<Integer> selectedPromotions = new ArrayList();
        Iterator iterator = goods.iterator();

        PromotionBean promotionBean;
        while(iterator.hasNext()) {
            CartGoodsBean goodsBean = (CartGoodsBean)iterator.next();
            promotionBean = goodsBean.getSelectedPromotionBean();
            // Unselected goods, goods without a selected promotion and proId 0 are skipped. The
            // contains check keeps each id once, so one promotion's goods are not appended twice.
            if (promotionBean != null && promotionBean.getProId() != 0 && goodsBean.isSelected() && !selectedPromotions.contains(promotionBean.getProId())) {
                selectedPromotions.add(promotionBean.getProId());
            }
        }

        if (!selectedPromotions.isEmpty()) {
            iterator = selectedPromotions.iterator();

            while(iterator.hasNext()) {
                int selectedId = (Integer)iterator.next();
                // Ids with no entry in promotionMap are skipped rather than failing.
                if (promotionMap.get(selectedId) != null) {
                    promotionGoods.addAll(promotionMap.get(selectedId));
                }
            }
        }

        // ListIterator.remove drops entries while walking the list without raising a
        // ConcurrentModificationException.
        if (filterInvalid && !promotionGoods.isEmpty()) {
            ListIterator<CartGoodsBean> it = promotionGoods.listIterator();

            while(it.hasNext()) {
                CartGoodsBean bean = it.next();
                if (bean.getCanBuy() != 1) {
                    it.remove();
                }
            }
        }

        return promotionGoods;
    }

    /**
     * Same shape as buildCartBody with coupon fields added, but the goods are filtered twice.
     * Promotion goods are collected with filterInvalid set, and any goods, own or promotion, whose
     * canBuy equals 203 is left out. Each goods sends its own proId and proType rather than those
     * of its selected promotion.
     */
    @NonNull
    private RequestBody buildCouponCartBody(int foodDeliveryType, int goodsLCDeliveryType, int goodsB2cDeliveryType, boolean gotoSettle, String couponCodeId, String couponCodeValue, String currentDelivery, Map<StoreBean, List<CartGoodsBean>> selectedGoods, Map<Integer, List<CartGoodsBean>> promotionGoods) {
        JSONObject object = new JSONObject();
        JSONArray storeArray = new JSONArray();
        Set<StoreBean> storeBeans = selectedGoods.keySet();

        try {
            Iterator storeIterator = storeBeans.iterator();

            JSONObject actualObject;
            while(storeIterator.hasNext()) {
                StoreBean store = (StoreBean)storeIterator.next();
                actualObject = new JSONObject();
                JSONArray goodsArray = new JSONArray();
                List<CartGoodsBean> goodsBeans = selectedGoods.get(store);
                // As in buildCartBody, this appends to the caller's list, so the collected
                // promotion goods stay in selectedGoods after the call.
                goodsBeans.addAll(this.collectPromotionGoods(promotionGoods, goodsBeans, true));
                Iterator goodsIterator = goodsBeans.iterator();

                while(goodsIterator.hasNext()) {
                    CartGoodsBean goods = (CartGoodsBean)goodsIterator.next();
                    if (goods.getCanBuy() != 203) {
                        JSONObject goodsObj = new JSONObject();
                        goodsObj.put("goodsId", goods.getGoodsId());
                        goodsObj.put("skuId", goods.getSkuId());
                        goodsObj.put("num", goods.getBuyNum());
                        goodsObj.put("isSelect", goods.isSelected() ? 1 : 0);
                        goodsObj.put("isAddPriceGoods", goods.isAddPriceGoods() ? 1 : 0);
                        goodsObj.put("pluCode", goods.getPluCode());
                        // proId and proType are written for every goods here, even when zero.
                        // buildCartBody, by contrast, omits them for goods without a promotion.
                        goodsObj.put("proId", goods.getProId());
                        goodsObj.put("proType", goods.getProType());
                        goodsArray.put(goodsObj);
                    }
                }

                actualObject.put("goodsList", goodsArray);
                // isPackage is the string "1", and it is present only for package stores;
                // non-package stores carry no isPackage key.
                if (store.isPackage()) {
                    actualObject.put("isPackage", "1");
                }

                actualObject.put("storeId", store.getStoreId());
                actualObject.put("storeType", store.getStoreType());
                storeArray.put(actualObject);
            }

            // TextUtils.isEmpty is true for both null and "", so either one leaves the key out
            // entirely.
            if (!TextUtils.isEmpty(couponCodeId)) {
                object.put("couponCodeId", couponCodeId);
            }

            if (!TextUtils.isEmpty(couponCodeValue)) {
                object.put("couponCodeValue", couponCodeValue);
            }

            if (!TextUtils.isEmpty(currentDelivery)) {
                object.put("currentDelivery", currentDelivery);
            }

            object.put("addressId", this.getAddressId());
            object.put("foodDelivery", foodDeliveryType);
            object.put("goodsDelivery", this.resolveDeliveryType(goodsLCDeliveryType, goodsB2cDeliveryType));
            object.put("goodsB2CDelivery", goodsB2cDeliveryType);
            object.put("gotoSettle", gotoSettle ? 1 : 0);
            object.put("shopId", DqgApplication.getShopId(DqgApplication.getAppContext()));
            object.put("storeList", storeArray);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
    }

    /**
     * Builds the order-level coupon body from a string map and a list of stores. Goods are always
     * sent as selected and not add-price, and goods whose canBuy equals 203 are skipped. data must
     * be non-empty: groupId is read from its first store, and get(0) on an empty list throws
     * IndexOutOfBoundsException, which the JSONException handler does not catch.
     */
    @NonNull
    private RequestBody buildOrderBody(Map<String, String> param, List<OrderStoreBean> data) {
        JSONObject object = new JSONObject();
        JSONArray storeArray = new JSONArray();

        try {
            Iterator storeIterator = data.iterator();

            while(storeIterator.hasNext()) {
                OrderStoreBean store = (OrderStoreBean)storeIterator.next();
                JSONObject storeObj = new JSONObject();
                List<CartGoodsBean> goodsBeans = store.getGoodsList();
                JSONArray goodsArray = new JSONArray();
                Iterator goodsIterator = goodsBeans.iterator();

                while(goodsIterator.hasNext()) {
                    CartGoodsBean goods = (CartGoodsBean)goodsIterator.next();
                    if (goods.getCanBuy() != 203) {
                        JSONObject goodsObj = new JSONObject();
                        goodsObj.put("goodsId", goods.getGoodsId());
                        goodsObj.put("skuId", goods.getSkuId());
                        goodsObj.put("num", goods.getBuyNum());
                        // Goods whose pricing method equals 391 also carry weightValue; other
                        // goods leave it out.
                        if (goods.getPricingMethod() == 391) {
                            goodsObj.put("weightValue", goods.getWeightValue());
                        }

                        goodsObj.put("isSelect", 1);
                        goodsObj.put("isAddPriceGoods", 0);
                        goodsObj.put("pluCode", goods.getPluCode());
                        // A proId or proType in param is copied onto every goods entry, as well as
                        // onto the top level further down.
                        if (param.containsKey("proId")) {
                            goodsObj.put("proId", param.get("proId"));
                        }

                        if (param.containsKey("proType")) {
                            goodsObj.put("proType", param.get("proType"));
                        }

                        goodsArray.put(goodsObj);
                    }
                }

                storeObj.put("goodsList", goodsArray);
                if (store.isPackage()) {
                    storeObj.put("isPackage", "1");
                }

                storeObj.put("storeId", store.getStoreId());
                storeObj.put("storeType", store.getStoreType());
                storeArray.put(storeObj);
            }

            // These keys are read without a containsKey check. org.json's put with a null value
            // removes the key, so an entry missing from param simply does not appear in the body.
            object.put("addressId", param.get("addressId"));
            object.put("currentDelivery", param.get("currentDelivery"));
            object.put("foodDelivery", param.get("foodDelivery"));
            object.put("goodsDelivery", param.get("goodsDelivery"));
            if (param.containsKey("couponCodeId")) {
                object.put("couponCodeId", param.get("couponCodeId"));
            }

            if (param.containsKey("couponCodeValue")) {
                object.put("couponCodeValue", param.get("couponCodeValue"));
            }

            if (param.containsKey("proId")) {
                object.put("proId", param.get("proId"));
            }

            if (param.containsKey("proType")) {
                object.put("proType", param.get("proType"));
            }

            object.put("groupId", data.get(0).getGroupId());
            object.put("shopId", param.get("shopId"));
            object.put("storeList", storeArray);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
    }

    /**
     * Posts buildOrderBody's result to the same coupon-check endpoint as checkCartCoupon. The raw
     * ResultCallback receives the ResCartBean unchanged.
     */
    public void checkOrderCoupon(Map<String, String> param, List<OrderStoreBean> data, ResultCallback callback) {
        RequestBody body = this.buildOrderBody(param, data);
        RetrofitClient.INSTANCE.create(CartApi.class).checkGoodsCouponValid(body).bind(this).enqueue(new HttpCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean resCartBean) {
                callback.onSuccess(resCartBean);
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                callback.onError(code, message, e);
            }
        });
    }

    /**
     * Builds the lightning body and posts it to the confirmLightingPay endpoint, passing the reply
     * or error through unchanged.
     */
    public void confirmLightningPay(String couponCodeId, String couponCodeValue, String currentDelivery, List<OrderStoreBean> data, ResultCallback callback) {
        RequestBody body = this.buildLightningOrderBody(couponCodeId, couponCodeValue, currentDelivery, data);
        RetrofitClient.INSTANCE.create(CartApi.class).confirmLightingPay(body).bind(this).enqueue(new HttpCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean cartBean) {
                callback.onSuccess(cartBean);
            }

            @Override
            public void onError(String errorcode, String errormsg, Throwable e) {
                callback.onError(errorcode, errormsg, e);
            }
        });
    }

    /**
     * Posts buildCouponOrderBody's result to confirmOrder. proType and proId are passed in the
     * order the builder declares, proType first; swapping them here would swap the values in the
     * body.
     */
    public void confirmOrder(String couponCodeId, String couponCodeValue, String proId, String proType, List<OrderStoreBean> data, ResultCallback callback) {
        RequestBody body = this.buildCouponOrderBody(couponCodeId, couponCodeValue, proType, proId, data);
        RetrofitClient.INSTANCE.create(CartApi.class).confirmOrder(body).bind(this).enqueue(new HttpCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean cartBean) {
                callback.onSuccess(cartBean);
            }

            @Override
            public void onError(String errorcode, String errormsg, Throwable e) {
                callback.onError(errorcode, errormsg, e);
            }
        });
    }

    /**
     * Posts to the same coupon-check endpoint again, this time with the body from
     * buildOrderTypeBody, which adds orderType only when it is neither 0 nor -1.
     */
    public void checkOrderCouponWithType(String couponCodeId, String couponCodeValue, int orderType, List<OrderStoreBean> data, ResultCallback callback) {
        RequestBody body = this.buildOrderTypeBody(couponCodeId, couponCodeValue, orderType, data);
        RetrofitClient.INSTANCE.create(CartApi.class).checkGoodsCouponValid(body).bind(this).enqueue(new HttpCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean resCartBean) {
                callback.onSuccess(resCartBean);
            }

            @Override
            public void onError(String errorcode, String errormsg, Throwable e) {
                callback.onError(errorcode, errormsg, e);
            }
        });
    }

    /**
     * Unlike buildOrderBody, each goods keeps its own add-price flag, proId and proType, and no
     * address or delivery fields are sent. groupId and shopId both come from the first store, so
     * data must be non-empty.
     */
    @NonNull
    private RequestBody buildOrderTypeBody(String couponCodeId, String couponCodeValue, int orderType, List<OrderStoreBean> data) {
        JSONObject object = new JSONObject();
        JSONArray storeArray = new JSONArray();

        try {
            Iterator storeIterator = data.iterator();

            while(storeIterator.hasNext()) {
                OrderStoreBean store = (OrderStoreBean)storeIterator.next();
                JSONObject storeObj = new JSONObject();
                List<CartGoodsBean> goodsBeans = store.getGoodsList();
                JSONArray goodsArray = new JSONArray();
                Iterator goodsIterator = goodsBeans.iterator();

                while(goodsIterator.hasNext()) {
                    CartGoodsBean goods = (CartGoodsBean)goodsIterator.next();
                    if (goods.getCanBuy() != 203) {
                        JSONObject goodsObj = new JSONObject();
                        goodsObj.put("goodsId", goods.getGoodsId());
                        goodsObj.put("skuId", goods.getSkuId());
                        goodsObj.put("num", goods.getBuyNum());
                        goodsObj.put("isSelect", 1);
                        goodsObj.put("isAddPriceGoods", goods.isAddPriceGoods() ? 1 : 0);
                        goodsObj.put("pluCode", goods.getPluCode());
                        goodsObj.put("proId", goods.getProId());
                        goodsObj.put("proType", goods.getProType());
                        goodsArray.put(goodsObj);
                    }
                }

                storeObj.put("goodsList", goodsArray);
                if (store.isPackage()) {
                    storeObj.put("isPackage", "1");
                }

                storeObj.put("storeId", store.getStoreId());
                storeObj.put("storeType", store.getStoreType());
                storeArray.put(storeObj);
            }

            object.put("storeList", storeArray);
            if (!TextUtils.isEmpty(couponCodeId)) {
                object.put("couponCodeId", couponCodeId);
            }

            if (!TextUtils.isEmpty(couponCodeValue)) {
                object.put("couponCodeValue", couponCodeValue);
            }

            // Both 0 and -1 leave orderType out. For example, 2 is sent as orderType 2, while -1
            // sends nothing.
            if (orderType != 0 && orderType != -1) {
                object.put("orderType", orderType);
            }

            object.put("groupId", data.get(0).getGroupId());
            object.put("shopId", data.get(0).getShopId());
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
    }

    /**
     * Builds the body for lightning pay. Unlike the other order builders, it filters nothing by
     * canBuy, so every goods in every store is sent. groupId and shopId come from the first store.
     */
    @NonNull
    private RequestBody buildLightningOrderBody(String couponCodeId, String couponCodeValue, String currentDelivery, List<OrderStoreBean> data) {
        JSONObject object = new JSONObject();
        JSONArray storeArray = new JSONArray();

        try {
            Iterator storeIterator = data.iterator();

            while(storeIterator.hasNext()) {
                OrderStoreBean store = (OrderStoreBean)storeIterator.next();
                JSONObject storeObj = new JSONObject();
                List<CartGoodsBean> goodsBeans = store.getGoodsList();
                JSONArray goodsArray = new JSONArray();
                Iterator goodsIterator = goodsBeans.iterator();

                while(goodsIterator.hasNext()) {
                    CartGoodsBean goods = (CartGoodsBean)goodsIterator.next();
                    JSONObject goodsObj = new JSONObject();
                    goodsObj.put("goodsId", goods.getGoodsId());
                    goodsObj.put("skuId", goods.getSkuId());
                    goodsObj.put("num", goods.getBuyNum());
                    goodsObj.put("isSelect", 1);
                    goodsObj.put("isAddPriceGoods", goods.isAddPriceGoods() ? 1 : 0);
                    goodsObj.put("pluCode", goods.getPluCode());
                    // A proId of 0 leaves out both proId and proType, so goods without a promotion
                    // send neither.
                    if (goods.getProId() != 0) {
                        goodsObj.put("proId", goods.getProId());
                        goodsObj.put("proType", goods.getProType());
                    }

                    goodsArray.put(goodsObj);
                }

                storeObj.put("goodsList", goodsArray);
                if (store.isPackage()) {
                    storeObj.put("isPackage", "1");
                }

                storeObj.put("storeId", store.getStoreId());
                storeObj.put("storeType", store.getStoreType());
                storeArray.put(storeObj);
            }

            object.put("storeList", storeArray);
            if (!TextUtils.isEmpty(couponCodeId)) {
                object.put("couponCodeId", couponCodeId);
            }

            if (!TextUtils.isEmpty(couponCodeValue)) {
                object.put("couponCodeValue", couponCodeValue);
            }

            // currentDelivery is sent under the key lightningPaymentSource, not under
            // currentDelivery.
            if (!TextUtils.isEmpty(currentDelivery)) {
                object.put("lightningPaymentSource", currentDelivery);
            }

            object.put("groupId", data.get(0).getGroupId());
            object.put("shopId", data.get(0).getShopId());
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
    }

    /**
     * Builds the confirm-order body. The given proId and proType are stamped on every goods entry
     * and on the top level, goods whose canBuy equals 203 are skipped, and the address comes from
     * getAddressId. No shopId is sent, and groupId comes from the first store.
     */
    @NonNull
    private RequestBody buildCouponOrderBody(String couponCodeId, String couponCodeValue, String proType, String proId, List<OrderStoreBean> data) {
        JSONObject object = new JSONObject();
        JSONArray storeArray = new JSONArray();

        try {
            Iterator storeIterator = data.iterator();

            while(storeIterator.hasNext()) {
                OrderStoreBean store = (OrderStoreBean)storeIterator.next();
                JSONObject storeObj = new JSONObject();
                List<CartGoodsBean> goodsBeans = store.getGoodsList();
                JSONArray goodsArray = new JSONArray();
                Iterator goodsIterator = goodsBeans.iterator();

                while(goodsIterator.hasNext()) {
                    CartGoodsBean goods = (CartGoodsBean)goodsIterator.next();
                    if (goods.getCanBuy() != 203) {
                        JSONObject goodsObj = new JSONObject();
                        goodsObj.put("goodsId", goods.getGoodsId());
                        goodsObj.put("skuId", goods.getSkuId());
                        goodsObj.put("num", goods.getBuyNum());
                        if (goods.getPricingMethod() == 391) {
                            goodsObj.put("weightValue", goods.getWeightValue());
                        }

                        goodsObj.put("isSelect", 1);
                        goodsObj.put("isAddPriceGoods", 0);
                        goodsObj.put("pluCode", goods.getPluCode());
                        goodsObj.put("proId", proId);
                        goodsObj.put("proType", proType);
                        goodsArray.put(goodsObj);
                    }
                }

                storeObj.put("goodsList", goodsArray);
                if (store.isPackage()) {
                    storeObj.put("isPackage", "1");
                }

                storeObj.put("storeId", store.getStoreId());
                storeObj.put("storeType", store.getStoreType());
                storeArray.put(storeObj);
            }

            object.put("addressId", this.getAddressId());
            // The coupon fields are put without an emptiness check: a null value removes the key,
            // while an empty string is sent as "".
            object.put("couponCodeId", couponCodeId);
            object.put("couponCodeValue", couponCodeValue);
            object.put("proId", proId);
            object.put("proType", proType);
            object.put("groupId", data.get(0).getGroupId());
            object.put("storeList", storeArray);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
    }

    /**
     * Requests one page of usually-bought goods. GoodsConverter turns the store-level reply into a
     * GoodsBean list before it reaches the callback, while errors pass through unchanged.
     */
    public void fetchUsuallyBoughtGoods(int page, int pageSize, final ResultCallback<List<GoodsBean>> callback) {
        RetrofitClient.INSTANCE.create(CartApi.class).getUsuallyBuyList(page, pageSize).bind(this).enqueue(new HttpCallback<List<GoodsStoreBean>>() {
            @Override
            public void onSuccess(List<GoodsStoreBean> goodsBeans) {
                List<GoodsBean> beans = GoodsConverter.toGoodsBeanList(goodsBeans);
                callback.onSuccess(beans);
            }

            @Override
            public void onError(String errorcode, String errormsg, Throwable e) {
                callback.onError(errorcode, errormsg, e);
            }
        });
    }
}
