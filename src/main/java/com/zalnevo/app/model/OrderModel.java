/*
 * Serves as the order data layer: each public method builds request data, calls one OrderApi
 * endpoint obtained from RetrofitClient.INSTANCE, binds the call with bind(this), enqueues it, and
 * relays the outcome to the caller's callback. The five order-creating methods all send a body
 * from buildOrderBody, which turns a needInfo map of top-level string values and a list of
 * OrderStoreBean into one JSON document. The remaining methods send a map, a bean or plain
 * arguments, and mostly pass the reply through unchanged; cancelOrder and confirmReceived instead
 * hand on only the reply's message string. The class holds no fields of its own, so its methods
 * need no particular call order.
 */
package com.zalnevo.app.model;

import android.text.TextUtils;

import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.GetLogisticsInfoBean;
import com.zalnevo.c.model.data.entity.GoodsCouponBean;
import com.zalnevo.c.model.data.entity.InvoiceBean;
import com.zalnevo.c.model.data.entity.LogisticsInfoBean;
import com.zalnevo.c.model.data.entity.LogisticsListBean;
import com.zalnevo.c.model.data.entity.MyOrderBean;
import com.zalnevo.c.model.data.entity.OnlyMessageBean;
import com.zalnevo.c.model.data.entity.OrderCreatedBean;
import com.zalnevo.c.model.data.entity.OrderDrawBean;
import com.zalnevo.c.model.data.entity.OrderInfoBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.model.data.entity.ScoreOrderTimeBean;
import com.zalnevo.c.model.data.entity.ShareRedBagBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.app.network.callback.HttpCallback;
import com.zalnevo.c.network.api.OrderApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderModel extends CancelableBaseModel {

    /**
     * 提交订单接口
     */
    public void createOrder(Map<String, String> needInfo,List<OrderStoreBean> cartStoreList, final ResultCallback<OrderCreatedBean> callback) {
        // A new OrderApi is created on every call, as in each method here; the four create methods
        // send the same body shape from buildOrderBody and differ only in the OrderApi endpoint
        // they call.
        OrderApi orderCreateApi = RetrofitClient.INSTANCE.create(OrderApi.class);
        orderCreateApi.createOrder(buildOrderBody(needInfo,cartStoreList)).bind(this).enqueue(new HttpCallback<OrderCreatedBean>() {
            @Override
            public void onSuccess(OrderCreatedBean entity) {
                // Success and failure are forwarded untouched, so the caller's ResultCallback sees
                // the server's entity, or its code, message and throwable, as received.
                callback.onSuccess(entity);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable e) {
                callback.onError(errorCode, errorMessage, e);
            }
        });
    }

    /**
     * 提交海淘订单接口
     */
    public void createGlobalOrder(Map<String, String> needInfo,List<OrderStoreBean> cartStoreList, final ResultCallback<OrderCreatedBean> callback) {
        OrderApi orderCreateApi = RetrofitClient.INSTANCE.create(OrderApi.class);
        // Same body as createOrder; only the endpoint differs, so anything this endpoint needs
        // must arrive through needInfo or the store beans.
        orderCreateApi.createGlobalOrder(buildOrderBody(needInfo,cartStoreList)).bind(this).enqueue(new HttpCallback<OrderCreatedBean>() {
            @Override
            public void onSuccess(OrderCreatedBean entity) {
                callback.onSuccess(entity);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable e) {
                callback.onError(errorCode, errorMessage, e);
            }
        });
    }

    /**
     * 提交采当接口
     */
    public void createHarshSelectOrder(Map<String, String> needInfo, List<OrderStoreBean> cartStoreList, final ResultCallback<OrderCreatedBean> callback) {
        OrderApi groupBuyOrderApi = RetrofitClient.INSTANCE.create(OrderApi.class);
        // Posts the shared order body to createHarshSelectOrder; nothing in this method is
        // specific to that endpoint.
        groupBuyOrderApi.createHarshSelectOrder(buildOrderBody(needInfo,cartStoreList)).bind(this).enqueue(new HttpCallback<OrderCreatedBean>() {
            @Override
            public void onSuccess(OrderCreatedBean entity) {
                callback.onSuccess(entity);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable e) {
                callback.onError(errorCode, errorMessage, e);
            }
        });
    }

    /**
     * 提交积分订单接口
     */
    public void createGroupBuyingOrder(Map<String, String> needInfo, List<OrderStoreBean> cartStoreList, final ResultCallback<OrderCreatedBean> callback) {
        OrderApi scoreOrderApi = RetrofitClient.INSTANCE.create(OrderApi.class);
        // Posts the shared order body to createGroupBuyingOrder; a group id reaches the server
        // only through the groupId key of needInfo, which buildOrderBody reads.
        scoreOrderApi.createGroupBuyingOrder(buildOrderBody(needInfo,cartStoreList)).bind(this).enqueue(new HttpCallback<OrderCreatedBean>() {
            @Override
            public void onSuccess(OrderCreatedBean entity) {
                callback.onSuccess(entity);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable e) {
                callback.onError(errorCode, errorMessage, e);
            }
        });
    }


    /**
     * 创建订单post提交内容
     */
    private RequestBody buildOrderBody(Map<String, String> needInfo,List<OrderStoreBean> cartStoreList ) {
        // Only the presence of the containsGiftGoods key matters, not its value: when present,
        // goods whose canBuy is 203 are kept; when absent, they are left out of goodsList.
        boolean isOnlyInvalid = needInfo.containsKey("containsGiftGoods");
        JSONObject goodsJson = new JSONObject();
        try {
            // One JSON object is built per OrderStoreBean, in list order; an empty cartStoreList
            // gives an empty orderStoreInfoList array.
            JSONArray storeArray = new JSONArray();
            for (OrderStoreBean bean : cartStoreList) {
                List<CartGoodsBean> goodsBeanList = bean.getGoodsList();
                JSONArray goodsArray = new JSONArray();
                JSONObject storeObj = new JSONObject();
                for (CartGoodsBean goods : goodsBeanList) {
                    // Example: without containsGiftGoods, a store holding goods with canBuy 203
                    // and 100 sends only the second; if all of its goods are 203, the store is
                    // still sent, with an empty goodsList.
                    if (!isOnlyInvalid && goods.getCanBuy() == 203){
                        continue;
                    }
                    JSONObject goodsObj = new JSONObject();
                    goodsObj.put("goodsId",goods.getGoodsId());
                    goodsObj.put("goodsSkuId",goods.getSkuId());
                    // Pricing method 391 marks goods whose amount is sent as a weight: num is
                    // forced to 1 and weightValue carries the amount. For example, buyNum 3 with
                    // weightValue 0.5 sends num 1 and weightValue 0.5.
                    boolean weight = goods.getPricingMethod() == 391;
                    goodsObj.put("num", weight ? 1 : goods.getBuyNum());

                    if (weight){
                        goodsObj.put("weightValue", goods.getWeightValue());
                    }
                    // fareType is 1 for add-price goods and 0 for all others.
                    goodsObj.put("fareType", goods.isAddPriceGoods() ? 1 : 0);
                    // A proId key in needInfo overrides each item's own promotion: every item gets
                    // the proId and proType from needInfo. If proType is absent from the map, put
                    // receives null, and Android's JSONObject then drops that key.
                    if (needInfo.containsKey("proId")){
                        goodsObj.put("proId",needInfo.get("proId"));
                        goodsObj.put("proType",needInfo.get("proType"));
                    } else {
                        goodsObj.put("proId",goods.getProId());
                        goodsObj.put("proType",goods.getProType());
                    }
                    // pluCode is sent only when it is neither null nor empty, since
                    // TextUtils.isEmpty treats both as empty.
                    if (!TextUtils.isEmpty(goods.getPluCode())){
                        goodsObj.put("pluCode",goods.getPluCode());
                    }
                    if (goods.getPricingMethod() == 391 && !TextUtils.isEmpty(goods.getPluCode())){
                        goodsObj.put("weightValue", goods.getWeightValue());
                    }
                    goodsArray.put(goodsObj);
                }
                // Store fields are copied from the OrderStoreBean as they are; with Android's
                // org.json, a null value passed to put removes the key instead of writing JSON
                // null.
                storeObj.put("distributeType",bean.getDistributeType());
                storeObj.put("goodsList",goodsArray);
                // isPackage is written as 1 only for packaged stores and is left out otherwise,
                // never sent as 0.
                if (bean.isPackage()){
                    storeObj.put("isPackage",1);
                }
                storeObj.put("remark",bean.getRemark());
                storeObj.put("shippingEndTime",bean.getShippingEndTime());
                storeObj.put("shippingStartTime",bean.getShippingStartTime());
                storeObj.put("shippingType",bean.getShippingType());
                storeObj.put("storeId",bean.getStoreId());
                storeObj.put("storeType",bean.getStoreType());
                // Invoice fields are sent only when a store has a selected invoice; a store
                // without one carries no invoice keys at all.
                if (bean.getSelectedInvoiceBean() != null){
                    InvoiceBean invoiceBean = bean.getSelectedInvoiceBean();
                    storeObj.put("invoiceContentType",invoiceBean.getInvoiceContentType());
                    storeObj.put("invoiceNo",invoiceBean.getInvoiceNo());
                    storeObj.put("invoiceTitle",invoiceBean.getInvoiceTitle());
                    storeObj.put("invoiceType",invoiceBean.getInvoiceType());
                    storeObj.put("invoicePaperOrElectronic",invoiceBean.getInvoicePaperOrElectronic());
                }
                storeArray.put(storeObj);
            }
            goodsJson.put("orderStoreInfoList",storeArray);

            // Top-level values are read from needInfo as strings; a key missing from the map
            // yields null, which removes that key from the body, so callers shape the payload by
            // which keys they put.
            goodsJson.put("cardValue",needInfo.get("cardValue"));
            // shopId, lightningPaymentSource, offlineCode and isException are guarded by
            // containsKey, so they appear only when the caller put them into needInfo.
            if (needInfo.containsKey("shopId")){
                goodsJson.put("shopId",needInfo.get("shopId"));
            }
            goodsJson.put("payAmount",needInfo.get("payAmount"));
            goodsJson.put("packAmount",needInfo.get("packAmount"));
            goodsJson.put("shippingAmount",needInfo.get("shippingAmount"));
            goodsJson.put("thirdPayAmount",needInfo.get("thirdPayAmount"));
            goodsJson.put("payType",needInfo.get("payType"));
            goodsJson.put("orderType",needInfo.get("orderType"));
            goodsJson.put("score",needInfo.get("score"));
            goodsJson.put("groupId",needInfo.get("groupId"));
            goodsJson.put("couponId",needInfo.get("couponId"));
            goodsJson.put("couponSn",needInfo.get("couponSn"));
            goodsJson.put("memberAddrId",needInfo.get("memberAddrId"));
            goodsJson.put("taxPrice",needInfo.get("taxPrice"));
            if (needInfo.containsKey("lightningPaymentSource")){
                goodsJson.put("lightningPaymentSource",needInfo.get("lightningPaymentSource"));
            }
            if (needInfo.containsKey("offlineCode")){
                goodsJson.put("offlineCode",needInfo.get("offlineCode"));
            }
            if (needInfo.containsKey("isException")){
                goodsJson.put("isException",needInfo.get("isException"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The finished object is serialized once and sent with the UTF-8 JSON media type as the
        // body for whichever create endpoint called this method.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), goodsJson.toString());
    }

    /**
     * 获取我的订单列表
     */
    public void getOrderList(int state, int pageNo, int pageSize, int type, final ResultCallback<List<MyOrderBean>> callback) {
        OrderApi orderApi = RetrofitClient.INSTANCE.create(OrderApi.class);
        // All four ints become decimal strings; for example, state 2, pageNo 1, pageSize 20 and
        // type 0 give orderStatus "2", page "1", rows "20" and type "0".
        Map<String, String> params = new HashMap<>();
        params.put("orderStatus",String.valueOf(state));
        params.put("page",String.valueOf(pageNo));
        params.put("rows",String.valueOf(pageSize));
        params.put("type",String.valueOf(type));
        orderApi.getOrderList(params).bind(this).enqueue(new HttpCallback<List<MyOrderBean>>() {
            @Override
            public void onSuccess(List<MyOrderBean> entity) {
                callback.onSuccess(entity);
            }

            @Override
            public void onError(String errorCode, String errorMessage,Throwable e) {
                callback.onError(errorCode, errorMessage, e);
            }
        });
    }

    /**
     * 获取订单详情
     */
    public void getOrderDetail(String orderId,String storeId, final HttpCallback<OrderInfoBean> callback) {
        OrderApi orderApi = RetrofitClient.INSTANCE.create(OrderApi.class);
        // Capacity 2 fits the at most two keys. orderStoreId is added only when storeId is
        // non-empty, so a null or empty storeId sends orderId alone.
        Map<String, String> params = new HashMap<>(2);
        params.put("orderId",orderId);
        if (!TextUtils.isEmpty(storeId)) {
            params.put("orderStoreId",storeId);
        }
        // Unlike most methods here, the caller supplies an HttpCallback, and the reply is relayed
        // to it unchanged.
        orderApi.getOrderDetail(params).bind(this).enqueue(new HttpCallback<OrderInfoBean>() {
            @Override
            public void onSuccess(OrderInfoBean entity) {
                callback.onSuccess(entity);
            }

            @Override
            public void onError(String errorCode, String errorMessage,Throwable e) {
                callback.onError(errorCode, errorMessage, e);
            }
        });
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String orderId,String storeId,boolean isStore,final HttpCallback<String> callback) {
        OrderApi orderApi = RetrofitClient.INSTANCE.create(OrderApi.class);
        Map<String, String> params = new HashMap<>(2);
        params.put("orderId",orderId);
        // orderStoreId is added when isStore is true, whatever storeId holds; when isStore is
        // false, storeId is not sent.
        if (isStore){
            params.put("orderStoreId",storeId);
        }
        orderApi.cancelOrder(params).bind(this).enqueue(new HttpCallback<OnlyMessageBean>() {
            @Override
            public void onSuccess(OnlyMessageBean entity) {
                // The OnlyMessageBean reply is reduced to its message string before it reaches the
                // caller, which is why the callback is typed HttpCallback<String>.
                callback.onSuccess(entity.getMessage());
            }

            @Override
            public void onError(String errorCode, String errorMessage,Throwable e) {
                callback.onError(errorCode, errorMessage, e);
            }
        });
    }

    /**
     * 支付订单
     */
    public void payOrder(String orderId,int payType, int thirdPayAmount,
                           final ResultCallback<OrderCreatedBean> callback) {
        OrderApi orderApi = RetrofitClient.INSTANCE.create(OrderApi.class);
        // orderId, payType and thirdPayAmount go to payOrder as given, with no conversion here.
        orderApi.payOrder(orderId,payType,thirdPayAmount).bind(this).enqueue(new HttpCallback<OrderCreatedBean>() {
            @Override
            public void onSuccess(OrderCreatedBean entity) {
                callback.onSuccess(entity);
            }

            @Override
            public void onError(String errorCode, String errorMessage,Throwable e) {
                callback.onError(errorCode, errorMessage, e);
            }
        });
    }

    /**
     * 确认收货
     */
    public void confirmReceived(final String orderId, final String storeId,final HttpCallback<String> callback) {
        OrderApi orderApi = RetrofitClient.INSTANCE.create(OrderApi.class);
        // orderId and storeId go to confirmReceived as separate arguments rather than through a
        // map; on success, only the message string is passed on.
        orderApi.confirmReceived(orderId,storeId).bind(this).enqueue(new HttpCallback<OnlyMessageBean>() {
            @Override
            public void onSuccess(OnlyMessageBean entity) {
                callback.onSuccess(entity.getMessage());
            }

            @Override
            public void onError(String errorCode, String errorMessage,Throwable e) {
                callback.onError(errorCode, errorMessage, e);
            }
        });
    }

    /**
     * 提交订单接口
     */
    public void createOrderWithStores(String orderMsg, int expectPayType,
                              int payAmount, final List<OrderStoreBean> cartStoreList,
                              final ResultCallback<OrderCreatedBean> callback) {
        OrderApi orderCreateApi = RetrofitClient.INSTANCE.create(OrderApi.class);
        // Only payType and payAmount are sent at the top level, and goods with canBuy 203 are
        // skipped; the message goes as each store's remark, where the points order screen puts it.
        Map<String, String> needInfo = new HashMap<>();
        // expectPayType and payAmount become decimal strings, for example 2 and 1500 give "2" and
        // "1500"; because proId is absent, each item keeps its own proId and proType in
        // buildOrderBody.
        needInfo.put("payType", String.valueOf(expectPayType));
        needInfo.put("payAmount", String.valueOf(payAmount));
        orderCreateApi.createOrder(buildOrderBody(needInfo,cartStoreList)).bind(this).enqueue(new HttpCallback<OrderCreatedBean>() {
            @Override
            public void onSuccess(OrderCreatedBean entity) {
                callback.onSuccess(entity);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable e) {
                callback.onError(errorCode, errorMessage, e);
            }
        });
    }

    /**
     * 校验优惠券
     */
    public void getCartByCoupon(GoodsCouponBean bean,  final ResultCallback<ResCartBean> callback) {
        OrderApi orderApi = RetrofitClient.INSTANCE.create(OrderApi.class);
        // The GoodsCouponBean is handed to validateGoodsCoupon as it is, and the ResCartBean reply
        // reaches the caller unchanged.
        orderApi.validateGoodsCoupon(bean).bind(this).enqueue(new HttpCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean entity) {
                callback.onSuccess(entity);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable e) {
                callback.onError(errorCode, errorMessage, e);
            }
        });
    }

    /**
     * 获取订单下单时间
     */
    public void getScoreOrderTime(int proType, String skuBarCode,String skuGrouponId,String individualId,String type,String storeId
        ,final ResultCallback<ScoreOrderTimeBean>  callback) {
        OrderApi orderApi = RetrofitClient.INSTANCE.create(OrderApi.class);
        // All six arguments go to getIntegralOrderTime in the order they arrive, with proType kept
        // as an int.
        orderApi.getIntegralOrderTime(proType,skuBarCode,skuGrouponId,individualId,type,storeId).bind(this).enqueue(new HttpCallback<ScoreOrderTimeBean>() {
            @Override
            public void onSuccess(ScoreOrderTimeBean entity) {
                callback.onSuccess(entity);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable e) {
                callback.onError(errorCode, errorMessage, e);
            }
        });
    }

    /**
     * 获取物流轨迹
     */
    public void getLogisticsInfo(GetLogisticsInfoBean bean, final ResultCallback<LogisticsInfoBean> callback) {
        OrderApi orderApi = RetrofitClient.INSTANCE.create(OrderApi.class);
        // The GetLogisticsInfoBean is passed to queryLogistics untouched, and the
        // LogisticsInfoBean reply is relayed as received.
        orderApi.queryLogistics(bean).bind(this).enqueue(new HttpCallback<LogisticsInfoBean>() {
            @Override
            public void onSuccess(LogisticsInfoBean entity) {
                callback.onSuccess(entity);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable e) {
                callback.onError(errorCode, errorMessage, e);
            }
        });
    }

    /**
     * 获取物流服务商列表
     */
    public void getLogisticsList(String orderStoreId, final ResultCallback<LogisticsListBean> callback) {
        OrderApi orderApi = RetrofitClient.INSTANCE.create(OrderApi.class);
        // orderStoreId is the only input sent to queryRegionLogistics.
        orderApi.queryRegionLogistics(orderStoreId).bind(this).enqueue(new HttpCallback<LogisticsListBean>() {
            @Override
            public void onSuccess(LogisticsListBean entity) {
                callback.onSuccess(entity);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable e) {
                callback.onError(errorCode, errorMessage, e);
            }
        });
    }

    /**
     * 查询订单物流延迟收货时间
     */
    public void delayReceive(String orderId, final ResultCallback<OnlyMessageBean> callback) {
        OrderApi orderApi = RetrofitClient.INSTANCE.create(OrderApi.class);
        // Unlike cancelOrder and confirmReceived, this method hands the whole OnlyMessageBean to
        // the caller rather than just its message.
        orderApi.delayReceive(orderId).bind(this).enqueue(new HttpCallback<OnlyMessageBean>() {
            @Override
            public void onSuccess(OnlyMessageBean entity) {
                callback.onSuccess(entity);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable e) {
                callback.onError(errorCode, errorMessage, e);
            }
        });
    }

    /**
     * 分享红包接口
     */
    public void getShareRedBag(OrderDrawBean shareRedBagBean,final ResultCallback<ShareRedBagBean> callback) {
        OrderApi orderApi = RetrofitClient.INSTANCE.create(OrderApi.class);
        // The OrderDrawBean is sent to getOrderDrawDialog, and the ShareRedBagBean reply is
        // relayed unchanged.
        orderApi.getOrderDrawDialog(shareRedBagBean).bind(this).enqueue(new HttpCallback<ShareRedBagBean>() {
            @Override
            public void onSuccess(ShareRedBagBean entity) {
                callback.onSuccess(entity);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable e) {
                callback.onError(errorCode, errorMessage, e);
            }
        });
    }

    @Override
    public void cancelAll() {
        // Adds nothing to the base class behaviour; it only delegates to super.cancelAll().
        super.cancelAll();
    }
}
