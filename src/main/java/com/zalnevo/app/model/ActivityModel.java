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
 * the ByTime calls on Kx endpoints and the ByArea calls on Oto endpoints. Each variant takes the
 * same parameters as its plain form, except getLimitGroupListByArea.
 */
public class ActivityModel extends CancelableBaseModel {

    /**
     * Fetches the panic-buy list. getPanicBuyGoods takes the same ids plus a rushDate string to
     * fetch the goods.
     */
    public void getPanicBuy(int categoryType, int groupId, String areaCode, final ResultCallback<PanicBuyBean> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getPanicBuyingList(categoryType, groupId, areaCode)
                .bind(this).enqueue(new HttpCallback<PanicBuyBean>() {

                    @Override
                    public void onSuccess(PanicBuyBean data) {
                        // The callback is invoked without a null check, so passing null throws
                        // once a result is delivered.
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, Throwable throwable) {
                        callback.onError(errorCode, errorMessage, throwable);
                    }
                });
    }

    /**
     * categoryType and groupId are adjacent ints, so swapping them still compiles and quietly
     * queries other data. Keep them in the order getPanicBuyingGoodsList expects.
     */
    public void getPanicBuyGoods(int categoryType, int groupId, String rushDate, String areaCode, final ResultCallback<List<PanicBuyGoodsBean>> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getPanicBuyingGoodsList(categoryType, groupId, rushDate, areaCode)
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

    public void getPanicBuyByTime(int categoryType, int groupId, String areaCode, final ResultCallback<PanicBuyBean> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getKxPanicBuyingList(categoryType, groupId, areaCode)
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

    public void getPanicBuyGoodsByTime(int categoryType, int groupId, String rushDate, String areaCode, final ResultCallback<List<PanicBuyGoodsBean>> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getKxPanicBuyingGoodsList(categoryType, groupId, rushDate, areaCode)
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

    public void getPanicBuyByArea(int categoryType, int groupId, String areaCode, final ResultCallback<PanicBuyBean> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getOtoPanicBuyingList(categoryType, groupId, areaCode)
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

    public void getPanicBuyGoodsByArea(int categoryType, int groupId, String rushDate, String areaCode, final ResultCallback<List<PanicBuyGoodsBean>> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getOtoPanicBuyingGoodsList(categoryType, groupId, rushDate, areaCode)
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

    public void getLimitGroupList(int categoryType, int groupId, final ResultCallback<LimitGroupListBean> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getGroupBuyList(categoryType, groupId).bind(this).enqueue(new HttpCallback<LimitGroupListBean>() {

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
     * Three ints in a row. A swap among them still compiles, so the order must stay aligned with
     * getGroupBuyGoodsList.
     */
    public void getLimitGroupGoods(int categoryType, int groupId, int grouponConfigId, final ResultCallback<List<LimitGroupGoodsBean>> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getGroupBuyGoodsList(categoryType, groupId, grouponConfigId).bind(this).enqueue(new HttpCallback<List<LimitGroupGoodsBean>>() {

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
     * The ids travel as Strings here, while the list and goods calls take grouponConfigId as an
     * int. Callers converting between the two must keep the same value.
     */
    public void getGroupDetail(String organizeStoreId, String grouponConfigId, final ResultCallback<GroupDetailBean> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getGroupBuyDetail(organizeStoreId, grouponConfigId).bind(this).enqueue(new HttpCallback<GroupDetailBean>() {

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
     * areaCode is an int here, unlike the String areaCode elsewhere. It fills the first argument
     * slot, which getLimitGroupList uses for categoryType.
     */
    public void getLimitGroupListByArea(int areaCode, int groupId, final ResultCallback<LimitGroupListBean> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getOtoGroupBuyList(areaCode, groupId).bind(this).enqueue(new HttpCallback<LimitGroupListBean>() {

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

    public void getLimitGroupGoodsByArea(int categoryType, int groupId, int grouponConfigId, final ResultCallback<List<LimitGroupGoodsBean>> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getOtoGroupBuyGoodsList(categoryType, groupId, grouponConfigId).bind(this).enqueue(new HttpCallback<List<LimitGroupGoodsBean>>() {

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

    public void getGroupDetailByArea(String organizeStoreId, String grouponConfigId, final ResultCallback<GroupDetailBean> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getOtoGroupBuyDetail(organizeStoreId, grouponConfigId).bind(this).enqueue(new HttpCallback<GroupDetailBean>() {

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
     * Success data is an untyped Object passed on without a cast or check, so callers receive
     * whatever the service returns.
     */
    public void validateJoinGroupBuy(boolean isNewGroup, int skuId, int grouponConfigId, int grouponId, final ResultCallback<Object> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).validateJoinGroupBuy(isNewGroup, skuId, grouponConfigId, grouponId).bind(this).enqueue(new HttpCallback<Object>() {

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                callback.onError(errorCode, errorMessage, throwable);
            }
        });
    }

    public void getLatelyInfo(int grouponConfigId, final ResultCallback<List<LatelyInfoBean>> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getGroupBuyLatelyInfo(grouponConfigId).bind(this).enqueue(new HttpCallback<List<LatelyInfoBean>>() {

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

    public void getOrderCount(int grouponConfigId, final ResultCallback<OrderCountBean> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getOrderCount(grouponConfigId).bind(this).enqueue(new HttpCallback<OrderCountBean>() {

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
     * longUrl is passed as it is, with no encoding applied here.
     */
    public void getShareShortLink(int groupType, String longUrl, int entityId, int permissionSkuId, int skuId,
                                  int userId, int activity, final ResultCallback<ShareShortLinkBean> callback) {
        RetrofitClient.INSTANCE.create(PromotionService.class).getShareShortLink(groupType, longUrl, entityId,
                permissionSkuId, skuId, userId, activity).bind(this).enqueue(new HttpCallback<ShareShortLinkBean>() {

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
