/*
 * Static helpers that open the app's screens. Each method builds an Intent for one target
 * activity, puts its arguments into extras, either directly or through a Bundle, and starts the
 * activity from the caller's Activity or Context, sometimes for a result. Many public entry points
 * are thin aliases that pass straight to a shared opener, so one target keeps one set of extra
 * keys. Some routes check login state, network state or a product-type code before launching, and
 * the goods-detail openers record a tracking event after starting the page. The class holds no
 * state.
 */
package com.zalnevo.app.global.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.internal.widget.dialog.ConfirmDialogFragment;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.DualClickListener;
import com.zalnevo.c.live.ui.play.LivePlayerActivity;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.model.data.entity.CardInfoBean;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.CouponBean;
import com.zalnevo.c.model.data.entity.GoodsDetailsBean;
import com.zalnevo.c.model.data.entity.HealthBimBean;
import com.zalnevo.c.model.data.entity.InitiateRefundBean;
import com.zalnevo.c.model.data.entity.InvoiceBean;
import com.zalnevo.c.model.data.entity.InvoiceRequsetBean;
import com.zalnevo.c.model.data.entity.OrderInvoiceOutputListBean;
import com.zalnevo.c.model.data.entity.RequestCancelOrderBean;
import com.zalnevo.c.model.data.entity.RequestInvoiceDetailBean;
import com.zalnevo.c.model.data.entity.SponsorRefundResultBean;
import com.zalnevo.c.model.data.entity.WeightNoticeBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.ar.ArPlayActivity;
import com.zalnevo.c.ui.codescaner.ScannerCodeActivity;
import com.zalnevo.c.ui.comment.AddCommentActivity;
import com.zalnevo.c.ui.comment.GoodsCommentActivity;
import com.zalnevo.c.ui.comment.OrderCommentDetailActivity;
import com.zalnevo.c.ui.event.EventRegistrationActivity;
import com.zalnevo.c.ui.find.gastronome.gastronome_details.GastronomeDetailsActivity;
import com.zalnevo.app.ui.find.mostin.ArticleDetailActivity;
import com.zalnevo.app.ui.find.mostin.ColumnListActivity;
import com.zalnevo.client.ui.find.recipe.RecipeDetailActivity;
import com.zalnevo.c.ui.find.subscibe.subscibe_details.SubscibeDetailsActivity;
import com.zalnevo.c.ui.flashbuy.check.DiTuiPayResultActivity;
import com.zalnevo.c.ui.flashbuy.check.FlashCheckActivity;
import com.zalnevo.c.ui.goods.CommonGoodsDetailsActivity;
import com.zalnevo.c.ui.goods.EventGoodsDetailsActivity;
import com.zalnevo.c.ui.goods.FormGroupActivity;
import com.zalnevo.c.ui.goods.FormO2OGroupActivity;
import com.zalnevo.c.ui.goods.GoodsCateActivity;
import com.zalnevo.c.ui.goods.GoodsDetailsActivity;
import com.zalnevo.c.ui.goods.GoodsListMoreActivity;
import com.zalnevo.c.ui.goods.GroupGoodsDetailsActivity;
import com.zalnevo.c.ui.goods.JoinGroupGoodsDetailsActivity;
import com.zalnevo.c.ui.goods.JoinO2OGroupGoodsDetailsActivity;
import com.zalnevo.c.ui.goods.KXPanicBuyGoodsListActivity;
import com.zalnevo.c.ui.goods.LimitGroupGoodsActivity;
import com.zalnevo.c.ui.goods.O2OGroupActivity;
import com.zalnevo.c.ui.goods.PanicBuyGoodsDetailsActivity;
import com.zalnevo.c.ui.goods.PanicBuyGoodsListActivity;
import com.zalnevo.c.ui.goods.ScrambleTradeGoodsListActivity;
import com.zalnevo.client.ui.health.HealthDetailActivity;
import com.zalnevo.client.ui.health.HealthReportActivity;
import com.zalnevo.app.ui.invoice.InvoiceActivity;
import com.zalnevo.app.ui.invoice.InvoiceDetailActivity;
import com.zalnevo.c.ui.location.LocationMapActivity;
import com.zalnevo.c.ui.location.LocationSearchActivity;
import com.zalnevo.app.ui.login.LoginActivity;
import com.zalnevo.c.ui.message.MessageListActivity;
import com.zalnevo.app.ui.mine.address.AddressEditActivity;
import com.zalnevo.c.ui.mine.babyspace.BabySpaceActivity;
import com.zalnevo.c.ui.mine.card.CardInvalidDetailsActivity;
import com.zalnevo.c.ui.mine.card.CardUseDesActivity;
import com.zalnevo.c.ui.mine.card.CardUseDetailsActivity;
import com.zalnevo.c.ui.mine.card.CardValidDetailsActivity;
import com.zalnevo.c.ui.mine.certificate.AddCertificateActivity;
import com.zalnevo.c.ui.mine.collect.CollectActivity;
import com.zalnevo.c.ui.mine.coupons.CouponDetailsActivity;
import com.zalnevo.c.ui.mine.coupons.CouponsActivity;
import com.zalnevo.app.ui.mine.feedback.FeedBackActivity;
import com.zalnevo.c.ui.mine.growvalue.GrowValueActivity;
import com.zalnevo.c.ui.mine.membercode.MemberCodeActivity;
import com.zalnevo.c.ui.mine.onlineservice.OnlineServiceActivity;
import com.zalnevo.c.ui.mine.personinfo.PersonInfoActivity;
import com.zalnevo.c.ui.mine.score.MyScoreActivity;
import com.zalnevo.c.ui.mine.shop.ShopListActivity;
import com.zalnevo.c.ui.mine.storagevaluecard.BalanceDetailActivity;
import com.zalnevo.c.ui.mine.storagevaluecard.BuyCardRecordActivity;
import com.zalnevo.c.ui.mine.storagevaluecard.EventOrderInputActivity;
import com.zalnevo.c.ui.mine.storagevaluecard.StorageValueCardActivity;
import com.zalnevo.c.ui.myorder.OrderCodeActivity;
import com.zalnevo.c.ui.myorder.logistics_information.LogisticsInforListActivity;
import com.zalnevo.c.ui.myorder.logistics_information.LogisticsInformationActivity;
import com.zalnevo.app.ui.order.CashierActivity;
import com.zalnevo.app.ui.order.OrderGoodsListActivity;
import com.zalnevo.app.ui.order.OrderInputActivity;
import com.zalnevo.c.ui.order.builder.OrderStoreFactory;
import com.zalnevo.c.ui.order_reverse.apply_for_refund.ApplyForRefundActivity;
import com.zalnevo.c.ui.order_reverse.apply_record.ApplyRecordActivity;
import com.zalnevo.c.ui.order_reverse.cancle_order.CancleOrderActivity;
import com.zalnevo.c.ui.order_reverse.refund_full_details.RefundFullDetailsActivity;
import com.zalnevo.c.ui.order_reverse.refund_result.RefundResultActivity;
import com.zalnevo.client.ui.photo_printe.PhotoPrintActivity;
import com.zalnevo.client.ui.search.SearchActivity;
import com.zalnevo.app.ui.store.StoreIndexActivity;
import com.zalnevo.c.ui.vip.VipActivity;
import com.zalnevo.c.ui.vip.vip_mall.VipMallActivity;
import com.zalnevo.c.ui.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers that start the app's activities with their {@link Intent} extras.
 */
public class ActivityNavigator {

    /**
     * The private constructor keeps the class from being instantiated, so every member is reached
     * statically.
     */
    private ActivityNavigator() {
        // no instance
    }

    // 判断是否登录
    public static boolean isLogin(Context context) {
        // Both startLivePlayer and openMessageList use this check, so any change to it changes
        // whether those screens open.
        return DqgApplication.isLoggedIn(context);
    }

    public static void toLogin(Activity activity) {
        // Starts the login screen with plain startActivity, so the caller gets no onActivityResult
        // callback when login finishes. Callers that wanted another screen, such as openO2OGroup
        // and startLivePlayer, do not reopen it afterwards.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    // 注册用户协议
    public static void openUserAgreement(Activity activity) {
        // The title is a fixed literal, while the URL comes from a string resource, so it can
        // differ by build or locale without touching this code.
        WebActivity.start(activity, "示例商城用户协议", activity.getString(R.string.register_agreement_url));
    }

    // 新增收获地址
    public static void openAddressCreate(Activity activity, int requestCode, int addrFrom, boolean worldStatus) {
        // Create, edit and pick all go to AddressEditActivity with the same key set. Create is the
        // only one that omits bundle_data, so the screen gets no address to prefill. The result
        // comes back to the caller's onActivityResult under the requestCode it passed in.
        Intent intent = new Intent(activity, AddressEditActivity.class);
        Bundle bundle = new Bundle();
        // Create and edit both send addrTypeTag 100. The screen can only tell them apart by
        // whether bundle_data is present.
        bundle.putInt("addrTypeTag", 100);
        bundle.putBoolean("world_status", worldStatus);
        bundle.putInt("addrFromTag", addrFrom);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    // 编辑收获地址
    public static void openAddressEdit(Activity activity, int requestCode, int addrFrom, AddressBean addressBean, boolean worldStatus) {
        Intent intent = new Intent(activity, AddressEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("addrTypeTag", 100);
        bundle.putInt("addrFromTag", addrFrom);
        bundle.putBoolean("world_status", worldStatus);
        // The AddressBean goes in as a Parcelable under bundle_data. A null bean is stored as
        // null, so the screen then sees the key with no address.
        bundle.putParcelable("bundle_data", addressBean);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    // 选择收获地址
    public static void openAddressPick(Activity activity, int requestCode, int addrFrom, AddressBean addressBean, boolean worldStatus) {
        Intent intent = new Intent(activity, AddressEditActivity.class);
        Bundle bundle = new Bundle();
        // The only difference from openAddressEdit is addrTypeTag 101 instead of 100. Everything
        // else, including the bundle_data key, is identical.
        bundle.putInt("addrTypeTag", 101);
        bundle.putInt("addrFromTag", addrFrom);
        bundle.putBoolean("world_status", worldStatus);
        bundle.putParcelable("bundle_data", addressBean);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    // 新增收货地址（地址管理）
    public static void startAddAddress(Activity activity, int requestCode, int addrFrom, boolean worldStatus) {
        // Alias kept for the address-management callers, so they share the exact extras of
        // openAddressCreate.
        openAddressCreate(activity, requestCode, addrFrom, worldStatus);
    }

    // 编辑收货地址（地址管理）
    public static void startEditAddress(Activity activity, int requestCode, int addrFrom, AddressBean addressBean, boolean worldStatus) {
        // Alias for openAddressEdit, so address management and other entry points send identical
        // extras.
        openAddressEdit(activity, requestCode, addrFrom, addressBean, worldStatus);
    }

    // 定位地址
    public static void openLocationMap(Activity activity, int requestCode, AddrSearchRecordDbBean addrSearchRecordDbBean) {
        // The key is spelled locaiontMapData, and LocationMapActivity has to read it with that
        // exact spelling. A non-null record sends the value 108 plus the record under bundle_data.
        // A null record sends 109 and no bundle_data.
        Intent intent = new Intent(activity, LocationMapActivity.class);
        Bundle bundle = new Bundle();
        // The null check picks the mode. For example, passing null gives locaiontMapData=109 and
        // no parcel at all.
        if (addrSearchRecordDbBean != null) {
            bundle.putInt("locaiontMapData", 108);
            bundle.putParcelable("bundle_data", addrSearchRecordDbBean);
        } else {
            bundle.putInt("locaiontMapData", 109);
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    // 选择搜索地址
    public static void openLocationSearch(Activity activity, int requestCode, String city,
                                          boolean showCitySelector) {
        Intent intent = new Intent(activity, LocationSearchActivity.class);
        // The city string is passed as given. A null city is stored as a null extra rather than
        // being left out.
        intent.putExtra("city", city);
        // The boolean rides as its own extra, so the search screen can hide its city selector
        // independently of the city value.
        intent.putExtra("show_city_selector", showCitySelector);
        activity.startActivityForResult(intent, requestCode);
    }

    // 搜索
    public static void openSearch(Activity activity, int searchWorld, String searchValue) {
        // searchWorld and searchValue are packed into a Bundle under search_world and
        // search_value. A null searchValue is stored as null.
        Intent intent = new Intent(activity, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("search_world", searchWorld);
        bundle.putString("search_value", searchValue);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    // 搜索（分类页）
    public static void startSearchActivity(Activity activity, int searchWorld, String searchValue) {
        // Alias used by the category page. It sends exactly the extras of openSearch.
        openSearch(activity, searchWorld, searchValue);
    }

    // 店铺主页（分类页）
    public static void startStoreActivity(Activity activity, String storeId) {
        // Alias that forwards to openStoreIndex, so the store screen always receives store_id from
        // one place.
        openStoreIndex(activity, storeId);
    }

    // 分类商品（分类页）
    public static void startCategoryGoodsActivity(Activity activity, String parentId, String cateId) {
        // Alias that forwards to openGoodsCate, keeping the cate_parent_id and cate_child_id keys
        // in one method.
        openGoodsCate(activity, parentId, cateId);
    }

    // 推荐位（我的、发现）：商品详情
    public static void openGoodsDetail(Activity activity, String goodsId, String storeId, int storeType, String shopId, boolean ad) {
        // storeType is passed as proType and shopId as sourceType. A storeType of 380 therefore
        // opens the event goods page rather than the common one, and no tracking event is
        // recorded.
        openCommonGoodsWithStats(activity, goodsId, storeId, storeType, shopId, ad);
    }

    // 推荐位（我的）：分类商品
    public static void openCategoryGoods(Activity activity, String parentId, String cateId) {
        // Alias for the "mine" recommendation slot. It is identical to openGoodsCate.
        openGoodsCate(activity, parentId, cateId);
    }

    // 推荐位（发现）：分类商品
    public static void openGoodsCategory(Activity activity, String parentId, String cateId) {
        // Alias for the "find" recommendation slot. It is identical to openGoodsCate.
        openGoodsCate(activity, parentId, cateId);
    }

    // 店铺详情
    public static void openStoreIndex(Activity activity, String storeId) {
        // store_id is the only extra. A null storeId is stored as a null string.
        Intent intent = new Intent(activity, StoreIndexActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("store_id", storeId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 商品详情
     */
    public static void openCommonGoodsTracked(Activity activity, String goodsId, String storeId, int proType,
                                              String sourceType, boolean ad, int history) {
        // A proType of 380 sends the user to openEventGoodsDetails. history and ad are ignored in
        // that case, and nothing is tracked. Any other value opens CommonGoodsDetailsActivity with
        // history and then records one tracking event.
        if (proType == 380) {
            openEventGoodsDetails(activity, goodsId, storeId, sourceType);
        } else {
            // The page is started before the event is recorded, so the tracking call runs after
            // the launch has been requested.
            CommonGoodsDetailsActivity.start(activity, goodsId, storeId, sourceType, history);
            if (ad) {
                // Each tracking call passes an empty first argument, the goodsId and the current
                // wall-clock time in milliseconds, taken at the moment of the call.
                BiTracker.trackEvent("", goodsId,
                        System.currentTimeMillis());
            } else {
                // ad is tested first, so proType only selects a branch when ad is false. For
                // example, proType 1634 with ad true takes the ad branch.
                if (proType == 1037 || proType == 1) {
                    BiTracker.trackEvent("", goodsId,
                            System.currentTimeMillis());
                } else if (proType == 1634 || proType == 1178) {
                    BiTracker.trackEvent("", goodsId,
                            System.currentTimeMillis());
                } else {
                    BiTracker.trackEvent("", goodsId,
                            System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * 商品详情
     */
    public static void openCommonGoodsWithStats(Activity activity, String goodsId, String storeId,
                                                int proType, String sourceType, boolean ad) {
        // Delegates with a null skuId, so the detail page opens without preselecting a
        // specification.
        openCommonGoodsWithStats(activity, goodsId, storeId, proType, sourceType, ad, null);
    }

    /**
     * 商品详情：打开商品的某个规格（扫码）
     */
    public static void openCommonGoodsWithStats(Activity activity, String goodsId, String storeId,
                                                int proType, String sourceType, boolean ad, String skuId) {
        // Same 380 routing as openCommonGoodsTracked. Here the history argument to
        // CommonGoodsDetailsActivity.start is fixed at 0, and skuId is forwarded so a scanned code
        // can open a specific specification.
        if (proType == 380) {
            openEventGoodsDetails(activity, goodsId, storeId, sourceType);
        } else {
            CommonGoodsDetailsActivity.start(activity, goodsId, storeId, sourceType, 0, skuId);
            if (ad) {
                BiTracker.trackEvent("", goodsId,
                        System.currentTimeMillis());
            } else {
                // This overload only distinguishes 1037 and 1178 when ad is false. Values such as
                // 1 or 1634 fall through to the last branch here, unlike in
                // openCommonGoodsTracked.
                if (proType == 1037) {
                    BiTracker.trackEvent("", goodsId,
                            System.currentTimeMillis());
                } else if (proType == 1178) {
                    BiTracker.trackEvent("", goodsId,
                            System.currentTimeMillis());
                } else {
                    BiTracker.trackEvent("", goodsId,
                            System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * 商品详情 route
     *
     * @param activity  activity
     * @param goodsId   goodsId
     * @param storeId   storeId
     * @param proType   proType
     * @param sourceType sourceType
     * @param ad         ad
     * @param isEvent   is event
     */
    public static void openCommonGoodsRouted(Activity activity, String goodsId, String storeId, int proType,
                                             String sourceType, boolean ad, boolean isEvent) {
        // isEvent wins over proType. When isEvent is false, proType 380 still reaches the event
        // page through openCommonGoodsWithStats. For example, isEvent=false with proType=380 goes
        // to openCommonGoodsWithStats and then to openEventGoodsDetails.
        if (isEvent) {
            openEventGoodsDetails(activity, goodsId, storeId, sourceType);
        } else {
            openCommonGoodsWithStats(activity, goodsId, storeId, proType, sourceType, ad);
        }
    }

    private static void openGoodsDetailsPage(Activity activity, String goodsId, String storeId, String sourceType, int proType, int history) {
        // sourceType is stored under SHOP_ID, the same key scheme used by the panic-buy and event
        // goods detail openers.
        Intent intent = new Intent(activity, GoodsDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_ID", goodsId);
        bundle.putString("STORE_ID", storeId);
        bundle.putString("SHOP_ID", sourceType);
        bundle.putInt("", proType);
        bundle.putInt("", history);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    // 拼团商品详情
    public static void openGroupGoodsDetails(Activity activity, String goodsId, String storeId) {
        // The public overload fills shopId with an empty string, so SHOP_ID is always present,
        // never null, for callers that have no shop.
        openGroupGoodsDetails(activity, goodsId, storeId, "");
    }

    private static void openGroupGoodsDetails(Activity activity, String goodsId, String storeId, String shopId) {
        // Group-buy details use the shared GOODS_ID, STORE_ID and SHOP_ID keys, so the same extras
        // reader pattern works across the goods detail screens.
        Intent intent = new Intent(activity, GroupGoodsDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_ID", goodsId);
        bundle.putString("STORE_ID", storeId);
        bundle.putString("SHOP_ID", shopId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    // 限时爽购 、 新人专享商品详情
    private static void openPanicBuyDetails(Activity activity, String goodsId, String storeId, String sourceType, int proType) {
        // Private and reachable only from this class. sourceType again goes under SHOP_ID.
        Intent intent = new Intent(activity, PanicBuyGoodsDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_ID", goodsId);
        bundle.putString("STORE_ID", storeId);
        bundle.putString("SHOP_ID", sourceType);
        bundle.putInt("", proType);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    // 加入拼团
    public static void openJoinGroupGoods(Activity activity, String groupBuyId, String orderId) {
        // gbId and orderId are the keys the join screens read. The O2O variant below uses the same
        // keys with a different target.
        Intent intent = new Intent(activity, JoinGroupGoodsDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("gbId", groupBuyId);
        bundle.putString("orderId", orderId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    // 加入O2O拼团
    public static void openJoinO2OGroupGoods(Activity activity, String groupBuyId, String orderId) {
        // Identical extras to openJoinGroupGoods. Only the target activity differs.
        Intent intent = new Intent(activity, JoinO2OGroupGoodsDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("gbId", groupBuyId);
        bundle.putString("orderId", orderId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    // 开团
    public static void openFormGroup(Activity activity, String orderId, String groupBuyId) {
        Intent intent = new Intent(activity, FormGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("gbId", orderId);
        bundle.putString("orderId", groupBuyId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    // 开O2O拼团
    public static void openFormO2OGroup(Activity activity, String orderId, String groupBuyId) {
        Intent intent = new Intent(activity, FormO2OGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("gbId", orderId);
        bundle.putString("orderId", groupBuyId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    // 爽购
    public static void openPanicBuyList(Activity activity) {
        // No extras are sent, so the list screen starts in its default state.
        activity.startActivity(new Intent(activity, PanicBuyGoodsListActivity.class));
    }

    // 扛秒
    public static void openKxPanicBuyList(Activity activity) {
        // No extras are sent. It only differs from openPanicBuyList by target class.
        activity.startActivity(new Intent(activity, KXPanicBuyGoodsListActivity.class));
    }

    // 超值爽购
    public static void openScrambleTradeList(Activity activity) {
        // No extras are sent, matching the other list openers in this group.
        activity.startActivity(new Intent(activity, ScrambleTradeGoodsListActivity.class));
    }

    // 更多商品列表
    public static void openGoodsListMore(Activity activity) {
        // No extras are sent.
        activity.startActivity(new Intent(activity, GoodsListMoreActivity.class));
    }


    // 限购
    public static void openLimitGroupGoods(Activity activity) {
        // No extras are sent.
        activity.startActivity(new Intent(activity, LimitGroupGoodsActivity.class));
    }

    // 返团购商品列表
    public static void openO2OGroup(Activity activity, int defaultItem) {
        // The Bundle is created up front but only filled and used on the launch path. On the login
        // path it is discarded.
        Bundle bundle = new Bundle();
        // item 1 requires a logged-in user
        if (defaultItem == 1 && !DqgApplication.isLoggedIn(DqgApplication.getAppContext())) {
            toLogin(activity);
        } else {
            Intent intent = new Intent(activity, O2OGroupActivity.class);
            // The key is spelled defauleItem, and O2OGroupActivity must read that exact spelling.
            bundle.putInt("defauleItem", defaultItem);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    // 返团购商品详情
    public static void openJoinGroupGoodsDetails(Activity activity) {
        // Unlike openJoinGroupGoods, this sends no gbId or orderId, so the screen starts without a
        // group or an order.
        activity.startActivity(new Intent(activity, JoinGroupGoodsDetailsActivity.class));
    }

    // 商品评论
    public static void openGoodsComment(Activity activity, String goodsId, String storeId) {
        // Comment screens use their own COMMENT_GOODS_ID and COMMENT_STORE_ID keys rather than the
        // GOODS_ID and STORE_ID used by the detail pages.
        Intent intent = new Intent(activity, GoodsCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("COMMENT_GOODS_ID", goodsId);
        bundle.putString("COMMENT_STORE_ID", storeId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    // 个人信息
    public static void openPersonInfo(Activity activity, String taskId) {
        Intent intent = new Intent(activity, PersonInfoActivity.class);
        // TextUtils.isEmpty is true for both null and "", so in either case no extras are attached
        // and the screen sees taskId as absent.
        if (!TextUtils.isEmpty(taskId)) {
            Bundle bundle = new Bundle();
            bundle.putString("taskId", taskId);
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    // 订单晒单详情
    public static void openOrderCommentDetail(Activity activity, String orderId, String orderStoreId) {
        Intent intent = new Intent(activity, OrderCommentDetailActivity.class);
        // The key is spelled oreder_id here and in openAddComment, so both comment screens read it
        // under that spelling.
        intent.putExtra("oreder_id", orderId);
        intent.putExtra("order_store_id", orderStoreId);
        activity.startActivity(intent);
    }

    // 添加评论
    public static void openAddComment(Activity activity, String orderId, String orderStoreId,
                                      String storeId, String skuId, int requestCode, int position) {
        Intent intent = new Intent(activity, AddCommentActivity.class);
        // This shares the oreder_id and order_store_id spellings with openOrderCommentDetail, so
        // one order identifies both screens.
        intent.putExtra("oreder_id", orderId);
        intent.putExtra("order_store_id", orderStoreId);
        intent.putExtra("store_id", storeId);
        intent.putExtra("task_id", requestCode);
        intent.putExtra("task_type", skuId);
        intent.putExtra(AddCommentActivity.IS_B2C_EXTRA, position);
        activity.startActivity(intent);
    }

    // 美食圈详情
    public static void openGastronomeDetails(Activity activity, int gastronomeId) {
        Intent intent = new Intent(activity, GastronomeDetailsActivity.class);
        // The id goes in as an int extra, so the receiver must read it as an int, not as a string.
        intent.putExtra("gastronome_id", gastronomeId);
        activity.startActivity(intent);
    }

    // 美食专栏管理
    public static void openSubscribeDetails(Activity activity, int columnId) {
        Intent intent = new Intent(activity, SubscibeDetailsActivity.class);
        // columnId is an int stored under column_data.
        intent.putExtra("column_data", columnId);
        activity.startActivity(intent);
    }

    // 美食资讯详情
    public static void openArticleDetail(Activity activity, int articleId, boolean scrollToComment) {
        Intent intent = new Intent(activity, ArticleDetailActivity.class);
        intent.putExtra("", articleId);
        // This boolean asks the article page to scroll to its comments when true.
        intent.putExtra("ARTICLE_SHOW_COMMENT", scrollToComment);
        activity.startActivity(intent);
    }

    // 食谱详情
    public static void openRecipeDetail(Activity activity, int recipeId, boolean scrollToComment) {
        Intent intent = new Intent(activity, RecipeDetailActivity.class);
        intent.putExtra("", recipeId);
        // Same flag pattern as the article page, under the recipe-specific key
        // RECIPE_SHOW_COMMENT.
        intent.putExtra("RECIPE_SHOW_COMMENT", scrollToComment);
        activity.startActivity(intent);
    }

    // “更多”专栏
    public static void openColumnList(Activity activity) {
        // No extras are sent.
        activity.startActivity(new Intent(activity, ColumnListActivity.class));
    }

    // 会员码
    public static void openMemberCode(Activity activity) {
        // No extras are sent.
        activity.startActivity(new Intent(activity, MemberCodeActivity.class));
    }

    // 扫码
    public static void openScannerCode(Activity activity) {
        // No extras are sent.
        activity.startActivity(new Intent(activity, ScannerCodeActivity.class));
    }

    // ar播放
    public static void openArPlay(Activity activity) {
        // No extras are sent.
        activity.startActivity(new Intent(activity, ArPlayActivity.class));
    }

    // 观看直播
    public static void openLivePlayerWithConfirm(Activity activity, FragmentManager manager, boolean
            privateLive, String url) {
        // The checks run in order and the first match wins: an empty URL shows a toast and stops,
        // no connection shows a toast, Wi-Fi starts playback at once, and any other connection
        // asks first. For example, a non-empty URL on mobile data shows the dialog.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("播放地址不能为空");
        } else if (!NetworkUtils.isConnected(activity)) {
            ToastUtils.show(R.string.your_net_not_good);
        } else if (NetworkUtils.isWifi(activity)) {
            startLivePlayer(activity, privateLive, url);
        } else {
            // The dialog content and button labels come from literals and string resources. Its
            // buttons are wired through DualClickListener below.
            DialogBean dialogBean = new DialogBean();
            dialogBean.setContent("是否在非wifi环境下观看直播");
            dialogBean.setCancelText(activity.getString(R.string.cancel));
            dialogBean.setConfirmText(activity.getString(R.string.confirm));
            ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(dialogBean);
            fragment.setListener(new DualClickListener() {
                @Override
                public void onPrimaryClick() {

                }

                // Only the secondary callback launches playback. The primary callback does nothing
                // here.
                @Override
                public void onSecondaryClick() {
                    // The anonymous class captures activity, privateLive and url, which is why
                    // they must stay effectively final. The launch, including its login check,
                    // runs only when the user clicks.
                    startLivePlayer(activity, privateLive, url);
                }
            });
            // The fragment is shown on the given FragmentManager with the tag goLivePlayer.
            fragment.show(manager, "goLivePlayer");
        }
    }

    /**
     * The login requirement is checked here, after any network dialog. A non-logged-in user on
     * mobile data confirms the dialog first and is then sent to login.
     */
    private static void startLivePlayer(Activity activity, boolean privateLive, String url) {
        Intent intent = new Intent(activity, LivePlayerActivity.class);
        Bundle bundle = new Bundle();
        if (privateLive) {
            // Private live with no session shows a toast, opens login and returns, so the player
            // never starts on that path.
            if (!isLogin(activity)) {
                ToastUtils.show("观看直播请先登录");
                toLogin(activity);
                return;
            }
            // LIVE_PLAY_TYPE is 681 for private live and 617 otherwise. The player screen tells
            // the two modes apart by this value.
            bundle.putInt("LIVE_PLAY_TYPE", 681);
        } else {
            bundle.putInt("LIVE_PLAY_TYPE", 617);
        }
        // The URL is put in only after the mode is chosen. Both modes carry it under
        // LIVE_PLAY_URL.
        bundle.putString("LIVE_PLAY_URL", url);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    // 会员中心
    public static void openVip(Activity activity) {
        // No extras are sent.
        activity.startActivity(new Intent(activity, VipActivity.class));
    }

    // 收藏
    public static void openCollect(Activity activity) {
        // No extras are sent.
        activity.startActivity(new Intent(activity, CollectActivity.class));
    }

    // 储值卡
    public static void openStorageValueCard(Activity activity) {
        // No extras are sent.
        activity.startActivity(new Intent(activity, StorageValueCardActivity.class));
    }

    // 余额详情
    public static void openBalanceDetail(Activity activity) {
        // No extras are sent.
        activity.startActivity(new Intent(activity, BalanceDetailActivity.class));
    }

    // 云打印
    public static void openPhotoPrint(Activity activity) {
        // Opens photo print with no goods. openPhotoPrintWithGoods opens the same screen with
        // order extras.
        activity.startActivity(new Intent(activity, PhotoPrintActivity.class));
    }

    // 消息列表
    public static void openMessageList(Context context, boolean newTask, String pushKey) {
        // This takes a Context so it can be called from places that are not an Activity. Without a
        // session it only shows a toast and navigates nowhere.
        if (!isLogin(context)) {
            ToastUtils.show(R.string.please_login_look_message);
        } else {
            Intent intent = new Intent(context, MessageListActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when a non-Activity context starts an
            // activity. Callers in that situation must pass newTask true.
            if (newTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            Bundle bundle = new Bundle();
            // pushKey goes under bundle_data and may be null. The same key is used by
            // openMessageListForResult.
            bundle.putString("bundle_data", pushKey);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    // 消息列表
    public static void openMessageListForResult(Activity activity, int requestCode, String pushKey) {
        // Unlike openMessageList, this has no login check and no new-task option. It needs an
        // Activity to deliver the result to the caller's requestCode.
        Intent intent = new Intent(activity, MessageListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_data", pushKey);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    //我的积分
    public static void openMyScore(Activity activity) {
        activity.startActivity(new Intent(activity, MyScoreActivity.class));
    }

    //分类商品
    public static void openGoodsCate(Activity activity, String parentId, String cateId) {
        Intent intent = new Intent(activity, GoodsCateActivity.class);
        // Both ids are stored as strings. A null cateId is stored as null rather than omitted.
        intent.putExtra("cate_parent_id", parentId);
        intent.putExtra("cate_child_id", cateId);
        activity.startActivity(intent);
    }

    //联系在线客服
    public static void openOnlineService(Activity activity) {
        // No extras are sent.
        activity.startActivity(new Intent(activity, OnlineServiceActivity.class));
    }

    //意见反馈
    public static void openFeedBack(Activity activity) {
        // No extras are sent.
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }

    // 发票信息设置
    public static void openInvoice(Activity activity, InvoiceBean invoiceBean, int supportVat, boolean isShowHintText, String shopName,
                                   int hasExpand, int supportThirdInvoice) {
        // The arguments are wrapped in one InvoiceRequsetBean under invoice_data. Each setter
        // takes the parameter passed beside it: supportVat to setIsB2C, isShowHintText to
        // setNeedUpload, hasExpand to setSupportInvoiceType and supportThirdInvoice to
        // setIsCardFlag.
        Intent intent = new Intent(activity, InvoiceActivity.class);
        InvoiceRequsetBean requsetBean = new InvoiceRequsetBean();
        requsetBean.setInvoiceBean(invoiceBean);
        requsetBean.setIsB2C(supportVat);
        requsetBean.setNeedUpload(isShowHintText);
        requsetBean.setShopName(shopName);
        requsetBean.setSupportInvoiceType(hasExpand);
        requsetBean.setIsCardFlag(supportThirdInvoice);
        intent.putExtra("invoice_data", requsetBean);
        // The request code is fixed at 7552 rather than supplied by the caller, so the caller's
        // onActivityResult must match 7552 to receive the invoice result.
        activity.startActivityForResult(intent, 7552);
    }

    /**
     * 发票信息
     */
    public static void openInvoiceForOrder(Activity activity, InvoiceBean invoiceBean, int supportVat,
                                           boolean isShowHintText, String shopName, String orderStoreId, String orderNo,
                                           int supportInvoiceType, int isCardFlag) {
        // Same bean, key and request code 7552 as openInvoice, plus order identifiers. Both
        // methods land in the same onActivityResult branch.
        Intent intent = new Intent(activity, InvoiceActivity.class);
        InvoiceRequsetBean requsetBean = new InvoiceRequsetBean();
        requsetBean.setInvoiceBean(invoiceBean);
        requsetBean.setIsB2C(supportVat);
        requsetBean.setNeedUpload(isShowHintText);
        requsetBean.setShopName(shopName);
        requsetBean.setOrderId(orderStoreId);
        requsetBean.setOrderStoreId(orderNo);
        requsetBean.setSupportInvoiceType(supportInvoiceType);
        requsetBean.setIsCardFlag(isCardFlag);
        intent.putExtra("invoice_data", requsetBean);
        activity.startActivityForResult(intent, 7552);
    }

    //拼团介绍
    public static void openGroupIntro(Activity activity) {
        // The title is empty and the URL comes from a string resource.
        WebActivity.start(activity, "", activity.getString(R.string.group_introduce));
    }

    //o2o拼团介绍
    public static void openO2OGroupIntro(Activity activity) {
        // The same web-page pattern as openGroupIntro, with the O2O resource.
        WebActivity.start(activity, "", activity.getString(R.string.o2o_group_introduce));
    }

    public static void openOrderGoodsList(Activity activity, List<CartGoodsBean> goodsList,
                                          WeightNoticeBean weightNoticeBean, int orderTypeFlag) {
        Intent intent = new Intent(activity, OrderGoodsListActivity.class);
        // goodsList must really be an ArrayList of Parcelable elements. The cast throws
        // ClassCastException for any other List implementation.
        intent.putParcelableArrayListExtra("extra_goods_List", (ArrayList<? extends Parcelable>) goodsList);
        intent.putExtra("extra_weight_goods_notice", weightNoticeBean);
        // orderTypeFlag is an int under extra_order_input_type, separate from the order_input_type
        // key used by OrderInputActivity.
        intent.putExtra("extra_order_input_type", orderTypeFlag);
        activity.startActivity(intent);
    }

    //添加证件
    public static void openAddCertificate(Activity activity, int customsDocId) {
        Intent intent = new Intent(activity, AddCertificateActivity.class);
        // Zero means no document, so the extra is left out and the screen sees it as absent. Any
        // other value, negative ones included, is sent.
        if (customsDocId != 0) {
            intent.putExtra("customsDocId", customsDocId);
        }
        activity.startActivity(intent);
    }

    //成长值规则
    public static void openGrowValue(Activity activity, int currentLevel, int growValue) {
        Intent intent = new Intent(activity, GrowValueActivity.class);
        // The parameter order is currentLevel then growValue, but the keys make the order of the
        // puts irrelevant.
        intent.putExtra("grow_value", growValue);
        intent.putExtra("current_level", currentLevel);
        activity.startActivity(intent);
    }

    //查看物流
    public static void openLogisticsInformation(Activity activity, String orderStoreId, String deliveryId, String storeOutStockNo) {
        Intent intent = new Intent(activity, LogisticsInformationActivity.class);
        // The key is spelled order_stroe_id here, while openLogisticsInfoList uses order_store_id.
        // Each screen reads its own spelling.
        intent.putExtra("order_stroe_id", orderStoreId);
        intent.putExtra("deliverRegionId", deliveryId);
        intent.putExtra("develiy_no", storeOutStockNo);
        activity.startActivity(intent);
    }

    public static void openLogisticsInfoList(Activity activity, String orderStoreId) {
        Intent intent = new Intent(activity, LogisticsInforListActivity.class);
        // Uses order_store_id, with correct spelling, unlike openLogisticsInformation.
        intent.putExtra("order_store_id", orderStoreId);
        activity.startActivity(intent);
    }

    //收银台
    public static void openCashier(Activity activity, String orderNo, int orderAmount,
                                   boolean isFinishAct, int orderType, int minute) {
        Intent intent = new Intent(activity, CashierActivity.class);
        // orderNo goes under unpaid_order_id and the amount under unpaid_order_amount as an int.
        // isFinishAct is sent as immediately_finish.
        intent.putExtra("unpaid_order_id", orderNo);
        intent.putExtra("unpaid_order_amount", orderAmount);
        intent.putExtra("immediately_finish", isFinishAct);
        intent.putExtra("channel_type", orderType);
        intent.putExtra("left_time_second_to_pay", minute);
        activity.startActivity(intent);
    }

    public static void openOrderInputFromGoods(Activity activity,
                                               GoodsDetailsBean goodsData,
                                               boolean affirmMall) {
        // OrderInputActivity picks its entry mode from order_input_type. Types 1 and 2 carry a
        // single bean under world_time_goods_data, while types 3 to 7 carry a list under
        // flash_pay_goods_data.
        Intent intent = new Intent(activity, OrderInputActivity.class);
        intent.putExtra("order_input_type", 1);
        // OrderStoreFactory.createFromGoodsWithSku turns the goods detail, with affirmMall, into
        // the bean that openOrderInput would otherwise receive ready-made.
        intent.putExtra("world_time_goods_data", OrderStoreFactory.createFromGoodsWithSku(goodsData, affirmMall));
        activity.startActivity(intent);
    }

    public static void openOrderInput(Activity activity,
                                      OrderStoreBean orderStoreBean) {
        Intent intent = new Intent(activity, OrderInputActivity.class);
        intent.putExtra("order_input_type", 2);
        // Type 2 takes an already-built OrderStoreBean, skipping the factory step used by type 1.
        intent.putExtra("world_time_goods_data", orderStoreBean);
        activity.startActivity(intent);
    }


    public static void openFlashPayOrderInput(Activity activity,
                                              @android.support.annotation.NonNull ArrayList<OrderStoreBean> goodsList) {
        Intent intent = new Intent(activity, OrderInputActivity.class);
        intent.putExtra("order_input_type", 7);
        // Type 7 sends the list under flash_pay_goods_data. The NonNull annotation states that
        // callers must not pass null.
        intent.putParcelableArrayListExtra("flash_pay_goods_data", goodsList);
        activity.startActivity(intent);
    }

    public static void openFlashPayOrderInputType3(Activity activity,
                                                   @android.support.annotation.NonNull ArrayList<OrderStoreBean> goodsList) {
        Intent intent = new Intent(activity, OrderInputActivity.class);
        // Type 3 has the same shape as type 7. Only the order_input_type value differs.
        intent.putExtra("order_input_type", 3);
        intent.putParcelableArrayListExtra("flash_pay_goods_data", goodsList);
        activity.startActivity(intent);
    }

    public static void openFlashPayOrderInputType4(Activity activity,
                                                   @android.support.annotation.NonNull ArrayList<OrderStoreBean> goodsList) {
        Intent intent = new Intent(activity, OrderInputActivity.class);
        // Type 4 has the same shape as type 7. Only the order_input_type value differs.
        intent.putExtra("order_input_type", 4);
        intent.putParcelableArrayListExtra("flash_pay_goods_data", goodsList);
        activity.startActivity(intent);
    }

    public static void openFlashPayOrderInputType6(Activity activity,
                                                   @android.support.annotation.NonNull ArrayList<OrderStoreBean> goodsList) {
        Intent intent = new Intent(activity, OrderInputActivity.class);
        // Type 6 has the same shape as type 7. Only the order_input_type value differs.
        intent.putExtra("order_input_type", 6);
        intent.putParcelableArrayListExtra("flash_pay_goods_data", goodsList);
        activity.startActivity(intent);
    }

    public static void openFlashPayOrderInputType5(Activity activity,
                                                   @android.support.annotation.NonNull ArrayList<OrderStoreBean> goodsList,
                                                   String photoId, String photoRemark) {
        Intent intent = new Intent(activity, OrderInputActivity.class);
        // Type 5 is the only order-input variant that also sends goods_qr_code and photo_remark
        // alongside the list.
        intent.putExtra("order_input_type", 5);
        intent.putExtra("goods_qr_code", photoId);
        intent.putParcelableArrayListExtra("flash_pay_goods_data", goodsList);
        intent.putExtra("photo_remark", photoRemark);
        activity.startActivity(intent);
    }

    public static void openPhotoPrintWithGoods(Activity activity,
                                                @android.support.annotation.NonNull ArrayList<OrderStoreBean> goodsList,
                                                String photoId) {
        // This targets PhotoPrintActivity with the type-5 keys used by OrderInputActivity, but
        // without photo_remark.
        Intent intent = new Intent(activity, PhotoPrintActivity.class);
        intent.putExtra("order_input_type", 5);
        intent.putExtra("goods_qr_code", photoId);
        intent.putParcelableArrayListExtra("flash_pay_goods_data", goodsList);
        activity.startActivity(intent);
    }

    // 税率说明
    public static void openTaxRate(Activity activity) {
        // This and the following notice pages share the pattern of an empty title and a URL from a
        // string resource.
        WebActivity.start(activity, "", activity.getString(R.string.tax_rate_url));
    }

    // 发票说明
    public static void openInvoiceNotice(Activity activity) {
        // URL from invoice_notice_url.
        WebActivity.start(activity, "", activity.getString(R.string.invoice_notice_url));
    }

    // O2O发票说明
    public static void openInvoiceO2ONotice(Activity activity) {
        // URL from invoice_o2o_notice_url.
        WebActivity.start(activity, "", activity.getString(R.string.invoice_o2o_notice_url));
    }

    // 发票说明
    public static void openInvoiceKexuanNotice(Activity activity) {
        // URL from invoice_kexuan_notice_url.
        WebActivity.start(activity, "", activity.getString(R.string.invoice_kexuan_notice_url));
    }

    // 会员商城
    public static void openVipMall(Activity activity, int level) {
        Intent intent = new Intent(activity, VipMallActivity.class);
        // level is an int extra used by the VIP mall screen.
        intent.putExtra("level", level);
        activity.startActivity(intent);
    }

    // 优惠卷
    public static void openCoupons(Activity activity) {
        // No extras are sent.
        activity.startActivity(new Intent(activity, CouponsActivity.class));
    }

    // 发起退款
    public static void openApplyForRefund(Activity activity, InitiateRefundBean initiateRefundBean) {
        Intent intent = new Intent(activity, ApplyForRefundActivity.class);
        // InitiateRefundBean is sent whole under refund_info, so it must be Parcelable or
        // Serializable for putExtra to accept it.
        intent.putExtra("refund_info", initiateRefundBean);
        activity.startActivity(intent);
    }

    // 爽购商品支付
    public static void openFlashCheck(Activity activity, String orderNo, int isShareFlag) {
        Intent intent = new Intent(activity, FlashCheckActivity.class);
        intent.putExtra("order_id", orderNo);
        // The key is spelled is_share_flage here and in openDiTuiPayResult.
        intent.putExtra("is_share_flage", isShareFlag);
        activity.startActivity(intent);
    }

    // 地推类型支付结果页
    public static void openDiTuiPayResult(Activity activity, String orderId, int payStatus, int isShareFlag) {
        Intent intent = new Intent(activity, DiTuiPayResultActivity.class);// 地推类型的支付结果页
        // This uses order_Id with a capital I, while openFlashCheck uses order_id. Each screen
        // reads its own spelling.
        intent.putExtra("order_Id", orderId);//订单id
        intent.putExtra("result_type", payStatus);//支付结果
        intent.putExtra("is_share_flage", isShareFlag);
        activity.startActivity(intent);
    }


    // 退款详情
    public static void openRefundFullDetails(Activity activity, String refundInfoId) {
        Intent intent = new Intent(activity, RefundFullDetailsActivity.class);
        // Only refund_info_id is sent. The screen sees info_table as absent and falls back to its
        // default.
        intent.putExtra("refund_info_id", refundInfoId);
        activity.startActivity(intent);
    }

    // 退款详情
    public static void openRefundFullDetailsTable(Activity activity, String refundInfoId, boolean infoTable) {
        Intent intent = new Intent(activity, RefundFullDetailsActivity.class);
        intent.putExtra("refund_info_id", refundInfoId);
        // Same as openRefundFullDetails plus the info_table flag, which only this variant sets.
        intent.putExtra("info_table", infoTable);
        activity.startActivity(intent);
    }

    // 发起退款结果
    public static void openRefundResult(Activity activity, SponsorRefundResultBean sponsorRefundResultBean) {
        Intent intent = new Intent(activity, RefundResultActivity.class);
        // The result bean travels whole under result_data.
        intent.putExtra("result_data", sponsorRefundResultBean);
        activity.startActivity(intent);
    }

    // 申请记录
    public static void openApplyRecord(Activity activity, String orderItem, String orderStoreId, String reason) {
        Intent intent = new Intent(activity, ApplyRecordActivity.class);
        // This uses the order_stroe_id spelling that openLogisticsInformation also uses.
        intent.putExtra("order_stroe_id", orderStoreId);
        intent.putExtra("order_item_id", orderItem);
        intent.putExtra("user_name", reason);
        activity.startActivity(intent);
    }

    // 我要退货页面  和取消订单
    public static void openCancelOrder(Activity activity, RequestCancelOrderBean requestCancelOrderBean) {
        Intent intent = new Intent(activity, CancleOrderActivity.class);
        // One bean under refund_goods serves both the return page and order cancellation.
        intent.putExtra("refund_goods", requestCancelOrderBean);
        activity.startActivity(intent);
    }

    // 店铺列表
    public static void openShopList(Activity activity) {
        // No extras are sent.
        activity.startActivity(new Intent(activity, ShopListActivity.class));
    }

    // 发票详情
    public static void openInvoiceDetail(Activity activity, String orderStoreNo,
                                         ArrayList<OrderInvoiceOutputListBean> invoices, String stroeName) {
        Intent intent = new Intent(activity, InvoiceDetailActivity.class);
        // The three arguments are wrapped in a RequestInvoiceDetailBean, so the screen reads one
        // detail_data extra instead of separate keys.
        RequestInvoiceDetailBean requestInvoiceDetailBean = new RequestInvoiceDetailBean();
        requestInvoiceDetailBean.setInvoices(invoices);
        requestInvoiceDetailBean.setShopName(stroeName);
        requestInvoiceDetailBean.setOrderStoreID(orderStoreNo);
        intent.putExtra("detail_data", requestInvoiceDetailBean);
        activity.startActivity(intent);
    }

    // 取货码
    public static void openOrderCode(Activity activity, String orderCode) {
        Intent intent = new Intent(activity, OrderCodeActivity.class);
        // The pickup code is a string under order_code.
        intent.putExtra("order_code", orderCode);
        activity.startActivity(intent);
    }

    // 优惠卷详情
    public static void openCouponDetails(Context context, CouponBean bean) {
        // This and the card openers below delegate to each activity's own static start, so the
        // extra keys are defined in the target classes.
        CouponDetailsActivity.start(context, bean);
    }

    // 储值卡购卡失败/关闭详情
    public static void openCardInvalidDetails(Context context, CardInfoBean bean) {
        // Delegates to CardInvalidDetailsActivity.start with a Context.
        CardInvalidDetailsActivity.start(context, bean);
    }

    // 有效的储值卡详情
    public static void openCardValidDetails(Context context, CardInfoBean bean) {
        // Delegates to CardValidDetailsActivity.start with a Context.
        CardValidDetailsActivity.start(context, bean);
    }

    // 多种类型的储值卡详情
    public static void openCardUseDes(Context context, CardInfoBean bean) {
        // Delegates to CardUseDesActivity.start with a Context.
        CardUseDesActivity.start(context, bean);
    }

    // 充值
    public static void openCardUseDetails(Context context, CardInfoBean bean) {
        // Delegates to CardUseDetailsActivity.start with a Context.
        CardUseDetailsActivity.start(context, bean);
    }

    // 体检详情
    public static void openHealthDetail(Activity activity, String scanercode, HealthBimBean bmiList) {
        Intent intent = new Intent(activity, HealthDetailActivity.class);
        // The CharSequence cast fixes which StringUtils.isEmpty overload is called. An empty or
        // null code leaves scaner_data out entirely.
        if (!StringUtils.isEmpty((CharSequence) scanercode)) {
            intent.putExtra("scaner_data", scanercode);
        }
        // list_data is attached only for a non-null bean, so the screen can tell "no list" by the
        // key being absent.
        if (bmiList != null) {
            intent.putExtra("list_data", bmiList);
        }
        activity.startActivity(intent);
    }

    // 体检报告编辑页
    public static void openHealthReport(Activity activity) {
        // No extras are sent.
        activity.startActivity(new Intent(activity, HealthReportActivity.class));
    }

    // 活动报名
    public static void openEventRegistration(Activity activity) {
        // No extras are sent.
        activity.startActivity(new Intent(activity, EventRegistrationActivity.class));
    }

    // 活动下单
    public static void openEventOrderInputFromGoods(Activity activity,
                                                    GoodsDetailsBean goodsData,
                                                    boolean affirmMall) {
        // Event orders go to EventOrderInputActivity with order_input_type 0, and the bean is
        // built with OrderStoreFactory.createFromGoods rather than the WithSku variant.
        Intent intent = new Intent(activity, EventOrderInputActivity.class);
        intent.putExtra("order_input_type", 0);
        intent.putExtra("world_time_goods_data", OrderStoreFactory.createFromGoods(goodsData));
        activity.startActivity(intent);
    }

    // 活动下单
    public static void openEventOrderInput(Activity activity,
                                           OrderStoreBean orderStoreBean) {
        // Same target and type 0 as the from-goods variant, but with a ready-made bean.
        Intent intent = new Intent(activity, EventOrderInputActivity.class);
        intent.putExtra("order_input_type", 0);
        intent.putExtra("world_time_goods_data", orderStoreBean);
        activity.startActivity(intent);
    }

    //宝宝空间
    public static void openBabySpace(Activity activity) {
        // No extras are sent.
        activity.startActivity(new Intent(activity, BabySpaceActivity.class));
    }

    // 易生活商品详情
    public static void openEventGoodsDetails(Activity activity, String goodsId, String storeId, String sourceType) {
        // This is where proType 380 and isEvent routes end up. sourceType is stored under SHOP_ID,
        // like the other goods detail openers.
        Intent intent = new Intent(activity, EventGoodsDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_ID", goodsId);
        bundle.putString("STORE_ID", storeId);
        bundle.putString("SHOP_ID", sourceType);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    // 购买卡记录
    public static void openBuyCardRecord(Activity activity, String orderId) {
        // Delegates with a null num, so goods_num is left out.
        openBuyCardRecordWithNum(activity, orderId, null);
    }

    /**
     * goods_num is sent only when num is non-empty. For example, num "" or null gives just
     * order_id.
     */
    public static void openBuyCardRecordWithNum(Activity activity, String orderId, String num) {
        Intent intent = new Intent(activity, BuyCardRecordActivity.class);
        intent.putExtra("order_id", orderId);
        if (!StringUtils.isEmpty((CharSequence) num)) {
            intent.putExtra("goods_num", num);
        }
        activity.startActivity(intent);
    }
}
