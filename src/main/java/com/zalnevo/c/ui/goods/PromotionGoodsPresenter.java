/*
 * Runs a promotion goods screen for one promotion id and type: it loads the promotion's goods page
 * by page, keeps the cart's promotion calculation current, and manages the add-price items a
 * shopper can pick once the promotion's condition is met. A refresh first settles the delivery
 * address, fetching the address list when the user is logged in without one, then starts the cart
 * calculation and the goods request side by side. The goods result fills promotionGoods and the
 * add-price list cartGoods, while the cart result goes to cartResult, which isPromotionConform
 * reads. updateCartItem edits selections on cartGoods, and addSelectedToCart writes them to
 * CartManager and recalculates the cart.
 */
package com.zalnevo.c.ui.goods;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.DateUtils;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.global.utils.NumberUtils;
import com.zalnevo.app.model.AddressModel;
import com.zalnevo.app.model.CartOrderModel;
import com.zalnevo.app.model.GoodsModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.convert.GoodsConverter;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsStoreBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.c.model.data.entity.PromotionGoodsListBean;
import com.zalnevo.c.model.data.entity.PromotionResultBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.model.manager.CartDeliveryManager;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.ui.cart.util.CartItemAssembler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PromotionGoodsPresenter implements PromotionGoodsContract.Presenter {

    private PromotionGoodsContract.View2 view;
    private GoodsModel goodsModel;
    private CartOrderModel cartPromotionCalculator;
    private AddressModel addressModel;

    /**
     * Promotion id used as the key into the cart's add-price data and into the server's promotion
     * result map.
     */
    private int proId;
    private int proType;
    /**
     * 换购商品列表
     */
    private List<CartGoodsBean> cartGoods;
    /**
     * 提交购物车结果
     */
    private ResCartBean cartResult;
    /**
     * 促销信息
     */
    private PromotionGoodsListBean promotionGoods;

    /**
     * Page counter shared by refresh and load-more; it is advanced before a load-more request and
     * stepped back when that request fails or returns nothing.
     */
    private int page = 1;
    /**
     * Also decides whether more pages may exist: a page with fewer items than this ends paging.
     */
    private int pageSize = 40;

    public PromotionGoodsPresenter(PromotionGoodsContract.View2 view, int proId, int proType) {
        this.view = view;
        this.proId = proId;
        this.proType = proType;

        goodsModel = new GoodsModel();
        cartPromotionCalculator = new CartOrderModel();
        addressModel = new AddressModel();
    }

    @Override
    public void loadGoodsPage(final boolean refresh, boolean showLoading) {
        if (refresh) {
            page = 1;

            // A logged-out user keeps no delivery address, so the goods request then sends address
            // id 0.
            boolean isLogin = DqgApplication.isLoggedIn(view.getContext());
            if (!isLogin) {
                CartDeliveryManager.MANAGER.setDeliveryAddress(null);
            }

            // In this branch the address-list callback itself starts the cart calculation and the
            // goods refresh, so they are not started here.
            if (isLogin && CartDeliveryManager.MANAGER.getDeliveryAddress() == null) {
                // 如果已登录并且没有配送地址，先查询配送地址列表
                loadAddresses(showLoading);
            } else {
                // 如果未登录或者已登录有配送地址
                // 计算促销
                refreshCart(false);
                // 获取促销商品列表
                loadPromotionGoods(refresh, showLoading);
            }
        } else {
            // Load-more never shows the loading view and does not re-check the delivery address.
            page++;
            loadPromotionGoods(refresh, false);
        }
    }

    /**
     * 根据前置条件查询促销商品列表
     */
    private void loadPromotionGoods(final boolean refresh, boolean showLoading) {
        view.showLoadingView(showLoading);
        final String shopId = DqgApplication.getShopId(view.getContext());
        // The page number and delivery types are read at call time, so the page counter must
        // already hold the page being requested.
        goodsModel.loadPromotionGoods(proId + "", shopId, getDeliveryAddrId() + "", "",
                getFoodsDeliveryType(), getMarketDeliveryType(), page, pageSize, new ResultCallback<PromotionGoodsListBean>() {
                    @Override
                    public void onSuccess(PromotionGoodsListBean result) {
                        view.showLoadingView(false);

                        if (refresh) {
                            // A refresh replaces the stored result and rebuilds the add-price list
                            // below, which discards selections not yet saved to the cart.
                            promotionGoods = result;
                            List<GoodsStoreBean> goodsStoreList = promotionGoods.getGoodsScopeList();
                            if (goodsStoreList == null || goodsStoreList.size() == 0) {
                                view.showEmpty();
                                view.finishLoad(false, false);
                            } else {

                                // With pageSize 40, a page of 40 items means another page may
                                // exist, while a page of 25 ends paging at once.
                                if (goodsStoreList.size() < pageSize) {
                                    view.finishLoad(false, false);
                                } else {
                                    view.finishLoad(false, true);
                                }

                                // 构建即时改价商品列表
                                cartGoods = buildAddPriceGoods();
                                // 显示促销商品
                                view.showPromotionGoods(GoodsConverter.toGoodsBeanList(goodsStoreList),
                                        isSpecialType(), isPromotionConform(), isCurrentGoodsSelected());
                                // 促销信息
                                view.showPromotionInfo(result.getProName(), result.getProInfo(), result.getProDesc(),
                                        result.getProTag(), formatProTime(result));
                            }
                        } else {
                            // Needs promotionGoods from an earlier successful refresh; goodsAll is
                            // that stored list, so new pages are appended in place and the whole
                            // accumulated list is sent to the view.
                            List<GoodsStoreBean> goodsAll = promotionGoods.getGoodsScopeList();

                            // 加载更多
                            List<GoodsStoreBean> goodsStoreList = null;
                            if (result != null && result.getGoodsScopeList() != null && !result.getGoodsScopeList().isEmpty()) {
                                // 增量获取，追加结果
                                goodsStoreList = result.getGoodsScopeList();
                                if (goodsStoreList != null && goodsStoreList.size() != 0) {
                                    goodsAll.addAll(goodsStoreList);

                                    view.showPromotionGoods(GoodsConverter.toGoodsBeanList(goodsAll),
                                            isSpecialType(), isPromotionConform(), isCurrentGoodsSelected());
                                }

                            }

                            // An empty or missing page steps the counter back, so the next
                            // load-more asks for the same page again, and paging is marked
                            // finished.
                            if (goodsStoreList != null && goodsStoreList.size() != 0) {
                                if (goodsStoreList.size() < pageSize) {
                                    view.finishLoad(true, false);
                                } else {
                                    view.finishLoad(true, true);
                                }
                            } else {
                                page--;
                                view.finishLoad(true, false);
                            }

                        }
                    }

                    @Override
                    public void onError(String code, String msg, Throwable e) {
                        view.showLoadingView(false);
                        // finishLoad gets true as its second argument only after a failed
                        // load-more; only load-more failures step the page back, while a failed
                        // refresh shows the error state instead.
                        view.finishLoad(false, !refresh);
                        view.showToast(msg);
                        if (!refresh) {
                            page--;
                        } else {
                            view.showError(code, msg);
                        }
                    }
                });
    }

    private String formatProTime(PromotionGoodsListBean result) {
        StringBuilder builder = new StringBuilder();
        // Both times are parsed as epoch milliseconds and joined into a "yyyy/MM/dd-yyyy/MM/dd"
        // range; a time string that is not numeric makes Long.valueOf throw.
        builder.append(DateUtils.format(new Date(Long.valueOf(result.getProBeginTime())), "yyyy/MM/dd"))
                .append("-").append(DateUtils.format(new Date(Long.valueOf(result.getProEndTime())), "yyyy/MM/dd"));
        return builder.toString();
    }

    /**
     * 根据当前登录情况，查询用户的配送地址
     */
    public void loadAddresses(boolean showLoading) {
        // loadPromotionGoods switches this loading view off as soon as it starts, because both
        // callbacks below call it with showLoading false.
        view.showLoadingView(showLoading);
        String shopStoreId = DqgApplication.getShopBean(view.getContext()).getShopId();
        // An empty shop id becomes 0; a non-numeric one makes Integer.valueOf throw.
        int shopId = TextUtils.isEmpty(shopStoreId) ? 0 : Integer.valueOf(shopStoreId);
        addressModel.loadDeliverableAddresses(shopId, new ResultCallback<List<AddressBean>>() {
            // Success and failure both go on to the cart calculation and a full goods refresh; on
            // failure the stored delivery address stays as it was.
            @Override
            public void onSuccess(List<AddressBean> result) {
                // 筛选地址，选择已有地址或者首个地址
                selectDeliveryAddress(result);

                // 购物车·计算
                refreshCart(false);

                // 刷新促销商品列表
                loadPromotionGoods(true, false);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                // 购物车·计算
                refreshCart(false);

                // 刷新促销商品列表
                loadPromotionGoods(true, false);
            }
        });
    }

    /**
     * 根据已选择地址、首个地址筛选当前配送地址
     */
    private void selectDeliveryAddress(List<AddressBean> result) {
        // A null or empty address list clears the delivery address.
        if (result != null && result.size() > 0) {
            boolean isExist = false;
            if (CartDeliveryManager.MANAGER.getDeliveryAddress() != null) {
                // 原来有选择配送地址，替换成选中状态
                for (AddressBean address : result) {
                    // Matching is by address id, and the object from the new list replaces the
                    // stored one so its details are current; with no match the first address in
                    // the list is used.
                    if (CartDeliveryManager.MANAGER.getDeliveryAddress()
                            .getAddrId() == address.getAddrId()) {

                        CartDeliveryManager.MANAGER.setDeliveryAddress(address);

                        isExist = true;
                        break;
                    }
                }
            }

            if (!isExist) {
                // 原来没有选择配送地址
                CartDeliveryManager.MANAGER.setDeliveryAddress(result.get(0));
            }
        } else {
            CartDeliveryManager.MANAGER.setDeliveryAddress(null);
        }
    }


    /**
     * 刷新购物车数据，计算促销，更新订单总金额
     */
    public void refreshCart(final boolean showLoading) {
        // Stores whose goods list is null or empty are dropped, so a cart with only empty stores
        // counts as empty and skips the server call.
        Map<StoreBean, List<CartGoodsBean>> data = copyNonEmptyStoreGoods(CartManager.CART.getData());
        if (data.keySet().size() == 0) {
            // 购物车为空，不计算，更新提交按钮展示
            cartResult = null;

            view.showPromotionResult(Float.valueOf("0"), "快去选购商品参加促销活动吧", isPromotionConform(), isCurrentGoodsSelected());
        } else {
            // 购物车有商品，计算价格
            if (showLoading)
                view.showLoadingView(true);

            // Sends the current food and market delivery types, -1 for the unset type, the
            // non-empty cart and the selected add-price items for validation and promotion
            // calculation.
            cartPromotionCalculator.checkGoodsValid(getFoodsDeliveryType(),
                    getMarketDeliveryType(),
                    getUnsetDeliveryType(),
                    data,
                    CartManager.CART.getPromotionAddPriceData(),
                    new ResultCallback<ResCartBean>() {
                        @Override
                        public void onSuccess(ResCartBean result) {
                            if (showLoading)
                                view.showLoadingView(false);

                            // 显示促销信息
                            cartResult = result;

                            // cartResult is stored before autoSelectGoods and the view update
                            // because isPromotionConform reads it. When the result has no entry
                            // for proId, the total falls back to 0 with the default prompt.
                            String desc;
                            float total;
                            if (cartResult.getPromotionResultMap() != null
                                    && cartResult.getPromotionResultMap().get(proId) != null) {
                                desc = cartResult.getPromotionResultMap().get(proId).getMessage();
                                total = cartResult.getPromotionResultMap().get(proId).getTotalSrcPrice();
                            } else {
                                desc = "快去选购商品参加促销活动吧";

                                total = 0;
                            }
                            // 自动选择一件符合条件的商品
                            autoSelectGoods();
                            // 显示通过条件
                            view.showPromotionResult(total, desc, isPromotionConform(), isCurrentGoodsSelected());
                        }

                        @Override
                        public void onError(String code, String msg, Throwable e) {
                            // On failure cartResult keeps its previous value and no promotion
                            // result is shown.
                            view.showToast(msg);

                            if (showLoading)
                                view.showLoadingView(false);
                        }
                    });
        }
    }

    /**
     * 如果已经达到活动购买条件，并且没有选择商品时，自动选择一项
     */
    private void autoSelectGoods() {
        // Nothing is selected before a goods refresh has built the add-price list.
        if (cartGoods == null || cartGoods.isEmpty()) {
            return;
        }

        // 已达到购买条件，并且没有选择商品
        if (isPromotionConform() && !markSelectedInCart(cartGoods)) {
            // If the condition is met and markSelectedInCart found none of these items in the
            // cart, the first item with stock is selected with quantity 1. markSelectedInCart
            // marks any items it does find as selected. Items with zero stock are skipped.
            for (CartGoodsBean bean : cartGoods) {
                if (bean.getGoodsStock() > 0) {
                    bean.setSelected(true);
                    bean.setBuyNum(1);

                    break;
                }
            }
        }
    }

    private int getFoodsDeliveryType() {
        return CartDeliveryManager.MANAGER.getFoodsDelivery();
    }

    private int getMarketDeliveryType() {
        return CartDeliveryManager.MANAGER.getMarketDelivery();
    }

    private int getUnsetDeliveryType() {
        return -1;
    }

    /**
     * 把购物车不为空的超市的商品复制
     *
     * @return 超市商品map
     */
    @NonNull
    private Map<StoreBean, List<CartGoodsBean>> copyNonEmptyStoreGoods(Map<StoreBean, List<CartGoodsBean>> data) {
        // A new map and new lists are built, but they hold the same CartGoodsBean objects as the
        // cart.
        Map<StoreBean, List<CartGoodsBean>> storeGoodsMap = new HashMap<>();

        for (StoreBean storeBean : data.keySet()) {
            List<CartGoodsBean> cartGoodsBeens = data.get(storeBean);

            if (cartGoodsBeens != null && !cartGoodsBeens.isEmpty()) {
                List<CartGoodsBean> goods = new ArrayList<>();
                for (CartGoodsBean bean : cartGoodsBeens) {
                    goods.add(bean);
                }

                if (!goods.isEmpty()) {
                    storeGoodsMap.put(storeBean, goods);
                }
            }
        }

        return storeGoodsMap;
    }

    /**
     * 专享类型
     *
     * @return true 是专享类型促销
     */
    private boolean isSpecialType() {
        return proType == 288;
    }

    @Override
    public void loadAddPriceGoods() {
        // Builds the list lazily if a refresh did not produce one; buildAddPriceGoods reads
        // promotionGoods, so a successful goods refresh must come first.
        if (cartGoods == null || cartGoods.isEmpty()) {
            // 构建即时改价商品列表
            cartGoods = buildAddPriceGoods();
        }

        if (cartGoods == null || cartGoods.isEmpty()) {
            view.showToast("暂无可换购商品");
        } else {
            // 显示即时改价商品
            view.showAddPriceGoods(cartGoods, promotionGoods.getOrderLimitBuyCount(), isPromotionConform(), isCurrentGoodsSelected());
        }

    }

    /**
     * 构建即时改价商品列表
     *
     * @return nullable
     */
    @Nullable
    private List<CartGoodsBean> buildAddPriceGoods() {
        // Collects the goods of every add-price promotion into one list and returns null when none
        // of them has goods.
        List<GoodsBean> originGoods = new ArrayList<>();

        List<PromotionGoodsListBean.PromotionAddPriceBean> promotionList = promotionGoods.getAddPricePromotionList();
        if (promotionList != null && !promotionList.isEmpty()) {
            for (PromotionGoodsListBean.PromotionAddPriceBean bean : promotionList) {
                if (bean.getGoodsList() != null && !bean.getGoodsList().isEmpty()) {
                    originGoods.addAll(GoodsConverter.toGoodsBeanList(bean.getGoodsList()));
                }
            }
        }

        if (originGoods.isEmpty()) {
            return null;
        }

        // 转换为购物车商品
        List<CartGoodsBean> cartGoodsBeen = CartItemAssembler.toCartGoodsList(originGoods);
        // 设置商品是否正常配送
        for (GoodsBean goodsBean : originGoods) {
            for (CartGoodsBean cartGoodsBean : cartGoodsBeen) {
                // Each cart item is matched back to its source goods by store, goods and sku id to
                // copy the short title and tag and to set canBuy. canBuy is 1 when the goods
                // delivers normally and 2 when it does not, and only canBuy 1 items are later
                // added to the cart.
                if (cartGoodsBean.getStoreId().equals(goodsBean.getStoreId() + "")
                        && cartGoodsBean.getGoodsId().equals(goodsBean.getGoodsId())
                        && cartGoodsBean.getSkuId().equals(goodsBean.getSkuId())) {
                    // 商标
                    cartGoodsBean.setShortTitle(goodsBean.getShortTitle());
                    cartGoodsBean.setGoodsTag(goodsBean.getGoodsTag());
                    // 是否正常配送
                    if (!goodsBean.isCorrectDelivery()) {
                        // 商品不可正常配送
                        cartGoodsBean.setCanBuy(2);
                    } else {
                        cartGoodsBean.setCanBuy(1);
                    }
                }
            }
        }
        // 设置默认值
        for (CartGoodsBean cartGoodsBean : cartGoodsBeen) {
            // Each item starts unselected with quantity 0 and is tagged with this promotion's id
            // and type before the cart's existing selections are applied.
            cartGoodsBean.setSelected(false);
            cartGoodsBean.setBuyNum(0);
            cartGoodsBean.setAddPriceGoods(true);
            cartGoodsBean.setProId(proId);
            cartGoodsBean.setProType(proType);
        }
        // 已达到购买条件，并且没有选择商品
        if (isPromotionConform() && !markSelectedInCart(cartGoodsBeen)) {
            // Applies the same auto-selection as autoSelectGoods to the newly built list.
            for (CartGoodsBean bean : cartGoodsBeen) {
                if (bean.getGoodsStock() > 0) {
                    bean.setSelected(true);
                    bean.setBuyNum(1);

                    break;
                }
            }
        }

        // 设置换购价格
        for (CartGoodsBean cartGoodsBean : cartGoodsBeen) {
            // Each item takes the add price of the promotion whose goods list contains it; if
            // several promotions list the same store, goods and sku, the last one in promotionList
            // wins.
            for (PromotionGoodsListBean.PromotionAddPriceBean addPriceBean : promotionList) {
                String addPrice = addPriceBean.getAddPrice();
                List<GoodsStoreBean> goods = addPriceBean.getGoodsList();
                if (goods == null)
                    continue;
                for (GoodsStoreBean bean : goods) {
                    if (cartGoodsBean.getGoodsId().equals(bean.getGoods().getGoodsId())
                            && cartGoodsBean.getSkuId().equals(bean.getGoods().getSkuId())
                            && cartGoodsBean.getStoreId().equals(bean.getStore().getStoreId())) {
                        cartGoodsBean.setAddPrice(addPrice);
                    }
                }
            }
        }


        return cartGoodsBeen;
    }

    /**
     * 比对改价商品是否已经存在于购物车中
     *
     * @param cartGoodsBeen 改价商品
     * @return true 改价商品已经存在于购物车中
     */
    private boolean markSelectedInCart(List<CartGoodsBean> cartGoodsBeen) {
        boolean isExist = false;

        // Items are matched with CartGoodsBean.equals against the cart's add-price items for
        // proId. Every match is marked selected with the cart's quantity, not only the first.
        if (!CartManager.CART.getPromotionAddPriceData().isEmpty()) {
            List<CartGoodsBean> goodsSelected = CartManager.CART.getPromotionAddPriceData().get(proId);
            if (goodsSelected != null && !goodsSelected.isEmpty()) {
                for (CartGoodsBean goodsBean : goodsSelected) {
                    for (CartGoodsBean cartGoodsBean : cartGoodsBeen) {
                        if (goodsBean.equals(cartGoodsBean)) {
                            cartGoodsBean.setSelected(true);
                            cartGoodsBean.setBuyNum(goodsBean.getBuyNum());

                            isExist = true;
                        }
                    }
                }
            }
        }

        return isExist;
    }

    /**
     * 更新商品购买状态及数量
     * 1、如果取消选择，恢复初始状态
     * 2、如果选择商品，需要判断提交的商品是否符合购买条件，限制购买商品数量
     *
     * @param goodsBean 商品
     * @param buyNum    购买数量
     * @param selected  是否选择
     */
    @Override
    public void updateCartItem(CartGoodsBean goodsBean, int buyNum, boolean selected) {
        // Deselecting with quantity 0 only resets this item; any other request reselects it within
        // the order limit.
        if (!selected && buyNum == 0) {
            // 如果未选择并且购买数量为0，重置选择状态
            goodsBean.setSelected(false);
            goodsBean.setBuyNum(0);
        } else {
            // 先重置同款同价商品的选择状态，不能是多条重复的商品项
            for (int i = 0; i < cartGoods.size(); i++) {
                CartGoodsBean item = cartGoods.get(i);
                // Clears every item that is the same goods at the same add price, so one goods and
                // price pair is never selected twice.
                if (GoodsUtils.isSameCartGoods(goodsBean, item)
                        && NumberUtils.toFloat(goodsBean.getAddPrice()) == NumberUtils.toFloat(item.getAddPrice())) {

                    // 重置选择状态
                    item.setSelected(false);
                    item.setBuyNum(0);
                }
            }

            // 购买数量为0时默认为1
            if (buyNum == 0)
                buyNum = 1;

            // If goodsBean is still marked selected here, only the extra quantity counts: an item
            // selected with 1 and now set to 3 adds 2. An unselected item adds its full quantity.
            int currBuyNum = buyNum;
            if (goodsBean.isSelected()) {
                currBuyNum = buyNum - goodsBean.getBuyNum();
            }

            // 计算最后是否超出限制，超出时取消不可购买商品的选择
            if (getSelectedBuyCount() + currBuyNum > promotionGoods.getOrderLimitBuyCount()) {
                deselectUnavailable();
            }
            // 计算当前购买是否超出限制
            if (currBuyNum + getSelectedBuyCount() > promotionGoods.getOrderLimitBuyCount()) {

                view.showToast("不能大于可换购数量");
            } else {// 当前购买没有超出限制，可以选择
                goodsBean.setSelected(true);
                goodsBean.setBuyNum(buyNum);
            }
        }

        // 刷新商品列表
        view.refreshGoods();
    }


    /**
     * 把选中的换购商品加入购物车
     */
    @Override
    public void addSelectedToCart() {
        boolean hasChange = false;
        if (cartGoods != null && !cartGoods.isEmpty()) {
            // All of this promotion's add-price items are removed first, then each selected and
            // buyable item is added back, so the cart holds exactly the current selection.
            CartManager.CART.removePromotionGoodsByKey(proId);

            for (int i = 0; i < cartGoods.size(); i++) {
                CartGoodsBean goodsBean = cartGoods.get(i);

                // Items whose canBuy is not 1 are removed even when selected, and a toast is shown
                // once for each added item.
                if (goodsBean.isSelected() && goodsBean.getCanBuy() == 1) {
                    CartManager.CART.addPromotionGoods(proId, goodsBean);
                    view.showToast("换购商品已加入购物车");
                } else {
                    CartManager.CART.removePromotionGoods(proId, goodsBean);
                }
                hasChange = true;
            }
        }

        // hasChange is true whenever the list is non-empty, so any save recalculates the cart with
        // the loading view.
        if (hasChange)
            // 刷新购物车
            refreshCart(true);
    }

    /**
     * 立即购买商品，加入购物车，进行购物车计算
     */
    @Override
    public void addToCart(GoodsBean goodsBean) {
        // 判断商品是否有库存
        if (CartManager.CART.hasEnoughStock(goodsBean)) {
            // 添加购物车
            CartManager.CART.add(goodsBean, buildPromotionBean());
            // The goods was added with a PromotionBean carrying this promotion's id and type, so
            // the recalculation below can count it toward the promotion.
            view.showToast(R.string.had_add_cart);

            // 刷新购物车
            refreshCart(true);
        } else {
            // 告知用户库存不足
            view.showToast(R.string.toast_goods_out_of_stock);
        }
    }

    /**
     * 取消不可购买或无库存商品的选择
     */
    private void deselectUnavailable() {
        // Used only when a pending selection would exceed the order limit; it frees the quantity
        // held by items that cannot be bought (canBuy not 1) or have no stock.
        for (int i = 0; i < cartGoods.size(); i++) {
            CartGoodsBean item = cartGoods.get(i);

            if (item.isSelected() && (item.getCanBuy() != 1 || item.getGoodsStock() < 1)) {
                item.setSelected(false);
                item.setBuyNum(0);

            }
        }
    }

    /**
     * 已经选择的购买数量
     *
     * @return 当前已经选择的即时改价商品数量
     */
    private int getSelectedBuyCount() {
        // Sums the quantities of selected items in cartGoods only; items already in the cart are
        // not counted.
        int count = 0;

        for (int i = 0; i < cartGoods.size(); i++) {
            CartGoodsBean item = cartGoods.get(i);

            if (item.isSelected()) {
                count += item.getBuyNum();
            }
        }
        return count;
    }

    /**
     * 促销是否达到购买标准
     *
     * @return true达到购买标准
     */
    private boolean isPromotionConform() {
        // Uses the server result for proId when the last cart calculation has one, where conform 1
        // means met. Without it, any selected cart goods whose promotion id equals proId counts as
        // meeting the condition.
        if (cartResult == null || cartResult.getPromotionResultMap() == null
                || cartResult.getPromotionResultMap().get(proId) == null) {

            // 如果促销商品已经加入购物车，并且已经选择，认为达到购买标准
            for (Iterator iterator = CartManager.CART.getData().keySet().iterator(); iterator.hasNext(); ) {
                @SuppressWarnings("unchecked")
                List<CartGoodsBean> cartGoodsBeen = CartManager.CART.getData().get(iterator.next());
                for (CartGoodsBean goods : cartGoodsBeen) {
                    if (Integer.valueOf(goods.getProId()) == proId) {
                        // 该商品已经选择，并且参与促销
                        if (goods.isSelected()) {
                            return true;
                        }
                    }
                }
            }
            // 没有促销商品被选择
            return false;
        } else {
            // 根据服务器返回结果，判断是否达标
            return cartResult.getPromotionResultMap().get(proId).getConform() == 1;
        }
    }

    /**
     * 是否有换购商品已加入购物车
     */
    private boolean isCurrentGoodsSelected() {
        boolean isSelected = false;
        // True when any add-price item stored in the cart under proId equals an item of the
        // current list; the labelled break ends both loops at the first match.
        if (cartGoods != null && !cartGoods.isEmpty()) {
            if (!CartManager.CART.getPromotionAddPriceData().isEmpty()) {
                List<CartGoodsBean> goodsList = CartManager.CART.getPromotionAddPriceData().get(proId);
                if (goodsList != null && !goodsList.isEmpty()) {

                    outer:
                    for (CartGoodsBean bean : goodsList) {
                        for (CartGoodsBean goods : cartGoods) {
                            if (bean.equals(goods)) {
                                isSelected = true;
                                break outer;
                            }
                        }

                    }
                }

            }
        }

        return isSelected;
    }

    /**
     * 构建促销信息
     */
    private PromotionBean buildPromotionBean() {
        PromotionBean promotionBean = new PromotionBean();
        promotionBean.setProId(this.proId);
        promotionBean.setProType(this.proType);

        return promotionBean;
    }

    private int getDeliveryAddrId() {
        // 0 means no delivery address and is what the goods request sends in that case.
        return CartDeliveryManager.MANAGER.getDeliveryAddress() == null ? 0
                : CartDeliveryManager.MANAGER.getDeliveryAddress().getAddrId();
    }

    @Override
    public void release() {
        // Cancels pending requests on all three models.
        goodsModel.cancelAll();
        cartPromotionCalculator.cancelAll();
        addressModel.cancelAll();
    }
}
