/*
 * Drives the shopping cart screen. It reads the locally held cart from CartManager.CART, a map
 * from StoreBean to its CartGoodsBean list, asks CartOrderModel to price and validate it, merges
 * the server's ResCartBean back into the local beans, and hands list items built by
 * CartItemAssembler to the CartView. For logged-in users refreshCart first loads deliverable
 * addresses through AddressModel and picks one into CartDeliveryManager.MANAGER before pricing; a
 * successful price also reloads the paged usually-bought goods list shown with the cart. The last
 * priced response is kept in cartResult, which checkout, showWeightNotice and goToOrder read, so
 * those expect an earlier refresh to have succeeded. Checkout filters the selected goods by
 * business type, runs a settle check and then opens OrderInputActivity with the delivery types as
 * extras.
 */
package com.zalnevo.c.ui.cart;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.NumberUtils;
import com.zalnevo.app.internal.base.BaseActivity;
import com.zalnevo.app.internal.base.adapter.MultiTypeItem;
import com.zalnevo.app.model.AddressModel;
import com.zalnevo.app.model.CartOrderModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.c.model.data.entity.PromotionResultBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.model.data.entity.ResCartGoodsBean;
import com.zalnevo.c.model.data.entity.ResCartStoreBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.model.data.entity.WeightNoticeBean;
import com.zalnevo.c.model.manager.CartDeliveryManager;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.cart.util.CartItemAssembler;
import com.zalnevo.c.ui.goods.PromotionGoodsListActivity;
import com.zalnevo.app.ui.order.OrderInputActivity;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CartPresenter implements CartContract.CartPresenter {
    /**
     * Business-type codes passed to checkout and filterStores. TYPE_B2C keeps only stores of type
     * 1037, TYPE_INNER_B2C only type 1634, and TYPE_O2O every other store type. Any other value,
     * such as TYPE_ALL, TYPE_FOODS or TYPE_MARKET, keeps all stores.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_FOODS = 1;
    public static final int TYPE_B2C = 2;
    public static final int TYPE_O2O = 3;
    public static final int TYPE_MARKET = 4;
    public static final int TYPE_INNER_B2C = 5;

    private CartContract.CartView view;
    private CartOrderModel goodsModel;
    private AddressModel addressModel;

    /**
     * Last server pricing response. It stays null until the first successful requestCartPrice or
     * settle check and is replaced on each success. checkout returns early while it is null;
     * showWeightNotice and goToOrder expect it to be set.
     */
    private ResCartBean cartResult;
    /**
     * Counts automatic re-pricings after applyCartResult reports that the server changed a goods'
     * promotion. At most two retries run before the result is shown, and the counter returns to 0
     * once a response is accepted.
     */
    private int retryCount;

    /**
     * Each presenter creates its own CartOrderModel and AddressModel, and release cancels their
     * pending requests.
     */
    public CartPresenter(CartContract.CartView view) {
        this.view = view;
        goodsModel = new CartOrderModel();
        addressModel = new AddressModel();
    }

    /**
     * 刷新购物车，已登录时先加载收货地址
     */
    @Override
    public void refreshCart(boolean showLoading) {
        // Guests have no saved addresses, so any previously chosen delivery address is cleared
        // before pricing. Logged-in users go through loadAddressAndCart, which prices the cart
        // whether or not the address request succeeds.
        if (!DqgApplication.isLoggedIn(view.getContext())) {
            CartDeliveryManager.MANAGER.setDeliveryAddress(null);
            requestCartPrice(showLoading);
        } else {
            loadAddressAndCart();
        }
    }


    /**
     * Page size for the usually-bought goods list. pageNo is 1-based, and goodsList accumulates
     * every page loaded since the last reset.
     */
    private static final int PAGE_SIZE = 40;
    private int pageNo = 1;
    private List<GoodsBean> goodsList = new ArrayList<>();

    /**
     * 是否填充满一页
     */
    private boolean isPageFull() {
        // True only when the accumulated list is non-empty and an exact multiple of PAGE_SIZE. For
        // example, 80 goods gives true and 85 gives false. The view receives this value with every
        // showGoodsList call.
        return goodsList != null && !goodsList.isEmpty() && goodsList.size() % PAGE_SIZE == 0;
    }

    /**
     * 分页加载商品列表
     *
     * @param reset true 从第一页重新加载
     */
    @Override
    public void loadUsuallyBoughtGoods(final boolean showLoading, final boolean reset) {
        // The page number moves before the request and is rolled back in onError, so a failed
        // load-more leaves pageNo at the last page that loaded. For example, a failing request for
        // page 3 returns pageNo to 2, and a failing reset is clamped back to 1.
        if (reset) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        if (showLoading) {
            view.showLoadingView(true);
        }
        goodsModel.fetchUsuallyBoughtGoods(pageNo, PAGE_SIZE, new ResultCallback<List<GoodsBean>>() {
            @Override
            public void onSuccess(List<GoodsBean> datas) {
                if (showLoading) {
                    view.showLoadingView(false);
                }
                // The list is cleared only after the first page arrives, so the old list stays
                // visible while a reset is in flight. An empty or null page adds nothing and
                // reports no next page.
                if (reset) {
                    goodsList.clear();
                }
                boolean hasNextPage = false;
                if (datas != null && datas.size() > 0) {
                    goodsList.addAll(datas);
                    // A further page is assumed whenever the server returns a full page: 40 items
                    // means more may follow, and 39 means the end.
                    hasNextPage = datas.size() >= PAGE_SIZE;
                }
                // The first argument is true only for load-more requests, not for resets.
                view.setLoadMoreState(reset ? false : true, hasNextPage);
                // The whole item list is rebuilt, so the appended goods appear together with the
                // current cart stores.
                view.showGoodsList(buildCartItems(), isAllSelected(), isPageFull());
            }

            @Override
            public void onError(final String errorCode, final String msg, final Throwable throwable) {
                view.showToast(msg);
                view.setLoadMoreState(reset ? false : true, false);
                pageNo--;
                if (pageNo < 1) {
                    pageNo = 1;
                }
                if (showLoading) {
                    view.showLoadingView(false);
                }
            }
        });
    }

    @Override
    public void addGoods(final GoodsBean data) {
        // The goods is stored locally first, and the refresh then sends the whole cart, including
        // it, to the server for pricing.
        CartManager.CART.add(data);
        refreshCart(true);
    }

    @Override
    public void showWeightNotice() {
        // Relies on cartResult from an earlier successful pricing. The notice's content items are
        // flattened to their strings, and a null content list is passed on as null rather than as
        // an empty list.
        if (cartResult.getWeightNotice() != null) {
            List<String> list = null;
            if (cartResult.getWeightNotice().contentList != null) {
                list = new ArrayList<>();
                for (WeightNoticeBean.WeightNoticeContentItem item : cartResult.getWeightNotice().contentList) {
                    list.add(item.getContent());

                }
            }
            view.showWeightNotice(cartResult.getWeightNotice().title, list);
        }
    }

    /**
     * 加载购物车信息
     */
    private void requestCartPrice(final boolean showLoading) {
        // With an empty local cart nothing is sent to the server. The empty state is shown, and
        // removeInvalidPromotions prunes add-price promotion data using whatever cartResult is
        // left.
        Map<StoreBean, List<CartGoodsBean>> goodsMap = CartManager.CART.getData();
        if (goodsMap.isEmpty()) {
            view.showEmptyCart();
            removeInvalidPromotions();
        } else {
            // With selected false, filterSelectedStores keeps every store holding at least one
            // goods. A cart made only of stores with empty goods lists is therefore treated as
            // empty here, and the view also gets onCartLoaded(null).
            goodsMap = filterSelectedStores(goodsMap, false);
            if (goodsMap.keySet().size() == 0) {
                view.showEmptyCart();
                view.onCartLoaded(null);
                removeInvalidPromotions();
            } else {
                view.showLoadingView(showLoading);
                // Each delivery type is 0 when no store of its kind holds goods. The market and
                // B2C types are forced to 1 whenever a store type outside the list in
                // hasOtherStoreWithGoods holds goods; otherwise they take the view's current
                // choice.
                goodsModel.checkGoodsValid(foodsDeliveryType(goodsMap, false), marketDeliveryType(goodsMap, false), b2cDeliveryType(goodsMap, false),
                        goodsMap,
                        CartManager.CART.getPromotionAddPriceData(),
                        new ResultCallback<ResCartBean>() {
                            @Override
                            public void onSuccess(ResCartBean data) {
                                view.showLoadingView(false);
                                // cartResult is replaced before applyCartResult runs, so even a
                                // response that triggers a retry becomes the stored result.
                                cartResult = data;
                                boolean result = applyCartResult(data);
                                // applyCartResult returns false when the server changed a goods'
                                // promotion id or its selected promotion, so the cart is priced
                                // again with the corrected selection. After two retries the result
                                // is accepted as it is. Retries go through refreshCart, so a
                                // logged-in user's addresses are reloaded each time.
                                if (!result && retryCount < 2) {
                                    retryCount++;
                                    refreshCart(true);
                                } else {
                                    retryCount = 0;
                                    removeInvalidPromotions();
                                    // The usually-bought list is reloaded from page 1 only when
                                    // the assembled cart has items.
                                    if (buildCartItems().isEmpty()) {
                                        view.showEmptyCart();
                                    } else {
                                        view.showGoodsList(buildCartItems(), isAllSelected(), isPageFull());
                                        view.onCartLoaded(data);
                                        loadUsuallyBoughtGoods(false, true);
                                    }
                                }
                            }

                            @Override
                            public void onError(final String errorCode, final String msg, final Throwable throwable) {
                                view.showLoadingView(false);
                                view.showToast(msg);
                                // The error path re-reads the local cart instead of using the
                                // filtered map. While the cart still holds stores, it shows the
                                // server's error code and message as a titled message.
                                Map<StoreBean, List<CartGoodsBean>> goodsMap = CartManager.CART.getData();
                                if (goodsMap.isEmpty()) {
                                    view.showEmptyCart();
                                } else {
                                    view.showMessageWithTitle(errorCode, msg);
                                    view.onCartLoaded(null);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Without promotion results from the server, every add-price promotion is cleared. Otherwise
     * each promotion id in the add-price map is kept only if the server reported it with conform
     * equal to 1, and is removed through the key-set iterator of the map that
     * getPromotionAddPriceData returned.
     */
    private void removeInvalidPromotions() {
        if (cartResult == null || cartResult.getPromotionResultMap() == null || cartResult.getPromotionResultMap().isEmpty()) {
            CartManager.CART.clearPromotionGoods();
        } else {
            Map<Integer, PromotionResultBean> dataMap = cartResult.getPromotionResultMap();
            Iterator<Integer> it = CartManager.CART.getPromotionAddPriceData().keySet().iterator();
            while (it.hasNext()) {
                Integer proId = it.next();
                if (!dataMap.containsKey(proId) || dataMap.get(proId).getConform() != 1) {
                    it.remove();
                }
            }
        }
    }

    @NonNull
    private List<MultiTypeItem> buildCartItems() {
        // The delivery address returned by getDeliveryAddress is flagged with whether any store of
        // type 1037 is in the cart before assembly. The assembler combines the cart stores, that
        // address, the last pricing result, the add-price data, the view's invalid-store setting
        // and the usually-bought goods.
        AddressBean bean = CartDeliveryManager.MANAGER.getDeliveryAddress();
        if (bean != null) {
            bean.setNeedShowCheckedId(hasSpecialStore());
        }
        return CartItemAssembler.buildCartItems(CartManager.CART.getData(),
                bean,
                cartResult,
                CartManager.CART.getPromotionAddPriceData(), view.isInvalidStoresShown(), goodsList);
    }

    /**
     * 购物车中是否有类型为1037的店铺
     */
    private boolean hasSpecialStore() {
        // Checks the store type of every store, whether or not it holds goods or is selected.
        Map<StoreBean, List<CartGoodsBean>> goodsMap = CartManager.CART.getData();
        for (StoreBean storeBean : goodsMap.keySet()) {
            if (storeBean.getStoreType() == 1037) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据店铺类型获取配送类型
     */
    private int foodsDeliveryType(final Map<StoreBean, List<CartGoodsBean>> goodsMap, boolean selected) {
        // Returns the view's chosen foods delivery type only when a type 63 store with goods is
        // present; with selected true, that store also needs at least one selected buyable goods.
        // Otherwise it returns 0.
        if (hasMarketStore(goodsMap, selected)) {
            return view.getFoodsDeliveryType();
        }
        return 0;
    }

    /**
     * 根据店铺类型获取配送类型
     */
    private int b2cDeliveryType(final Map<StoreBean, List<CartGoodsBean>> goodsMap, boolean selected) {
        // Any store with goods whose type is outside the list in hasOtherStoreWithGoods forces 1,
        // whatever the view says. Otherwise the view's B2C choice applies when hasB2cStore finds a
        // qualifying store, and 0 when it does not.
        if (hasOtherStoreWithGoods(goodsMap))
            return 1;
        return hasB2cStore(goodsMap, selected) ? view
                .getB2cDeliveryType() : 0;
    }


    /**
     * 根据店铺类型获取配送类型
     */
    private int marketDeliveryType(final Map<StoreBean, List<CartGoodsBean>> goodsMap, boolean selected) {
        // Same rule as b2cDeliveryType, but the store test is hasO2oStore and the value comes from
        // the view's market delivery type.
        if (hasOtherStoreWithGoods(goodsMap))
            return 1;

        return hasO2oStore(goodsMap, selected) ? view
                .getMarketDeliveryType() : 0;
    }

    /**
     * 是否有B2C店铺商品
     */
    private boolean hasB2cStore(final Map<StoreBean, List<CartGoodsBean>> goodsMap, final boolean selected) {
        // With selected false, one B2C store holding any goods is enough. With selected true, one
        // of its goods must also be selected and have canBuy equal to 1. hasO2oStore and
        // hasMarketStore apply the same two modes with a different store test.
        if (goodsMap == null || goodsMap.isEmpty()) {
            return false;
        }
        for (StoreBean bean : goodsMap.keySet()) {
            if (StoreBean.isB2cStore(bean.getStoreType()) && goodsMap.get(bean) != null && !goodsMap.get(bean).isEmpty()) {
                if (!selected) {
                    return true;
                }
                for (CartGoodsBean goodsBean : goodsMap.get(bean)) {
                    if (goodsBean.isSelected() && goodsBean.getCanBuy() == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean hasO2oStore(final Map<StoreBean, List<CartGoodsBean>> data, final boolean selected) {
        if (data == null || data.isEmpty()) {
            return false;
        }
        for (StoreBean bean : data.keySet()) {
            // Stores whose goods list is null or empty are skipped in both modes.
            if (StoreBean.isO2OStore(bean.getStoreType()) && data.get(bean) != null && !data.get(bean).isEmpty()) {
                if (!selected) {
                    return true;
                }
                for (CartGoodsBean goodsBean : data.get(bean)) {
                    if (goodsBean.isSelected() && goodsBean.getCanBuy() == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 是否有其他模式包裹商品
     */
    private boolean hasOtherStoreWithGoods(final Map<StoreBean, List<CartGoodsBean>> data) {
        if (data == null || data.isEmpty()) {
            return false;
        }
        for (StoreBean bean : data.keySet()) {
            int storeType = bean.getStoreType();
            // Store types 62, 63, 380, 382, 383, 751, 1037 and 1634 are excluded. Any other type
            // with a non-empty goods list counts, and selection is ignored.
            if (storeType != 62 &&
                    storeType != 63 &&
                    storeType != 380 &&
                    storeType != 382 &&
                    storeType != 383 &&
                    storeType != 751 &&
                    storeType != 1037 &&
                    storeType != 1634) {
                if (data.get(bean) != null && !data.get(bean).isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否有类型为63的店铺商品
     */
    private boolean hasMarketStore(final Map<StoreBean, List<CartGoodsBean>> data, final boolean selected) {
        if (data == null || data.isEmpty()) {
            return false;
        }
        for (StoreBean bean : data.keySet()) {
            // Matches store type 63 directly, whereas hasB2cStore and hasO2oStore delegate to
            // StoreBean helpers.
            if (bean.getStoreType() == 63 && data.get(bean) != null && !data.get(bean).isEmpty()) {
                if (!selected) {
                    return true;
                }
                for (CartGoodsBean goodsBean : data.get(bean)) {
                    if (goodsBean.isSelected() && goodsBean.getCanBuy() == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private Map<StoreBean, List<CartGoodsBean>> filterSelectedStores(
            final Map<StoreBean, List<CartGoodsBean>> goodsMap, final boolean selected) {
        // TYPE_FOODS falls into the default branch of filterStores, so no store-type filtering
        // happens. With selected false this only drops stores that have no goods.
        return filterStores(goodsMap, selected, TYPE_FOODS);
    }

    /**
     * 获取选中的x类店铺
     */
    @NonNull
    private Map<StoreBean, List<CartGoodsBean>> filterStores(final Map<StoreBean, List<CartGoodsBean>> goodsMap,
                                                             final boolean selected, final int storeType) {
        // Builds a new LinkedHashMap in the input's iteration order, with fresh lists, but the
        // StoreBean and CartGoodsBean objects are the ones from the input map. For example, store
        // A (type 1037, goods x selected and buyable, goods y unselected) and store B (type 63)
        // with TYPE_B2C and selected true give {A: [x]}. A store whose filtered list ends up empty
        // is left out.
        Map<StoreBean, List<CartGoodsBean>> result = new LinkedHashMap<>();
        for (StoreBean bean : goodsMap.keySet()) {
            final boolean isB2c = bean.getStoreType() == 1037;
            final boolean isInner = bean.getStoreType() == 1634;
            switch (storeType) {
                case TYPE_B2C:
                    if (!isB2c) {
                        continue;
                    }
                    break;
                case TYPE_INNER_B2C:
                    if (!isInner) {
                        continue;
                    }
                    break;
                case TYPE_O2O:
                    if (isB2c || isInner) {
                        continue;
                    }
                    break;
                default:
                    break;
            }
            if (goodsMap.get(bean) != null && !goodsMap.get(bean).isEmpty()) {
                List<CartGoodsBean> goodsList = new ArrayList<>();
                for (CartGoodsBean goodsBean : goodsMap.get(bean)) {
                    if (!selected) {
                        goodsList.add(goodsBean);
                    } else if (goodsBean.isSelected() && goodsBean.getCanBuy() == 1) {
                        goodsList.add(goodsBean);
                    }
                }
                if (!goodsList.isEmpty()) {
                    result.put(bean, goodsList);
                }
            }
        }
        return result;
    }

    /**
     * 获取指定商品类型的选中数量
     */
    @Override
    public int countSelectedByGoodsType(int type) {
        // Sums buyNum rather than counting entries, over selected buyable goods of the given goods
        // type in every store. For example, two matching entries with buyNum 2 and 3 give 5.
        Map<StoreBean, List<CartGoodsBean>> goodsMap = CartManager.CART.getData();
        int result = 0;
        for (List<CartGoodsBean> result2 : goodsMap.values()) {
            for (CartGoodsBean goodsBean : result2) {
                if (goodsBean.isSelected() && goodsBean.getGoodsType() == type && goodsBean.getCanBuy() == 1) {
                    result += goodsBean.getBuyNum();
                }
            }
        }
        return result;
    }

    /**
     * 发起订单
     */
    public void goToOrder(final Map<StoreBean, List<CartGoodsBean>> goodsMap, int type) {
        // Expects cartResult from a successful pricing. Each delivery-type extra is -1 when
        // goodsMap has no selected buyable goods of that kind; otherwise it is the value from the
        // matching delivery-type helper.
        int deliveryType = cartResult.getCurrentDelivery();
        int foodsDeliveryType = hasMarketStore(goodsMap, true) ? foodsDeliveryType(goodsMap, true) : -1;
        int marketDeliveryType = hasO2oStore(goodsMap, true) ? marketDeliveryType(goodsMap, true)
                : -1;
        int b2cDeliveryType = hasB2cStore(goodsMap, true) ? b2cDeliveryType(goodsMap,
                true) : -1;
        // The package flag is cleared on every store in the whole cart, not only on those in
        // goodsMap.
        for (StoreBean bean : CartManager.CART.getData().keySet()) {
            bean.setPackage(false);
        }
        Intent intent = new Intent(view.getContext(), OrderInputActivity.class);
        intent.putExtra("foodsDeliveryType", foodsDeliveryType);
        intent.putExtra("marketDeliveryType", marketDeliveryType);
        intent.putExtra("b2cDeliveryType", b2cDeliveryType);
        intent.putExtra("deliveryType", deliveryType);
        // TYPE_B2C maps to CartBizType.WORLD_B2C, TYPE_INNER_B2C maps to INNER_B2C, and any other
        // type maps to O2O.
        intent.putExtra("goods_biz_type", type == TYPE_B2C ? CartBizType.WORLD_B2C
                : type == TYPE_INNER_B2C ? CartBizType.INNER_B2C : CartBizType.O2O);
        view.getContext().startActivity(intent);
    }

    /**
     * 是否有选中且可购买的商品
     */
    private boolean hasSelectedGoods(final Map<StoreBean, List<CartGoodsBean>> goodsMap) {
        // True when any goods in the map is selected with canBuy 1. A map from filterStores with
        // selected true contains only such goods, so for it this is true whenever the map is
        // non-empty.
        for (StoreBean bean : goodsMap.keySet()) {
            for (CartGoodsBean child : goodsMap.get(bean)) {
                if (child.isSelected() && child.getCanBuy() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否有类型为1037的店铺，selected 为 true 时只算选中的店铺
     */
    private boolean hasSelectedSpecialStore(final Map<StoreBean, List<CartGoodsBean>> goodsMap, boolean selected) {
        // Uses the store's own selected flag, not the flags of its goods.
        for (StoreBean bean : goodsMap.keySet()) {
            if (bean.getStoreType() == 1037) {
                if (!selected) {
                    return true;
                }
                if (bean.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否可结算
     */
    private boolean canCheckout(final Map<StoreBean, List<CartGoodsBean>> goodsMap) {
        // Checkout is allowed when a delivery address is set. Without one, it is allowed only when
        // no selected 1037 store exists and none of the three delivery types computes to 1. For
        // example, a store of an unlisted type that holds goods forces the market and B2C types to
        // 1, so checkout then asks for an address instead.
        return (!hasSelectedSpecialStore(goodsMap, true) &&
                foodsDeliveryType(goodsMap, true) != 1 &&
                marketDeliveryType(goodsMap, true) != 1 &&
                b2cDeliveryType(goodsMap, true) != 1) || CartDeliveryManager.MANAGER.getDeliveryAddress() != null;
    }

    /**
     * 获取点亮商品数量
     *
     * @param lighting true 点亮 false未点亮
     */
    private int countLightingGoods(final Map<StoreBean, List<CartGoodsBean>> goodsMap, boolean lighting) {
        // Walks the whole cart, while the delivery-type conditions are computed from goodsMap. A
        // store counts only if it has canBuy 1 and passes those checks. Within it, each selected
        // buyable goods adds its buyNum to the lit total or the unlit total, as chosen by
        // lighting.
        int lightingCount = 0;
        Map<StoreBean, List<CartGoodsBean>> data = CartManager.CART.getData();
        for (StoreBean bean : data.keySet()) {
            if (bean.getCanBuy() == 1 &&
                    (bean.getStoreType() != 63 ||
                            foodsDeliveryType(goodsMap, true) == 1) &&
                    (!StoreBean.isB2cStore(bean.getStoreType()) ||
                            marketDeliveryType(goodsMap, true) == 1) &&
                    (!StoreBean.isB2cStore(bean.getStoreType()) ||
                            b2cDeliveryType(goodsMap, true) == 1)) {
                for (CartGoodsBean goods : data.get(bean)) {
                    if (goods.isSelected() && goods.getCanBuy() == 1) {
                        if (goods.isDeliveryLighting() && lighting) {
                            lightingCount += goods.getBuyNum();
                        }
                        if (!goods.isDeliveryLighting() && !lighting) {
                            lightingCount += goods.getBuyNum();
                        }
                    }
                }
            }
        }
        return lightingCount;
    }

    /**
     * 选中或取消选中全部商品和店铺
     */
    @Override
    public void setAllSelected(boolean selected) {
        // Sets the flag on every goods and every store, including goods that cannot be bought, and
        // then reprices the cart. isAllSelected looks only at store flags.
        Map<StoreBean, List<CartGoodsBean>> goodsMap = CartManager.CART.getData();
        for (List<CartGoodsBean> goodsList : goodsMap.values()) {
            for (CartGoodsBean goodsBean : goodsList) {
                goodsBean.setSelected(selected);
            }
        }
        for (StoreBean bean : goodsMap.keySet()) {
            bean.setSelected(selected);
        }
        view.setSelectAll(isAllSelected());
        refreshCart(true);
    }

    /**
     * 设置编辑状态下的全选状态
     */
    @Override
    public void setEditAllSelected(boolean selected) {
        // Edit selection is kept apart from purchase selection and stays local: nothing is priced
        // or refreshed.
        Map<StoreBean, List<CartGoodsBean>> goodsMap = CartManager.CART.getData();
        for (List<CartGoodsBean> goodsList : goodsMap.values()) {
            for (CartGoodsBean goodsBean : goodsList) {
                goodsBean.setEditSelected(selected);
            }
        }
        for (StoreBean bean : goodsMap.keySet()) {
            bean.setEditSelected(selected);
        }
        view.setSelectAll(isAllEditSelected());
    }

    /**
     * 加减商品
     */
    @Override
    public void updateGoodsCount(final CartGoodsBean item, int amount) {
        // The requested amount is clamped to stock, with a toast, and then to at least 0. For
        // example, stock 5 with amount 8 stores 5, and amount -1 stores 0. The goods is also
        // marked selected, so changing a quantity selects it.
        if (amount > item.getGoodsStock()) {
            view.showToast(R.string.toast_goods_out_of_stock);
            amount = item.getGoodsStock();
        }
        item.setBuyNum(amount > 0 ? amount : 0);
        item.setSelected(true);
        CartManager.CART.update(item);
        refreshCart(true);
    }

    /**
     * 切换店铺选中状态
     */
    @Override
    public void setStoreSelected(StoreBean bean, boolean selected) {
        // Copies the store's flag to all its goods, buyable or not. The store must be a key of the
        // cart map, because its goods list is read from there.
        bean.setSelected(selected);
        for (CartGoodsBean goodsBean : CartManager.CART.getData().get(bean)) {
            goodsBean.setSelected(selected);
        }
        view.setSelectAll(isAllSelected());
        refreshCart(true);
    }

    @Override
    public void setGoodsSelected(final CartGoodsBean goodsBean, final boolean selected) {
        // The owning store is found by store id and type. When selecting, the store becomes
        // selected only if none of its goods has canBuy 2 and every goods with canBuy 1 is
        // selected. Deselecting any goods always deselects the store. Only the first matching
        // store is updated.
        goodsBean.setSelected(selected);
        CartManager.CART.update(goodsBean);
        for (StoreBean bean : CartManager.CART.getData().keySet()) {
            if (bean.getStoreId().equals(goodsBean.getStoreId()) && bean.getStoreType() == goodsBean.getStoreType()) {
                if (selected) {
                    List<CartGoodsBean> goodsList = CartManager.CART.getData().get(bean);
                    bean.setSelected(true);
                    for (CartGoodsBean child : goodsList) {
                        if (child.getCanBuy() == 2) {
                            bean.setSelected(false);
                            break;
                        }
                        if (!child.isSelected() && child.getCanBuy() == 1) {
                            bean.setSelected(false);
                            break;
                        }
                    }
                } else {
                    bean.setSelected(false);
                }
                break;
            }
        }
        view.setSelectAll(isAllSelected());
        refreshCart(true);

    }

    public void loadAddressAndCart() {
        view.showLoadingView(true);
        // An empty shop id is sent as 0; otherwise the shop id is parsed as an integer.
        String shopId = DqgApplication.getShopId(view.getContext());
        int id = TextUtils.isEmpty(shopId) ? 0 : Integer.valueOf(shopId);
        addressModel.loadDeliverableAddresses(id, new ResultCallback<List<AddressBean>>() {
            @Override
            public void onSuccess(final List<AddressBean> addressBeen) {
                view.showLoadingView(false);
                pickDeliveryAddress(addressBeen);
                // The cart is priced on both paths. On error, the previously chosen delivery
                // address stays as it was.
                requestCartPrice(true);
            }

            @Override
            public void onError(final String errorCode, final String msg, final Throwable throwable) {
                view.showLoadingView(false);
                requestCartPrice(true);
            }
        });
    }

    /**
     * The earlier choice is kept when its addrId appears in the new list, and is replaced by that
     * list's instance so the refreshed fields are used. Otherwise the first address is chosen, and
     * an empty or null list clears the selection.
     */
    private void pickDeliveryAddress(final List<AddressBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            boolean hasSelectAddress = false;
            if (CartDeliveryManager.MANAGER.getDeliveryAddress() != null) {
                for (AddressBean address : dataList) {
                    if (CartDeliveryManager.MANAGER.getDeliveryAddress().getAddrId() == address.getAddrId()) {
                        CartDeliveryManager.MANAGER.setDeliveryAddress(address);
                        hasSelectAddress = true;
                        break;
                    }
                }
            }
            if (!hasSelectAddress) {
                CartDeliveryManager.MANAGER.setDeliveryAddress(dataList.get(0));
            }
        } else {
            CartDeliveryManager.MANAGER.setDeliveryAddress(null);
        }
    }

    /**
     * 设置组条目选中状态
     */
    @Override
    public void setStoreEditSelected(StoreBean bean, boolean selected) {
        // Mirrors setStoreSelected for the edit flags, without repricing.
        bean.setEditSelected(selected);
        for (CartGoodsBean goodsBean : CartManager.CART.getData().get(bean)) {
            goodsBean.setEditSelected(selected);
        }
        view.setSelectAll(isAllEditSelected());
    }

    /**
     * 设置条目选中状态
     */
    @Override
    public void setGoodsEditSelected(final CartGoodsBean goodsBean, final boolean selected) {
        // Unlike setGoodsSelected, every goods counts regardless of canBuy, and the loop does not
        // stop at the first matching store.
        goodsBean.setEditSelected(selected);
        for (StoreBean bean : CartManager.CART.getData().keySet()) {
            if (bean.getStoreId().equals(goodsBean.getStoreId()) && bean.getStoreType() == goodsBean.getStoreType()) {
                if (selected) {
                    List<CartGoodsBean> goodsList = CartManager.CART.getData().get(bean);
                    bean.setEditSelected(true);
                    for (CartGoodsBean child : goodsList) {
                        if (!child.isEditSelected()) {
                            bean.setEditSelected(false);
                            break;
                        }
                    }
                } else {
                    bean.setEditSelected(false);
                }
            }
        }
        view.setSelectAll(isAllEditSelected());
    }

    /**
     * 是否所有店铺都已选中
     */
    private boolean isAllSelected() {
        // Looks only at store flags. An empty cart counts as all selected, because no store fails
        // the check.
        Map<StoreBean, List<CartGoodsBean>> goodsMap = CartManager.CART.getData();
        for (StoreBean bean : goodsMap.keySet()) {
            if (!bean.isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否所有店铺都已编辑选中
     */
    private boolean isAllEditSelected() {
        Map<StoreBean, List<CartGoodsBean>> goodsMap = CartManager.CART.getData();
        for (StoreBean bean : goodsMap.keySet()) {
            if (!bean.isEditSelected()) {
                return false;
            }
        }
        return true;

    }

    /**
     * 删除编辑选中的商品并更新购物车数据
     */
    @Override
    public void deleteEditSelectedGoods() {
        // Redraws from local data only. No pricing request follows, so the amounts shown come from
        // the last cartResult. When the cart becomes empty, all add-price promotion goods are
        // cleared as well.
        CartManager.CART.deleteEditSelectedGoods();
        if (CartManager.CART.getData().size() > 0) {
            view.showGoodsList(buildCartItems(), isAllSelected(), isPageFull());
        } else {
            view.showEmptyCart();
            CartManager.CART.clearPromotionGoods();
        }
    }

    /**
     * 获取编辑选中数量
     */
    @Override
    public int getEditSelectedCount() {
        return CartManager.CART.getEditNum();
    }

    /**
     * 购物车是否为空
     */
    @Override
    public boolean isCartEmpty() {
        return CartManager.CART.getData().isEmpty();
    }

    /**
     * 切换营销选中状态
     */
    @Override
    public void updateGoodsPromotion(final CartGoodsBean goods, final PromotionBean selected) {
        // The list is redrawn at once with the new promotion and then repriced, so the totals
        // follow.
        goods.setSelectedPromotionBean(selected);
        CartManager.CART.update(goods);
        view.showGoodsList(buildCartItems(), isAllSelected(), isPageFull());
        refreshCart(true);
    }

    /**
     * 是否活动满足条件
     */
    private boolean isPromotionConform(final int proId) {
        // True only when the last result reports this promotion id with conform equal to 1. A
        // missing result, map or entry gives false, which is the same rule removeInvalidPromotions
        // applies.
        if (cartResult == null) {
            return false;
        }
        if (cartResult.getPromotionResultMap() == null || cartResult.getPromotionResultMap().isEmpty()) {
            return false;
        } else {
            if (cartResult.getPromotionResultMap().get(proId) == null) {
                return false;
            }
            return cartResult.getPromotionResultMap().get(proId).getConform() == 1;
        }
    }

    /**
     * 忽略失效商品
     */
    @Override
    public void clearExpiredGoods() {
        // Local-only like deleteEditSelectedGoods, but it leaves the add-price promotion data
        // untouched even when the cart becomes empty.
        CartManager.CART.clearExpiredGoods();
        if (CartManager.CART.getData().size() > 0) {
            view.showGoodsList(buildCartItems(), isAllSelected(), isPageFull());
        } else {
            view.showEmptyCart();
        }
    }

    /**
     * 海外购
     */
    private List<OrderStoreBean> buildOverseasOrders(final Map<StoreBean, List<CartGoodsBean>> goodsMap) {
        // Collects stores of type 1037 whose deliveryWay is not 1024, whose totalSrcPrice exceeds
        // 2000 and whose goods add up to more than one unit. For example, one item with buyNum 1
        // at 2500 is skipped, while two units totalling 2100 are collected. Each collected store
        // becomes an OrderStoreBean carrying its name, icon and goods list.
        Iterator<StoreBean> it = goodsMap.keySet().iterator();
        List<OrderStoreBean> bills = new ArrayList<>();
        while (it.hasNext()) {
            final StoreBean bean = it.next();
            if (bean.getStoreType() == 1037 && bean.getDeliveryWay() != 1024) {
                if (bean.getTotalSrcPrice() > 2000) {
                    int goodsNum = 0;
                    for (CartGoodsBean goodsBean : goodsMap.get(bean)) {
                        goodsNum += goodsBean.getBuyNum();
                    }
                    if (goodsNum > 1) {
                        OrderStoreBean store = new OrderStoreBean();
                        store.setStoreName(bean.getStoreName());
                        store.setStoreCover(bean.getStoreIcon());
                        store.setGoodsList(goodsMap.get(bean));
                        bills.add(store);
                    }
                }
            }
        }
        return bills;
    }


    /**
     * 验证数据并去结算
     */
    @Override
    public void checkout(final int type) {
        // Nothing happens until a pricing result exists. Guests are sent to login, and the view
        // context is cast to BaseActivity for that.
        if (cartResult == null) return;
        BiTracker.trackEvent("", cartResult.getRealPayPrice(), System.currentTimeMillis());
        if (!ActivityNavigator.isLogin(view.getContext())) {
            ActivityNavigator.toLogin((BaseActivity) view.getContext());
        } else {
            int logicType = type;
            // A TYPE_FOODS request is resolved from the server's counts. Mixed business types open
            // the settle dialog instead. Otherwise at most one of the three counts is positive,
            // and it picks the type; for example, o2oNum 3 with the others 0 gives TYPE_O2O. With
            // all counts at zero the type stays TYPE_FOODS, which filterStores treats as all
            // stores.
            if (type == TYPE_FOODS) {
                if (hasMixedBizTypes()) {
                    view.showSettleDialog(cartResult.getB2cNum(),
                            cartResult.getMarketNum(),
                            cartResult.getFoodNum(),
                            cartResult.getB2cHsNum(),
                            view.getMarketDeliveryType(),
                            view.getFoodsDeliveryType());
                    return;
                }

                if (cartResult.getB2cNum() > 0) {
                    logicType = TYPE_B2C;
                }

                if (cartResult.getO2oNum() > 0) {
                    logicType = TYPE_O2O;
                }

                if (cartResult.getB2cHsNum() > 0) {
                    logicType = TYPE_INNER_B2C;
                }
            }
            final int bizType = logicType;
            // Only selected, buyable goods of the resolved business type take part in the
            // remaining checks and in the settle request.
            Map<StoreBean, List<CartGoodsBean>> goodsMap = filterStores(CartManager.CART
                    .getData(), true, bizType);
            // For TYPE_B2C, any qualifying overseas store stops checkout with the price-limit
            // dialog.
            if (bizType == TYPE_B2C) {
                List<OrderStoreBean> orders = buildOverseasOrders(goodsMap);
                if (orders != null && !orders.isEmpty()) {
                    view.showPriceLimitDialog(orders);
                    return;
                }
            }
            if (!hasSelectedGoods(goodsMap)) {
                view.showToast("您还没有选购商品");
            } else if (!canCheckout(goodsMap)) {
                view.showToast("");
                view.chooseAddress(null);
            } else {
                // The settle request sends the delivery types computed over the filtered goods,
                // plus the current delivery from the last pricing result as a string.
                Map<Integer, List<CartGoodsBean>> proAddPriceMap = CartManager.CART.getPromotionAddPriceData();
                view.showLoadingView(true);
                goodsModel.checkGoodsValidToSettle(
                        foodsDeliveryType(goodsMap, true),
                        marketDeliveryType(goodsMap, true),
                        b2cDeliveryType(goodsMap, true),
                        getCurrentDeliveryType() + "",
                        goodsMap,
                        proAddPriceMap,
                        new ResultCallback<ResCartBean>() {
                            @Override
                            public void onSuccess(ResCartBean data) {
                                view.showLoadingView(false);
                                // TYPE_MARKET responses are reconciled instead of going straight
                                // to the order. Short stock merges the response and lists the
                                // goods names in a dialog. A changed real pay price merges it with
                                // a toast; prices are compared as floats, and the check is skipped
                                // when the old price is 0. Otherwise the result is stored and
                                // checkout runs again as TYPE_FOODS.
                                if (bizType == TYPE_MARKET) {
                                    if (data.getStockLessGoodsList() != null && !data.getStockLessGoodsList().isEmpty()) {
                                        applyCartResult(data);
                                        List<String> selectList = new ArrayList<>();
                                        for (ResCartGoodsBean goodsBean : data.getStockLessGoodsList()) {
                                            selectList.add(goodsBean.getGoodsName());
                                        }
                                        cartResult = data;
                                        view.showStockLessDialog(selectList, false);
                                        view.showGoodsList(buildCartItems(), isAllSelected(), isPageFull());
                                        view.onCartLoaded(data);
                                    } else if (cartResult != null && NumberUtils.toFloat(cartResult.getRealPayPrice()) != 0 && NumberUtils.toFloat(cartResult.getRealPayPrice()) != NumberUtils.toFloat(data.getRealPayPrice())) {
                                        view.showToast("当前商品金额有变化");
                                        applyCartResult(data);
                                        cartResult = data;
                                        view.showGoodsList(buildCartItems(), isAllSelected(), isPageFull());
                                        view.onCartLoaded(data);
                                    } else {
                                        cartResult = data;
                                        checkout(TYPE_FOODS);
                                    }
                                } else {
                                    //判断起送金额
                                    if (data.getMinDiffAmount() > 0) {
                                        view.showMinAmountDialog(data.getCartMsg());
                                    } else if (data.getMinDiffSelfAmount() > 0) {
                                        view.showMinAmountDialog(data.getCartMsg());
                                    } else if (data.getMinB2CDiffAmount() > 0) {
                                        view.showMinAmountDialog(data.getCartMsg());
                                    } else {
                                        // Reached only when none of the three minimum-amount gaps
                                        // is positive. goToOrder receives the same filtered map
                                        // that was used for the settle request.
                                        goToOrder(goodsMap, bizType);
                                    }
                                }
                            }

                            @Override
                            public void onError(final String errorCode, final String msg, final Throwable throwable) {
                                view.showLoadingView(false);
                                view.showToast(msg);
                            }
                        });
            }
        }
    }

    /**
     * True when at least two of b2cNum, o2oNum and b2cHsNum are positive; marketNum and foodNum
     * are not considered.
     */
    private boolean hasMixedBizTypes() {
        return (cartResult.getB2cNum() > 0 && cartResult.getO2oNum() > 0) ||
                (cartResult.getB2cNum() > 0 && cartResult.getB2cHsNum() > 0) ||
                (cartResult.getB2cHsNum() > 0 && cartResult.getO2oNum() > 0);
    }

    /**
     * 根据店铺类型统计选中商品数量
     */
    public int countSelectedByStoreType(final int type) {
        Map<StoreBean, List<CartGoodsBean>> goodsMap = CartManager.CART.getData();
        // Types 62 and 383 are counted together as one group, and 63 on its own. Any other type
        // argument gives 0, and stores of other types are always skipped. For example, type 383
        // sums the buyNum of selected buyable goods in both 62 and 383 stores.
        boolean b2c = type == 62 || type == 383;
        boolean market = type == 63;
        int result = 0;
        for (StoreBean bean : goodsMap.keySet()) {
            switch (bean.getStoreType()) {
                case 62:
                case 383:
                    if (!b2c) {
                        continue;
                    }
                    break;
                case 63:
                    if (!market) {
                        continue;
                    }
                    break;
                default:
                    continue;
            }
            List<CartGoodsBean> goodsList = CartManager.CART.getData().get(bean);

            if (goodsList != null && !goodsList.isEmpty()) {
                for (CartGoodsBean goodsBean : goodsList) {
                    if (goodsBean.isSelected() && goodsBean.getCanBuy() == 1) {
                        result += goodsBean.getBuyNum();
                    }
                }
            }
        }
        return result;
    }

    /**
     * 打开所选活动的商品列表
     */
    @Override
    public void openPromotionGoods(CartGoodsBean goodsBean) {
        // Requires the goods to have a selected promotion. Promotion type 1178 opens a separate
        // list through ActivityNavigator and casts the view context to Activity. Other types open
        // PromotionGoodsListActivity with the promotion id and type.
        final int currPromotionId = goodsBean.getSelectedPromotionBean().getProId();
        int type = goodsBean.getSelectedPromotionBean().getProType();
        if (type == 1178) {
            ActivityNavigator.openScrambleTradeList((Activity) view.getContext());
        } else {
            PromotionGoodsListActivity.start(view.getContext(), currPromotionId, type);
        }
    }

    /**
     * 切换配送地址
     */
    @Override
    public void setDeliveryAddress(AddressBean addressBean) {
        // Only stores the choice; the cart is not repriced here.
        CartDeliveryManager.MANAGER.setDeliveryAddress(addressBean);
    }

    @Override
    public void saveDeliveryTypes() {
        // The foods and B2C types are saved as chosen in the view. The market type is saved as 0
        // only when the view reports 0 and the cart holds an O2O or B2C store with goods. In every
        // other case 1 is saved, including a view value of 0 when neither kind of store is
        // present. The cart is then repriced.
        Map<StoreBean, List<CartGoodsBean>> goodsMap = filterSelectedStores(CartManager.CART.getData(), false);
        CartDeliveryManager.MANAGER.setFoodsDelivery(view.getFoodsDeliveryType());
        CartDeliveryManager.MANAGER.setB2cDelivery(view.getB2cDeliveryType());
        int marketType = view.getMarketDeliveryType();
        boolean marketDisabled = marketType == 0;
        if (marketDisabled) {
            marketDisabled = hasO2oStore(goodsMap, false) ? marketType == 0 : hasB2cStore(goodsMap,
                    false) ? marketType == 0 : false;
        }
        if (marketDisabled) {
            CartDeliveryManager.MANAGER.setMarketDelivery(0);
        } else {
            CartDeliveryManager.MANAGER.setMarketDelivery(1);
        }
        refreshCart(true);
    }

    /**
     * 刷新商品列表
     */
    @Override
    public void refreshGoodsList(boolean enable) {
        // Redraws from the current local state and cartResult without sending a request.
        view.showGoodsList(buildCartItems(), isAllSelected(), isPageFull());
    }

    /**
     * 删除商品
     */
    @Override
    public void removeGoods(CartGoodsBean goodsBean) {
        // The goods is identified by goods id, sku id, store id and store type, and the list is
        // redrawn immediately from local data.
        CartManager.CART.delete(goodsBean.getGoodsId(), goodsBean.getSkuId(),
                goodsBean.getStoreId(), goodsBean.getStoreType());
        if (CartManager.CART.getData().size() > 0) {
            view.showGoodsList(buildCartItems(), isAllSelected(), isPageFull());
        } else {
            view.showEmptyCart();
            CartManager.CART.clearPromotionGoods();
        }
        // The cart is repriced after the redraw. When it is already empty, requestCartPrice shows
        // the empty state again and prunes the promotions.
        requestCartPrice(true);
    }

    private int getCurrentDeliveryType() {
        // -1 means that no pricing result is available.
        return cartResult != null ? cartResult.getCurrentDelivery() : -1;
    }

    /**
     * 应用购物车数据
     */
    private boolean applyCartResult(final ResCartBean cartResult) {
        // The parameter hides the cartResult field, and callers assign the field themselves.
        // Server stores are matched to local stores by store id and type; server stores without a
        // local match are ignored. The result is false if any store's goods merge reported a
        // promotion change. Add-price goods are always synced and CART_CHANGED is posted on the
        // default EventBus, even when the result is false.
        boolean cartState = true;
        List<ResCartStoreBean> storeList = cartResult.getStoreList();
        if (storeList != null && storeList.size() > 0) {
            for (ResCartStoreBean resCartStore : storeList) {
                for (StoreBean bean : CartManager.CART.getData().keySet()) {
                    if (bean.getStoreId().equals(resCartStore.getStoreId())
                            && bean.getStoreType() == resCartStore.getStoreType()) {
                        bean.setStoreName(resCartStore.getStoreName());
                        bean.setStoreType(resCartStore.getStoreType());
                        bean.setShopId(resCartStore.getShopId());
                        bean.setBusinessState(resCartStore.getStoreStatus());
                        bean.setTotalSrcPrice(resCartStore.getTotalSrcPrice());
                        bean.setCanBuy(resCartStore.getCanBuy());
                        bean.setStoreIcon(resCartStore.getStoreIcon());
                        bean.setDeliveryWay(resCartStore.getDeliveryWay());
                        boolean result = applyStoreResult(resCartStore, bean);
                        if (!result) cartState = false;
                    }
                }
            }
        }
        updateAddPriceCanBuy(cartResult);
        EventMsg eventMsg = EventMsg.create().withType(EventMsg.EventType.CART_CHANGED);
        EventBus.getDefault().post(eventMsg);
        return cartState;
    }

    /**
     * 同步加价购商品的可购买状态
     */
    private void updateAddPriceCanBuy(final ResCartBean data) {
        // Flattens every add-price promotion list and every server goods list. It then copies
        // canBuy onto each add-price goods whose goods id and sku id match, with the server
        // numbers compared as strings, and whose add-price flag matches. Unmatched add-price goods
        // keep their old canBuy.
        List<ResCartStoreBean> storeList = data.getStoreList();
        if (storeList == null || storeList.size() == 0) {
            return;
        }
        if (CartManager.CART.getPromotionAddPriceData() == null || CartManager.CART.getPromotionAddPriceData().isEmpty()) {
            return;
        }
        List<CartGoodsBean> addPriceGoodsList = new ArrayList<>();
        for (List<CartGoodsBean> addPricesGoods : CartManager.CART.getPromotionAddPriceData().values()) {
            addPriceGoodsList.addAll(addPricesGoods);
        }
        List<ResCartGoodsBean> allServerGoodsBean = new ArrayList<>();
        for (ResCartStoreBean store : storeList) {
            if (store.getGoodsList() != null) allServerGoodsBean.addAll(store.getGoodsList());
        }
        for (ResCartGoodsBean responseGoods : allServerGoodsBean) {
            for (CartGoodsBean addPriceGoods : addPriceGoodsList) {
                if (String.valueOf(responseGoods.getGoodsId()).equals(addPriceGoods.getGoodsId()) &&
                        String.valueOf(responseGoods.getSkuId()).equals(addPriceGoods.getSkuId()) &&
                        responseGoods.isAddPriceGoods() == addPriceGoods.isAddPriceGoods()) {
                    addPriceGoods.setCanBuy(responseGoods.getCanBuy());
                }
            }
        }
    }

    /**
     * 应用店铺数据
     */
    private boolean applyStoreResult(final ResCartStoreBean cartStore, final StoreBean store) {
        // Merges server goods into the local list, matching by goods id, sku id and add-price
        // flag; a store without local goods succeeds trivially. The result is false when any
        // matched goods' proId changed or its selected promotion had to be cleared or replaced,
        // which makes requestCartPrice price the cart again.
        boolean isSuccess = true;
        List<ResCartGoodsBean> cartGoodsBeen = cartStore.getGoodsList();
        List<CartGoodsBean> goodsBeen = CartManager.CART.getData().get(store);
        if (goodsBeen == null || goodsBeen.isEmpty()) {
            return true;
        }
        if (cartGoodsBeen != null && cartGoodsBeen.size() > 0) {
            for (ResCartGoodsBean resGoodsBean : cartGoodsBeen) {
                for (CartGoodsBean goods : goodsBeen) {
                    if (String.valueOf(resGoodsBean.getGoodsId()).equals(goods.getGoodsId())
                            && String.valueOf(resGoodsBean.getSkuId()).equals(goods.getSkuId()) &&
                            resGoodsBean.isAddPriceGoods() == goods.isAddPriceGoods()) {
                        goods.setGoodsName(resGoodsBean.getGoodsName());
                        goods.setSpecDesc(resGoodsBean.getSpecName());
                        goods.setSaleUnit(resGoodsBean.getSalesUnit());
                        goods.setGoodsPrice(resGoodsBean.getGoodsPrice());
                        goods.setGoodsTotalPrice(resGoodsBean.getGoodsTotalPrice());
                        goods.setGoodsStock(resGoodsBean.getGoodsStock());
                        goods.setGoodsCover(resGoodsBean.getCoverImage());
                        goods.setStoreType(store.getStoreType());
                        // Stock tips show when stock is below 10, or when buyNum exceeds stock.
                        // For example, stock 3 always shows tips, stock 20 with buyNum 25 shows
                        // them, and stock 20 with buyNum 5 does not.
                        if (goods.getBuyNum() > resGoodsBean.getGoodsStock() && resGoodsBean.getGoodsStock() >= 10) {
                            goods.setShowStockLessTips(true);
                        } else if (resGoodsBean.getGoodsStock() < 10) {
                            goods.setShowStockLessTips(true);
                        } else {
                            goods.setShowStockLessTips(false);
                        }
                        // buyNum is lowered to the stock when it exceeds it, so buyNum 7 with
                        // stock 4 becomes 4. At zero stock, buyNum is kept and the goods is
                        // deselected instead.
                        if (goods.getBuyNum() > resGoodsBean.getGoodsStock() && resGoodsBean.getGoodsStock() != 0) {
                            goods.setBuyNum(resGoodsBean.getGoodsStock());
                        }
                        if (resGoodsBean.getGoodsStock() == 0) {
                            goods.setSelected(false);
                        }
                        goods.setShopId(cartStore.getShopId() + "");
                        // A server canBuy of 1 can be downgraded locally: zero stock gives 0, and
                        // a store whose status or canBuy is not 1 gives 206. Any other server
                        // canBuy value is copied as it is.
                        if (resGoodsBean.getCanBuy() == 1) {
                            if (resGoodsBean.getGoodsStock() == 0) {
                                goods.setCanBuy(0);
                            } else if (cartStore.getStoreStatus() == 1 && cartStore.getCanBuy() == 1) {
                                goods.setCanBuy(resGoodsBean.getCanBuy());
                            } else {
                                goods.setCanBuy(206);
                            }
                        } else {
                            goods.setCanBuy(resGoodsBean.getCanBuy());
                        }
                        goods.setMember(resGoodsBean.isMember());
                        goods.setWeightValue(resGoodsBean.getWeightValue());
                        goods.setPricingMethod(resGoodsBean.getPricingMethod());
                        goods.setDeliveryLighting(resGoodsBean.isDeliveryLighting());
                        goods.setNoReasonReturn(resGoodsBean.isNoReasonReturn());
                        goods.setGoodsLabels(resGoodsBean.getGoodsLabels());
                        goods.setGoodsPrimePrice(resGoodsBean.getGoodsPrimePrice());
                        goods.setGoodsTax(resGoodsBean.getGoodsTax());
                        goods.setGoodsTaxRate(resGoodsBean.getGoodsTaxRate());
                        goods.setCrossBorder(resGoodsBean.isCrossBorder());
                        goods.setFreeMail(resGoodsBean.isFreeMail());
                        goods.setFreeTax(resGoodsBean.isFreeTax());
                        goods.setMailPrice(resGoodsBean.getMailPrice());
                        goods.setProduceIcon(resGoodsBean.getProduceIcon());
                        goods.setPromotionList(resGoodsBean.getPromotionList());
                        // Comparing against the saved old proId marks the merge as unsuccessful
                        // whenever the server assigned a different promotion id.
                        int oldProId = goods.getProId();
                        if (goods.getProId() != resGoodsBean.getProId()) {
                            goods.setProId(resGoodsBean.getProId());
                            goods.setProType(resGoodsBean.getProType());
                        }
                        if (goods.getProId() != oldProId) {
                            isSuccess = false;
                        }
                        goods.setUsePro(resGoodsBean.isUsePro());
                        goods.setAndroidProType(resGoodsBean.getAndroidProType());
                        goods.setProName(resGoodsBean.getProName());
                        // With no promotions offered, any previously selected promotion is cleared
                        // and saved. The continue then skips the selection checks below for this
                        // goods.
                        if (resGoodsBean.getPromotionList() == null || resGoodsBean.getPromotionList().isEmpty()) {
                            if (goods.getSelectedPromotionBean() != null) {
                                isSuccess = false;
                                goods.setSelectedPromotionBean(null);
                                CartManager.CART.update(goods);
                            }
                            continue;
                        }
                        //判断是否有活动
                        if (!resGoodsBean.getPromotionList().contains(goods.getSelectedPromotionBean())) {
                            goods.setSelectedPromotionBean(resGoodsBean.getPromotionList().get(0));
                            CartManager.CART.update(goods);
                            isSuccess = false;
                        } else {
                            for (PromotionBean tempPromotionBean : resGoodsBean.getPromotionList()) {
                                if (tempPromotionBean.equals(goods.getSelectedPromotionBean())) {
                                    goods.setSelectedPromotionBean(tempPromotionBean);
                                }
                            }
                        }
                    }
                }
            }
        }
        return isSuccess;
    }

    @Override
    public void release() {
        // Cancels outstanding requests on both models. Presenter state such as cartResult and
        // goodsList is left unchanged.
        goodsModel.cancelAll();
        addressModel.cancelAll();
    }
}
