/*
 * Sends cart and checkout requests through OrderCartApi: barcode and SKU lookups, a checkout
 * check, a cart refresh and an order verification by location. Each public method creates the API
 * proxy from RetrofitClient.INSTANCE, binds the call to this CancelableBaseModel and enqueues it
 * with an HttpCallback. That callback hands the success data, or the error code, message and
 * throwable, to the caller's ResultCallback unchanged. checkCart and updateCart first turn their
 * beans into JSON bodies through the private builders; a JSONException there becomes an
 * IllegalArgumentException thrown from the public method before any request is made. The methods
 * keep no state of their own, so they can be called in any order.
 */
package com.zalnevo.app.model;

import android.support.annotation.NonNull;

import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.model.data.entity.ScanGoodsBean;
import com.zalnevo.c.model.data.entity.VerificationOrderBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.c.network.api.OrderCartApi;
import com.zalnevo.app.network.callback.HttpCallback;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartModel extends CancelableBaseModel {

    /**
     * 扫描条形码获取查询商品信息
     */
    public void getScanGoods(String code, final ResultCallback<ScanGoodsBean> callback) {
        // The second argument is fixed at 1 here, so callers of getScanGoods cannot send any other
        // value for it.
        RetrofitClient.INSTANCE.create(OrderCartApi.class).queryScanCode(code, 1)
                .bind(this)
                .enqueue(new HttpCallback<ScanGoodsBean>() {
                    @Override
                    public void onSuccess(ScanGoodsBean goodsBean) {
                        callback.onSuccess(goodsBean);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        callback.onError(errorCode, errorMessage, e);
                    }
                });
    }

    /**
     * 活动商品
     */
    public void getScanGoodsSku(String skuId, final ResultCallback<ScanGoodsBean> callback) {
        // Same flow as getScanGoods, but keyed by skuId and sent to queryScanCodeV3, again with
        // the second argument fixed at 1.
        RetrofitClient.INSTANCE.create(OrderCartApi.class).queryScanCodeV3(skuId, 1)
                .bind(this)
                .enqueue(new HttpCallback<ScanGoodsBean>() {
                    @Override
                    public void onSuccess(ScanGoodsBean goodsBean) {
                        callback.onSuccess(goodsBean);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        callback.onError(errorCode, errorMessage, e);
                    }
                });
    }

    /**
     * 结算页校验
     */
    public void checkCart(List<OrderStoreBean> orderStoreBeans, final ResultCallback<ResCartBean> callback) {
        // The body is built before the call is created, so orderStoreBeans and every store's goods
        // list must be non-null: the builder iterates both without a guard and would throw
        // NullPointerException here.
        RequestBody body = buildCartCheckBody(orderStoreBeans);
        // The check sends store-grouped goods to lightingPay, while updateCart sends a flat goods
        // list to lightingPayV2.
        RetrofitClient.INSTANCE.create(OrderCartApi.class).lightingPay(body)
                .bind(this)
                .enqueue(new HttpCallback<ResCartBean>() {
                    @Override
                    public void onSuccess(ResCartBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        callback.onError(errorCode, errorMessage, e);
                    }
                });
    }

    /**
     * 加载购物车商品
     */
    public void updateCart(List<CartGoodsBean> cartGoodsBeans, CartGoodsBean newGoods, final ResultCallback<ResCartBean> callback) {
        // Here a null or empty cartGoodsBeans is allowed and a null newGoods becomes an empty JSON
        // object, so missing input does not stop the request.
        RequestBody body = buildCartUpdateBody(cartGoodsBeans, newGoods);
        RetrofitClient.INSTANCE.create(OrderCartApi.class).lightingPayV2(body)
                .bind(this)
                .enqueue(new HttpCallback<ResCartBean>() {
                    @Override
                    public void onSuccess(ResCartBean resCartBean) {
                        callback.onSuccess(resCartBean);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        callback.onError(errorCode, errorMessage, e);
                    }
                });
    }

    /**
     * Produces {"goodsList":[...],"newGoods":{...}}; with two cart beans and one new bean,
     * goodsList holds two item objects from buildGoodsJson and newGoods holds a third.
     */
    @NonNull
    private RequestBody buildCartUpdateBody(List<CartGoodsBean> cartGoodsBeans, CartGoodsBean newGoods) {
        final JSONObject jsonObject = new JSONObject();
        try {

            JSONArray goodsList = new JSONArray();
            // A null or empty list still writes the goodsList key, as an empty array, so the
            // server always receives it.
            if (cartGoodsBeans != null && !cartGoodsBeans.isEmpty()) {
                for (CartGoodsBean bean : cartGoodsBeans) {
                    JSONObject jsonGoods = buildGoodsJson(bean);
                    goodsList.put(jsonGoods);
                }
            }

            jsonObject.put("goodsList", goodsList);

            jsonObject.put("newGoods", buildGoodsJson(newGoods));

        } catch (JSONException e) {
            e.printStackTrace();
            // The stack trace is printed, then the checked exception is rethrown unchecked, so
            // updateCart needs no throws clause and its callers see IllegalArgumentException.
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
    }

    /**
     * Serializes one cart item for updateCart; a null bean yields an empty object rather than an
     * exception. buildCartCheckBody writes the same item fields inline, minus storeId and
     * storeType, so a change here does not reach the check request.
     */
    @NonNull
    private JSONObject buildGoodsJson(CartGoodsBean bean) throws JSONException {
        JSONObject jsonGoods = new JSONObject();
        if (bean != null) {
            jsonGoods.put("storeId", bean.getStoreId());
            jsonGoods.put("storeType", bean.getStoreType());
            jsonGoods.put("goodsId", bean.getGoodsId());
            jsonGoods.put("skuId", bean.getSkuId());
            jsonGoods.put("num", bean.getBuyNum());
            // isSelect is written as 1 for every item, whatever the bean holds.
            jsonGoods.put("isSelect", 1);//是否选中
            jsonGoods.put("isAddPriceGoods", bean.isAddPriceGoods() ? 1 : 0);//是否加价购商品
            jsonGoods.put("pluCode",bean.getPluCode());
            // Promotion fields come from one of two sources: an add-price item uses its own proId
            // and proType, and any other item uses its selected promotion. For example, an
            // ordinary item with no selected promotion gets no proId or proType keys at all.
            if (bean.isAddPriceGoods()) {
                jsonGoods.put("proId", bean.getProId());//该商品参与的促销id（如果有）
                jsonGoods.put("proType", bean.getProType());//该商品参与的促销类型（如果有）
            } else {
                if (bean.getSelectedPromotionBean() != null) {
                    jsonGoods.put("proId", bean.getSelectedPromotionBean().getProId());//该商品参与的促销id（如果有）
                    jsonGoods.put("proType", bean.getSelectedPromotionBean().getProType());//该商品参与的促销类型（如果有）
                }
            }
        }
        return jsonGoods;
    }

    /**
     * Groups goods by store into {"storeList":[{"goodsList":[...],"storeId","storeType","groupId",
     * optional "isPackage"}]}; an empty store list gives {"storeList":[]}.
     */
    @NonNull
    private RequestBody buildCartCheckBody(List<OrderStoreBean> orderStoreBeans) {
        final JSONObject jsonObject = new JSONObject();
        JSONArray jArr = new JSONArray();
        try {
            for (OrderStoreBean s : orderStoreBeans) {
                JSONObject json = new JSONObject();
                List<CartGoodsBean> goodsList = s.getGoodsList();
                JSONArray goodsListJson = new JSONArray();
                // Items are serialized inline with the same rules as buildGoodsJson, but the store
                // fields are written once per store instead of once per item.
                for (CartGoodsBean b : goodsList) {
                    final JSONObject goodsJson = new JSONObject();
                    goodsJson.put("goodsId", b.getGoodsId());
                    goodsJson.put("skuId", b.getSkuId());
                    goodsJson.put("num", b.getBuyNum());
                    goodsJson.put("isSelect", 1);//是否选中
                    goodsJson.put("isAddPriceGoods", b.isAddPriceGoods() ? 1 : 0);//是否加价购商品
                    goodsJson.put("pluCode",b.getPluCode());
                    if (b.isAddPriceGoods()) {
                        goodsJson.put("proId", b.getProId());//该商品参与的促销id（如果有）
                        goodsJson.put("proType", b.getProType());//该商品参与的促销类型（如果有）
                    } else {
                        if (b.getSelectedPromotionBean() != null) {
                            goodsJson.put("proId", b.getSelectedPromotionBean().getProId());//该商品参与的促销id（如果有）
                            goodsJson.put("proType", b.getSelectedPromotionBean().getProType());//该商品参与的促销类型（如果有）
                        }
                    }
                    goodsListJson.put(goodsJson);
                }
                json.put("goodsList", goodsListJson);

                // isPackage is only written when true, and then as the string "1", not a number;
                // for other stores the key is absent.
                if (s.isPackage()) {
                    json.put("isPackage", "1");//是否为散装称重商品
                }
                json.put("storeId", s.getStoreId());//门店id
                json.put("storeType", s.getStoreType());//门店种类
                json.put("groupId", s.getGroupId());//分组标识
                jArr.put(json);
            }
            jsonObject.put("storeList", jArr);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
    }

    public void getVerificationOrder(double longitude, double latitude, final ResultCallback<VerificationOrderBean> callback) {
        // Longitude and latitude go to verificationOrder unchanged and in that order; nothing here
        // checks their ranges.
        RetrofitClient.INSTANCE.create(OrderCartApi.class).verificationOrder(longitude, latitude)
                .bind(this).enqueue(new HttpCallback<VerificationOrderBean>() {
            @Override
            public void onSuccess(VerificationOrderBean verificationOrderBean) {
                callback.onSuccess(verificationOrderBean);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable e) {
                callback.onError(errorCode, errorMessage, e);
            }
        });
    }
}
