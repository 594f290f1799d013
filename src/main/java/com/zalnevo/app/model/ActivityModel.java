/*
 * Wraps the promotion endpoints for panic buying, limited group buying, join validation, recent
 * group-buy info, order counts and share short links as asynchronous callback methods. Each public
 * method creates a PromotionService proxy through RetrofitClient.INSTANCE and builds one call from
 * its arguments. It binds that call to this model and enqueues it, and an anonymous HttpCallback
 * then relays the outcome to the caller's ResultCallback. The class declares no fields, so the
 * methods can be called in any order. Results reach the caller only through the callback, since
 * every method returns void.
 */
package com.zalnevo.app.model;

import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.GroupDetailBean;
import com.zalnevo.c.model.data.entity.LatelyInfoBean;
import com.zalnevo.c.model.data.entity.LimitGroupGoodsBean;
import com.zalnevo.c.model.data.entity.LimitGroupListBean;
import com.zalnevo.c.model.data.entity.OrderCountBean;
import com.zalnevo.c.model.data.entity.PanicBuyBean;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;
import com.zalnevo.c.model.data.entity.ShareShortLinkBean;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.app.network.callback.HttpCallback;
import com.zalnevo.c.network.api.PromotionService;

import java.util.List;

/**
 * Promotion data access. Every method issues one PromotionService request and forwards the success
 * data and errors to the callback untouched. There are three parallel families: the plain calls,
 * the Kx calls on Kx endpoints and the Oto calls on Oto endpoints. Each variant takes the
 * same parameters as its plain form.
 */
public class ActivityModel extends CancelableBaseModel {

    /**
     * Fetches the panic-buy list. getPanicBuyGoods takes the same values plus a proId string to
     * fetch the goods.
     */
    public void getPanicBuy(int rows, int page, String listType, final ResultCallback<PanicBuyBean> callback) {
        // A new PromotionService proxy is created on each call rather than held in a field. The
        // call is given this model through bind before enqueue, so the request runs asynchronously
        // and this method returns at once.
        RetrofitClient.INSTANCE.create(PromotionService.class).getPanicBuyingList(rows, page, listType)
                .bind(this).enqueue(new HttpCallback<PanicBuyBean>() {

                    @Override
                    public void onSuccess(PanicBuyBean data) {
                        // data arrives already typed as PanicBuyBean because the HttpCallback and
                        // the caller's ResultCallback share one type argument. No null check is
                        // made here, so whatever HttpCallback delivers reaches the caller as is.
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        // The three error values are relayed in the order they arrive. errorCode
                        // is a String, so callers compare codes as text, not as numbers.
                        callback.onError(errorCode, errorMessage, throwable);
                    }
                });
    }

    /**
     * rows and page are adjacent ints, so swapping them still compiles and quietly
     * queries other data. Keep them in the order getPanicBuyingGoodsList expects.
     */
    public void getPanicBuyGoods(int rows, int page, String listType, String proId, final ResultCallback<List<PanicBuyGoodsBean>> callback) {
        // proId is a String here, while the group-buy goods calls take it as an int. The four
        // values reach the service in declaration order.
        RetrofitClient.INSTANCE.create(PromotionService.class).getPanicBuyingGoodsList(rows, page, listType, proId)
                .bind(this).enqueue(new HttpCallback<List<PanicBuyGoodsBean>>() {
                    @Override
                    public void onSuccess(List<PanicBuyGoodsBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        callback.onError(errorCode, errorMessage, throwable);
                    }
                });
    }

    /**
     * Kx variant of getPanicBuy, where only the service method differs. The callback type stays
     * PanicBuyBean, so one caller-side handler fits both families.
     */
    public void getKxPanicBuy(int rows, int page, String listType, final ResultCallback<PanicBuyBean> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getKxPanicBuyingList(rows, page, listType)
                .bind(this).enqueue(new HttpCallback<PanicBuyBean>() {

                    @Override
                    public void onSuccess(PanicBuyBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        callback.onError(errorCode, errorMessage, throwable);
                    }
                });
    }

    /**
     * Same shape as getPanicBuyGoods but routed to getKxPanicBuyingGoodsList. No flag selects the
     * endpoint, so a caller switching families must call a different method.
     */
    public void getKxPanicBuyGoods(int rows, int page, String listType, String proId, final ResultCallback<List<PanicBuyGoodsBean>> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getKxPanicBuyingGoodsList(rows, page, listType, proId)
                .bind(this).enqueue(new HttpCallback<List<PanicBuyGoodsBean>>() {
                    @Override
                    public void onSuccess(List<PanicBuyGoodsBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        callback.onError(errorCode, errorMessage, throwable);
                    }
                });
    }

    /**
     * Oto variant of getPanicBuy, routed to getOtoPanicBuyingList with rows, page and listType in
     * the same order.
     */
    public void getOtoPanicBuy(int rows, int page, String listType, final ResultCallback<PanicBuyBean> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getOtoPanicBuyingList(rows, page, listType)
                .bind(this).enqueue(new HttpCallback<PanicBuyBean>() {

                    @Override
                    public void onSuccess(PanicBuyBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        callback.onError(errorCode, errorMessage, throwable);
                    }
                });
    }

    /**
     * Oto goods fetch. Like the plain and Kx forms, it delivers a List of PanicBuyGoodsBean on
     * success, and any failure comes through onError instead.
     */
    public void getOtoPanicBuyGoods(int rows, int page, String listType, String proId, final ResultCallback<List<PanicBuyGoodsBean>> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getOtoPanicBuyingGoodsList(rows, page, listType, proId)
                .bind(this).enqueue(new HttpCallback<List<PanicBuyGoodsBean>>() {
                    @Override
                    public void onSuccess(List<PanicBuyGoodsBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        callback.onError(errorCode, errorMessage, throwable);
                    }
                });
    }

    /**
     * Takes rows, then page, the same order as the panic-buy lists. It sends no list type or id,
     * so paging alone selects the data.
     */
    public void getLimitGroupList(int rows, int page, final ResultCallback<LimitGroupListBean> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getGroupBuyList(rows, page).bind(this).enqueue(new HttpCallback<LimitGroupListBean>() {

            @Override
            public void onSuccess(LimitGroupListBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                callback.onError(errorCode, errorMessage, throwable);
            }
        });
    }

    /**
     * The parameter order here is page, rows, proId, the reverse of getLimitGroupList's rows,
     * page, and all three are ints. A caller reusing list arguments must swap them:
     * getLimitGroupList(10, 1, cb) for page 1 of size 10 pairs with getLimitGroupGoods(1, 10,
     * proId, cb).
     */
    public void getLimitGroupGoods(int page, int rows, int proId, final ResultCallback<List<LimitGroupGoodsBean>> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getGroupBuyGoodsList(page, rows, proId).bind(this).enqueue(new HttpCallback<List<LimitGroupGoodsBean>>() {

            @Override
            public void onSuccess(List<LimitGroupGoodsBean> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                callback.onError(errorCode, errorMessage, throwable);
            }
        });
    }

    /**
     * gbId and orderId travel as Strings here, while the other calls take their ids as ints.
     */
    public void getGroupDetail(String gbId, String orderId, final ResultCallback<GroupDetailBean> callback) {
        // Both ids are forwarded as given, with no parsing or empty check, so an empty orderId
        // reaches getGroupBuyDetail unchanged.
        RetrofitClient.INSTANCE.create(PromotionService.class).getGroupBuyDetail(gbId, orderId).bind(this).enqueue(new HttpCallback<GroupDetailBean>() {

            @Override
            public void onSuccess(GroupDetailBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                callback.onError(errorCode, errorMessage, throwable);
            }
        });
    }

    /**
     * Takes rows and page in the same order as getLimitGroupList.
     */
    public void getOtoLimitGroupList(int rows, int page, final ResultCallback<LimitGroupListBean> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getOtoGroupBuyList(rows, page).bind(this).enqueue(new HttpCallback<LimitGroupListBean>() {

            @Override
            public void onSuccess(LimitGroupListBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                callback.onError(errorCode, errorMessage, throwable);
            }
        });
    }

    /**
     * Oto counterpart of getLimitGroupGoods. It keeps that method's page, rows, proId order, not
     * the rows, page order of getOtoLimitGroupList.
     */
    public void getOtoLimitGroupGoods(int page, int rows, int proId, final ResultCallback<List<LimitGroupGoodsBean>> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getOtoGroupBuyGoodsList(page, rows, proId).bind(this).enqueue(new HttpCallback<List<LimitGroupGoodsBean>>() {

            @Override
            public void onSuccess(List<LimitGroupGoodsBean> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                callback.onError(errorCode, errorMessage, throwable);
            }
        });
    }

    /**
     * Oto counterpart of getGroupDetail. gbId is a String here but an int in validateJoinGroupBuy,
     * so a caller holding one id must convert it between these calls.
     */
    public void getOtoGroupDetail(String gbId, String orderId, final ResultCallback<GroupDetailBean> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getOtoGroupBuyDetail(gbId, orderId).bind(this).enqueue(new HttpCallback<GroupDetailBean>() {

            @Override
            public void onSuccess(GroupDetailBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                callback.onError(errorCode, errorMessage, throwable);
            }
        });
    }

    /**
     * createGb is sent first and gbId next, and both are always forwarded whatever the other's
     * value. Any rule tying gbId to createGb is left to the service.
     */
    public void validateJoinGroupBuy(boolean createGb, int gbId, int goodsSkuId, int proId, final ResultCallback<Object> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).validateJoinGroupBuy(createGb, gbId, goodsSkuId, proId).bind(this).enqueue(new HttpCallback<Object>() {

            @Override
            public void onSuccess(Object data) {
                // Because it is typed as Object, the success data has no fields known here.
                // Callers must cast or inspect it themselves.
                callback.onSuccess(data);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                callback.onError(errorCode, errorMessage, throwable);
            }
        });
    }

    /**
     * proId alone selects the data. There are no paging arguments, so the whole returned list
     * comes back in one callback.
     */
    public void getLatelyInfo(int proId, final ResultCallback<List<LatelyInfoBean>> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getGroupBuyLatelyInfo(proId).bind(this).enqueue(new HttpCallback<List<LatelyInfoBean>>() {

            @Override
            public void onSuccess(List<LatelyInfoBean> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                callback.onError(errorCode, errorMessage, throwable);
            }
        });
    }

    /**
     * type is forwarded as a bare int with no range check. Which values it accepts is decided by
     * the service, not here.
     */
    public void getOrderCount(int type, final ResultCallback<OrderCountBean> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getOrderCount(type).bind(this).enqueue(new HttpCallback<OrderCountBean>() {

            @Override
            public void onSuccess(OrderCountBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                callback.onError(errorCode, errorMessage, throwable);
            }
        });
    }

    /**
     * Seven arguments, five of them ints, are forwarded in this exact order. A swap among the ints
     * still compiles, so keep the order aligned with getShareShortLink in PromotionService.
     * path is passed as it is, with no encoding applied here.
     */
    public void getShareShortLink(int shopId, String path, int goodsId, int gbId, int proId,
                                  int sectionId, int type, final ResultCallback<ShareShortLinkBean> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getShareShortLink(shopId, path, goodsId,
                gbId, proId, sectionId, type).bind(this).enqueue(new HttpCallback<ShareShortLinkBean>() {

            @Override
            public void onSuccess(ShareShortLinkBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                callback.onError(errorCode, errorMessage, throwable);
            }
        });
    }
}
