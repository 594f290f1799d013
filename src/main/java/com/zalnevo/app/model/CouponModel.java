/*
 * Sends coupon requests through CouponApi: listing the member's coupons by status, redeeming a
 * password coupon, finding coupons usable for an order being placed, checking and drawing the
 * new-member coupon, listing coupons by order and loading coupon details. Every public method
 * creates the API proxy from RetrofitClient.INSTANCE, binds the call to this CancelableBaseModel
 * and forwards the HttpCallback result or error to the caller's ResultCallback unchanged. Only
 * getCouponsForOrder builds a body: buildCouponRequestBody turns stores and their goods into JSON
 * before the request exists, and a JSONException there is rethrown as IllegalArgumentException.
 */
package com.zalnevo.app.model;

import android.support.annotation.NonNull;

import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.CouponBean;
import com.zalnevo.c.model.data.entity.IsDrawnCouponBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.c.network.api.CouponApi;
import com.zalnevo.app.network.callback.HttpCallback;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponModel extends CancelableBaseModel {

    /**
     * 可用优惠券
     */
    public void getCouponList(int couponStatus, final ResultCallback<List<CouponBean>> callback) {
        // couponStatus goes to couponList as given; this method adds no range check.
        RetrofitClient.INSTANCE.create(CouponApi.class).couponList(couponStatus)
                .bind(this)
                .enqueue(new HttpCallback<List<CouponBean>>() {
                    @Override
                    public void onSuccess(List<CouponBean> couponBeans) {
                        callback.onSuccess(couponBeans);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        callback.onError(errorCode, errorMessage, e);
                    }
                });
    }

    /**
     * 添加优惠券
     */
    public void drawPasswordCoupon(String password, final ResultCallback callback) {
        // The password string is sent as entered, with no trimming, and the result arrives untyped
        // through a raw HttpCallback.
        RetrofitClient.INSTANCE.create(CouponApi.class).drawPasswdCoupon(password)
                .bind(this)
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess(o);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        callback.onError(errorCode, errorMessage, e);
                    }
                });
    }

    /**
     * 订单下单优惠券列表
     */
    public void getCouponsForOrder(String freight, String proFreight, int quickPass,
                                   boolean proOrder,List<OrderStoreBean> list,
                                   final ResultCallback<List<CouponBean>> callback) {
        // list and every store's goods list must be non-null, because the builder iterates them
        // unguarded and would throw NullPointerException before the request is created.
        RequestBody body = buildCouponRequestBody(freight
                , proFreight, quickPass, proOrder, list);
        RetrofitClient.INSTANCE.create(CouponApi.class).usableCouponList(body)
                .bind(this)
                .enqueue(new HttpCallback<List<CouponBean>>() {
                    @Override
                    public void onSuccess(List<CouponBean> couponBeens) {
                        callback.onSuccess(couponBeens);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        callback.onError(errorCode, errorMessage, e);
                    }
                });
    }

    /**
     * Produces {"storeInputList":[{storeId, storeType, shopId, goodsInputList}], freight,
     * proFreight, quickPass, proOrder}. freight and proFreight stay JSON strings, quickPass is a
     * number and proOrder a JSON boolean, unlike isMember, which is sent as 1 or 0.
     */
    @NonNull
    private RequestBody buildCouponRequestBody(String freight, String proFreight, int quickPass, boolean proOrder, List<OrderStoreBean> list) {
        final JSONObject jsonObject = new JSONObject();
        JSONArray orderList = new JSONArray();
        try {
            for (OrderStoreBean s: list) {
                JSONObject json = new JSONObject();
                json.put("storeId",s.getStoreId());
                json.put("storeType",s.getStoreType());
                json.put("shopId",s.getShopId());
                List<CartGoodsBean> goodsList = s.getGoodsList();
                JSONArray goodsListJson = new JSONArray();
                for (CartGoodsBean b : goodsList) {
                    // Items whose canBuy value is 203 are left out, but their store entry is still
                    // sent; a store whose items all match gets an empty goodsInputList.
                    if(b.getCanBuy() == 203) continue;
                    final JSONObject goodsJson = new JSONObject();
                    goodsJson.put("buyCount", b.getBuyNum());
                    goodsJson.put("goodsId", b.getGoodsId());
                    goodsJson.put("goodsSkuId", b.getSkuId());
                    // A proId of 0 means no promotion fields: with proId 0 neither proId nor
                    // proType is written, and with any other value both are. This differs from
                    // CartModel, which picks promotion fields by the add-price flag.
                    if (b.getProId()!=0){
                        goodsJson.put("proId", b.getProId());
                        goodsJson.put("proType", b.getProType());
                    }
                    // The total price is sent as its String.valueOf text rather than as a JSON
                    // number.
                    goodsJson.put("goodsTotalPrice", String.valueOf(b.getGoodsTotalPrice()));
                    // isMember becomes 1 or 0, while useDiscountCode is copied as the bean returns
                    // it.
                    goodsJson.put("isMember", b.isMember() ? 1 : 0);
                    goodsJson.put("useDiscountCode", b.getUseDiscountCode());
                    goodsListJson.put(goodsJson);
                }
                json.put("goodsInputList",goodsListJson);
                orderList.put(json);
            }
            // These top-level keys are written after the loop, so an empty store list still sends
            // freight, proFreight, quickPass and proOrder along with an empty storeInputList.
            jsonObject.put("storeInputList",orderList);
            jsonObject.put("freight", freight);
            jsonObject.put("proFreight", proFreight);
            jsonObject.put("quickPass", quickPass);
            jsonObject.put("proOrder", proOrder);

        } catch (JSONException e) {
            e.printStackTrace();
            // The stack trace is printed before the checked exception is rethrown unchecked, so
            // getCouponsForOrder needs no throws clause.
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
    }

    /**
     * 判断是否领取过新人优惠券
     */
    public void getIsDrawnCoupon(final ResultCallback<IsDrawnCouponBean> callback) {
        // isDrawnNewMember takes no arguments from this method, and the result arrives typed as
        // IsDrawnCouponBean.
        RetrofitClient.INSTANCE.create(CouponApi.class).isDrawnNewMember()
                .bind(this)
                .enqueue(new HttpCallback<IsDrawnCouponBean>() {
                    @Override
                    public void onSuccess(IsDrawnCouponBean isDrawnCouponBean) {
                        callback.onSuccess(isDrawnCouponBean);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        callback.onError(errorCode, errorMessage, e);
                    }
                });
    }

    /**
     * 领取优惠券
     */
    public void receiveCoupon(final ResultCallback callback) {
        // Draws the new-member coupon through drawNewMember; nothing here checks getIsDrawnCoupon
        // first, so any ordering between the two calls is up to the caller.
        RetrofitClient.INSTANCE.create(CouponApi.class).drawNewMember()
                .bind(this)
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess(o);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        callback.onError(errorCode, errorMessage, e);
                    }
                });
    }

    /**
     * 按照订单获取优惠券
     */
    public void getCouponsByOrder(String orderId, final ResultCallback<List<CouponBean>> callback) {
        // orderId is passed through as given, and the coupon list for that order reaches the
        // caller unchanged.
        RetrofitClient.INSTANCE.create(CouponApi.class).queryCouponListByOrderId(orderId)
                .bind(this)
                .enqueue(new HttpCallback<List<CouponBean>>() {
                    @Override
                    public void onSuccess(List<CouponBean> couponBeen) {
                        callback.onSuccess(couponBeen);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        callback.onError(errorCode, errorMessage, e);
                    }
                });
    }

    /**
     * 优惠券详情
     */
    @Deprecated
    public void getCoupon(int codeId, int templateId, final ResultCallback<CouponBean> callback) {
        // Marked @Deprecated and calls couponDetail, whereas getCouponItem takes the same codeId
        // and templateId and calls queryCouponDetail.
        RetrofitClient.INSTANCE.create(CouponApi.class).couponDetail(codeId, templateId)
                .bind(this)
                .enqueue(new HttpCallback<CouponBean>() {
                    @Override
                    public void onSuccess(CouponBean couponBean) {
                        callback.onSuccess(couponBean);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        callback.onError(errorCode, errorMessage, e);
                    }
                });
    }

    /**
     * 优惠券详情
     */
    public void getCouponItem(int codeId, int templateId, final ResultCallback<CouponBean> callback) {
        // Takes the same arguments and returns the same result type as getCoupon, but sends the
        // request to queryCouponDetail.
        RetrofitClient.INSTANCE.create(CouponApi.class).queryCouponDetail(codeId, templateId)
                .bind(this)
                .enqueue(new HttpCallback<CouponBean>() {
                    @Override
                    public void onSuccess(CouponBean couponBean) {
                        callback.onSuccess(couponBean);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable e) {
                        callback.onError(errorCode, errorMessage, e);
                    }
                });
    }
}
