/*
 * Wraps value-card, card-pack and home recommendation endpoints as asynchronous calls. Each call
 * creates a service proxy from RetrofitClient.INSTANCE, binds it to this model, enqueues it and
 * forwards success or error to a ResultCallback. Most methods pass their arguments straight
 * through, while the two validation methods build a JSON cart body through private builders and
 * post it to validateGoodsCoupon. Both builders produce one store holding one goods entry, so a
 * request always describes a single item. A JSONException while building becomes an
 * IllegalArgumentException, thrown synchronously to the caller before any request is made.
 */
package com.zalnevo.app.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.app.network.callback.HttpCallback;
import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.BuyCardHistoryBean;
import com.zalnevo.c.model.data.entity.BuyCardListBean;
import com.zalnevo.c.model.data.entity.BuyCardRecommendBean;
import com.zalnevo.c.model.data.entity.CardGoodsInfoBean;
import com.zalnevo.c.model.data.entity.CardPackageBean;
import com.zalnevo.c.model.data.entity.CardShareInfoBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.model.data.entity.OrderCreatedBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.network.api.HomeApi;
import com.zalnevo.c.network.api.ValueCardService;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyCardModel extends CancelableBaseModel {

    /**
     * Returns the same CardPackageBean shape as loadHistoryCardPackages; only the endpoint
     * differs, getMyCardPack here and getHistoryCardPack there.
     */
    public void loadCardPackages(final ResultCallback<CardPackageBean> callback) {
        RetrofitClient.INSTANCE.create(ValueCardService.class)
                .getMyCardPack()
                .bind(this)
                .enqueue(new HttpCallback<CardPackageBean>() {
                    @Override public void onSuccess(CardPackageBean cardPackageBean) {
                        callback.onSuccess(cardPackageBean);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    public void loadHistoryCardPackages(final ResultCallback<CardPackageBean> callback) {
        RetrofitClient.INSTANCE.create(ValueCardService.class)
                .getHistoryCardPack()
                .bind(this)
                .enqueue(new HttpCallback<CardPackageBean>() {
                    @Override public void onSuccess(CardPackageBean cardPackageBean) {
                        callback.onSuccess(cardPackageBean);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * This calls getMyValueCardConsumeLog for valueCardCode. The untyped callback receives the raw
     * result.
     */
    public void loadConsumeLog(String valueCardCode, final ResultCallback callback) {
        RetrofitClient.INSTANCE.create(ValueCardService.class)
                .getMyValueCardConsumeLog(valueCardCode)
                .bind(this)
                .enqueue(new HttpCallback() {
                    @Override public void onSuccess(Object o) {
                        callback.onSuccess(o);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * This sends card password and number to bindValueCard.
     */
    public void bindValueCard(String cardPwd, String cardNumber, final ResultCallback callback) {
        RetrofitClient.INSTANCE.create(ValueCardService.class)
                .bindValueCard(cardPwd, cardNumber)
                .bind(this)
                .enqueue(new HttpCallback() {
                    @Override public void onSuccess(Object o) {
                        callback.onSuccess(o);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * page and rows are forwarded as ints without bounds checks, and the untyped callback gets the
     * raw result.
     */
    public void loadBalanceLogs(int page, int rows, final ResultCallback callback) {
        RetrofitClient.INSTANCE.create(ValueCardService.class)
                .getMyBalanceLog(page, rows)
                .bind(this)
                .enqueue(new HttpCallback() {
                    @Override public void onSuccess(Object o) {
                        callback.onSuccess(o);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * The HttpCallback is typed to List<BuyCardListBean>, but the raw ResultCallback lets that
     * list reach the caller without generic checks.
     */
    public void loadBuyCardList(String shopId, final ResultCallback callback) {
        RetrofitClient.INSTANCE.create(ValueCardService.class)
                .getStoredValueCards(shopId)
                .bind(this)
                .enqueue(new HttpCallback<List<BuyCardListBean>>() {
                    @Override public void onSuccess(List<BuyCardListBean> beens) {
                        callback.onSuccess(beens);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * The card bean is the request body for createSpecialOrder, and the resulting OrderCreatedBean
     * goes to the raw callback.
     */
    public void createCardOrder(CardGoodsInfoBean cardBean, final ResultCallback callback) {
        RetrofitClient.INSTANCE.create(ValueCardService.class)
                .createSpecialOrder(cardBean)
                .bind(this)
                .enqueue(new HttpCallback<OrderCreatedBean>() {
                    @Override public void onSuccess(OrderCreatedBean orderCreatedBean) {
                        callback.onSuccess(orderCreatedBean);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * The third argument of recommendListByChannel is the fixed value 20, so callers choose only
     * channelType and shopId.
     */
    public void loadHomeSections(int channelType, String shopId, final ResultCallback<List<HomeSectionBean>> callback) {
        RetrofitClient.INSTANCE.create(HomeApi.class)
                .recommendListByChannel(channelType, shopId, 20)
                .bind(this)
                .enqueue(new HttpCallback<List<HomeSectionBean>>() {
                    @Override public void onSuccess(List<HomeSectionBean> homeSectionBeen) {
                        callback.onSuccess(homeSectionBeen);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    public void validateGoodsCoupon(GoodsBean goodsBean, String goodsCoupon, String goodsCouponValue, final ResultCallback<ResCartBean> callback) {
        // The body is built before the service proxy exists, so an IllegalArgumentException from
        // the builder leaves the call unsent and the callback never invoked.
        RequestBody requestBody = buildCartRequest(goodsBean, goodsCoupon, goodsCouponValue);
        RetrofitClient.INSTANCE.create(ValueCardService.class)
                .validateGoodsCoupon(requestBody)
                .bind(this)
                .enqueue(new HttpCallback<ResCartBean>() {
                    @Override public void onSuccess(ResCartBean resCartBean) {
                        callback.onSuccess(resCartBean);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * Uses the same endpoint as validateGoodsCoupon but never sends coupon fields.
     */
    public void validateGoods(GoodsBean goodsBean, boolean withStoreId, final ResultCallback<ResCartBean> callback) {
        // withStoreId decides whether the store's id or 0 is sent. When it is false, getStore() is
        // never read, so the bean may lack a store.
        RequestBody requestBody = buildStoreCartRequest(goodsBean, withStoreId);
        RetrofitClient.INSTANCE.create(ValueCardService.class)
                .validateGoodsCoupon(requestBody)
                .bind(this)
                .enqueue(new HttpCallback<ResCartBean>() {
                    @Override public void onSuccess(ResCartBean resCartBean) {
                        callback.onSuccess(resCartBean);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * Builds the JSON cart body {couponCodeId?, couponCodeValue?, storeList: [{goodsList: [goods],
     * storeId, storeType}]} from one goods bean. For example, goodsId 5, skuId 7, buy number 2, no
     * promotion, an empty coupon and coupon value "10" give
     * {"couponCodeValue":"10","storeList":[{"goodsList":[{"goodsId":5,"skuId":7,"num":2,"isSelect":1,"isAddPriceGoods":0}],"storeId":…,"storeType":…}]},
     * with both store fields copied from getStore().
     */
    private RequestBody buildCartRequest(GoodsBean goodsBean, String goodsCoupon, String goodsCouponValue) {
        JSONObject requestJsonObject = new JSONObject();
        JSONArray storeArray = new JSONArray();
        try {
            JSONObject storeJsonObject = new JSONObject();
            JSONArray goodsArray = new JSONArray();
            JSONObject goodsJsonObject = new JSONObject();
            goodsJsonObject.put("goodsId", goodsBean.getGoodsId());
            goodsJsonObject.put("skuId", goodsBean.getSkuId());
            goodsJsonObject.put("num", goodsBean.getBuyNum());
            // These two flags are fixed at 1 and 0 for every request this builder makes, and
            // nothing in the bean changes them.
            goodsJsonObject.put("isSelect", 1);
            goodsJsonObject.put("isAddPriceGoods", 0);
            // Only the first promotion is used. A null list, an empty list or a null first entry
            // leaves proId and proType out of the goods object entirely rather than sending nulls.
            if (goodsBean.getPromotionList() != null && goodsBean.getPromotionList().size() > 0 && goodsBean.getPromotionList().get(0) != null) {
                goodsJsonObject.put("proId", goodsBean.getPromotionList().get(0).getProId());
                goodsJsonObject.put("proType", goodsBean.getPromotionList().get(0).getProType());
            }
            goodsArray.put(goodsJsonObject);
            storeJsonObject.put("goodsList", goodsArray);
            // getStore() must not be null here. A null store raises NullPointerException, which
            // the JSONException handler below does not catch, so it reaches the caller of
            // validateGoodsCoupon.
            storeJsonObject.put("storeId", goodsBean.getStore().getStoreId());
            storeJsonObject.put("storeType", goodsBean.getStore().getStoreType());
            storeArray.put(storeJsonObject);
            // TextUtils.isEmpty treats null and the empty string alike, so each coupon field is
            // omitted rather than sent blank. The two are checked separately, so one can be sent
            // without the other.
            if (!TextUtils.isEmpty(goodsCoupon))
                requestJsonObject.put("couponCodeId", goodsCoupon);
            if (!TextUtils.isEmpty(goodsCouponValue))
                requestJsonObject.put("couponCodeValue", goodsCouponValue);
            requestJsonObject.put("storeList", storeArray);
        } catch (JSONException e) {
            e.printStackTrace();
            // The checked JSONException is wrapped as an unchecked IllegalArgumentException with
            // the original as its cause, so callers need no throws clause; the stack trace is
            // printed first.
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }
        // The body is the compact toString form of the object, labelled application/json with
        // UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJsonObject.toString());
        return body;
    }

    /**
     * Builds the same goods entry as buildCartRequest, but never adds coupon fields and fixes
     * storeType at 0.
     */
    @NonNull private RequestBody buildStoreCartRequest(GoodsBean goodsBean, boolean withStoreId) {
        JSONObject requestJsonObject = new JSONObject();
        JSONArray storeArray = new JSONArray();
        try {
            JSONObject storeJsonObject = new JSONObject();
            JSONArray goodsArray = new JSONArray();
            JSONObject goodsJsonObject = new JSONObject();
            goodsJsonObject.put("goodsId", goodsBean.getGoodsId());
            goodsJsonObject.put("skuId", goodsBean.getSkuId());
            goodsJsonObject.put("num", goodsBean.getBuyNum());
            goodsJsonObject.put("isSelect", 1);
            goodsJsonObject.put("isAddPriceGoods", 0);
            // As in buildCartRequest, only a non-null first promotion contributes proId and
            // proType.
            if (goodsBean.getPromotionList() != null && goodsBean.getPromotionList().size() > 0 && goodsBean.getPromotionList().get(0) != null) {
                goodsJsonObject.put("proId", goodsBean.getPromotionList().get(0).getProId());
                goodsJsonObject.put("proType", goodsBean.getPromotionList().get(0).getProType());
            }
            goodsArray.put(goodsJsonObject);
            storeJsonObject.put("goodsList", goodsArray);
            // without a store the request uses storeId 0
            if (withStoreId)
                storeJsonObject.put("storeId", goodsBean.getStore().getStoreId());
            else
                storeJsonObject.put("storeId", 0);
            // storeType is 0 in both branches, unlike buildCartRequest, which copies the store's
            // own type.
            storeJsonObject.put("storeType", 0);
            storeArray.put(storeJsonObject);
            requestJsonObject.put("storeList", storeArray);
        } catch (JSONException e) {
            e.printStackTrace();
            // Failures are wrapped the same way as in buildCartRequest, so validateGoods also
            // throws before any request is sent.
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJsonObject.toString());
        return body;
    }

    /**
     * getRecommendedCardList takes no arguments, and the BuyCardRecommendBean is forwarded as
     * received.
     */
    public void loadRecommendCards(final ResultCallback<BuyCardRecommendBean> callback) {
        RetrofitClient.INSTANCE.create(ValueCardService.class)
                .getRecommendedCardList()
                .bind(this)
                .enqueue(new HttpCallback<BuyCardRecommendBean>() {
                    @Override public void onSuccess(BuyCardRecommendBean buyCardRecommendBean) {
                        callback.onSuccess(buyCardRecommendBean);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * Builds the query map for getOrderValueCardHistoryByMap, turning page and rows into decimal
     * strings. For example, orderId "A1", page 2, rows 10 and an empty goodsNum give {orderId=A1,
     * page=2, rows=10} with no goodsNum key. The initial capacity of 4 is sized for the four keys
     * the map can hold. A null orderId is stored as a null value, since HashMap accepts one.
     */
    public void loadCardOrderRecords(String orderId, int page, int rows, String goodsNum, final ResultCallback callback) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("orderId", orderId);
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));
        // goodsNum is sent only when it is non-empty.
        if(!StringUtils.isEmpty((CharSequence) goodsNum))
            map.put("goodsNum", goodsNum);
        RetrofitClient.INSTANCE.create(ValueCardService.class)
                .getOrderValueCardHistoryByMap(map)
                .bind(this)
                .enqueue(new HttpCallback<List<BuyCardHistoryBean>>() {
                    // The typed history list reaches the raw callback unchanged.
                    @Override public void onSuccess(List<BuyCardHistoryBean> buyCardHistoryBeen) {
                        callback.onSuccess(buyCardHistoryBeen);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * orderId and valueCardCode go to bindValueCardFromOrder in that order, and the raw result is
     * forwarded.
     */
    public void bindValueCardFromOrder(String orderId, String valueCardCode, final ResultCallback callback) {
        RetrofitClient.INSTANCE.create(ValueCardService.class)
                .bindValueCardFromOrder(orderId, valueCardCode)
                .bind(this)
                .enqueue(new HttpCallback() {
                    @Override public void onSuccess(Object o) {
                        callback.onSuccess(o);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * path, valueCardCode and shareChannel are forwarded unchanged, and the CardShareInfoBean
     * reaches the raw callback with no typed guarantee.
     */
    public void loadCardShareInfo(String path, String valueCardCode, int shareChannel, final ResultCallback callback) {
        RetrofitClient.INSTANCE.create(ValueCardService.class)
                .getValueCardShare(path, valueCardCode, shareChannel)
                .bind(this)
                .enqueue(new HttpCallback<CardShareInfoBean>() {
                    @Override public void onSuccess(CardShareInfoBean cardShareInfoBean) {
                        callback.onSuccess(cardShareInfoBean);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }
}
