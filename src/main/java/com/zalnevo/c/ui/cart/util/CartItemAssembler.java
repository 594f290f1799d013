/*
 * Builds the cart's flat, multi-type display list and the per-store checkout list from maps of
 * store to goods, and converts goods between the cart, goods, detail and response bean shapes.
 * buildCartItems drives appendStores, which sorts stores into four type buckets and hands each
 * bucket to appendStoreGroup. That method copies and sorts each store's goods, sets the store's
 * selected flag, and splices in promotion tips, promotion goods and present goods before emitting
 * title, store and goods items. buildOrderStores reuses the same promotion and present splicing on
 * selected, buyable goods, then assigns shipping types and groups stores by delivery mode and
 * shop; mergeStoreInfo later overwrites those order stores and their goods with a cart response.
 * Every method of the outer class is static except toCartGoodsFromResCart, and the class holds no
 * fields, so the only shared data is the beans passed in, which several helpers change in place.
 */
package com.zalnevo.c.ui.cart.util;

import android.support.annotation.NonNull;

import com.zalnevo.app.global.utils.NumberUtils;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.internal.base.adapter.MultiTypeItem;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.CartModuleTitleBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsDetailsBean;
import com.zalnevo.c.model.data.entity.GoodsSkuBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.c.model.data.entity.PromotionResultBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.model.data.entity.ResCartGoodsBean;
import com.zalnevo.c.model.data.entity.ResCartPromotionRelateBean;
import com.zalnevo.c.model.data.entity.ResCartStoreBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.c.ui.cart.CartBizType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CartItemAssembler {


    /**
     * Returns a new list in a fixed order: the address item, the buyable store groups, the
     * non-buyable section, then the recommendations. storeGoodsMap is iterated in both passes and
     * promotionGoodsMap is dereferenced once a buyable store has goods, so both must be non-null.
     */
    @NonNull
    public static List<MultiTypeItem> buildCartItems(Map<StoreBean, List<CartGoodsBean>> storeGoodsMap,
                                                     AddressBean address,
                                                     ResCartBean resCart,
                                                     Map<Integer, List<CartGoodsBean>> promotionGoodsMap,
                                                     boolean showInvalidStores,
                                                     List<GoodsBean> recommendGoods) {
        List<MultiTypeItem> items = new ArrayList<>();

        // The type-7 item carrying the address always comes first. The valid pass must run before
        // the invalid pass so buyable stores appear above the non-buyable section; each store
        // lands in exactly one pass, decided by its canBuy value.
        items.add(new MultiTypeItem(7, address));

        //添加可购买的商家
        appendStores(storeGoodsMap, resCart, promotionGoodsMap, items, false, showInvalidStores);

        //添加不可购买的商家
        appendStores(storeGoodsMap,
                resCart, promotionGoodsMap, items, true, showInvalidStores);

        // Recommendations always close the list, after the non-buyable section.
        appendRecommendGoods(recommendGoods, items);
        return items;
    }


    /**
     * Adds nothing for a null or empty list; otherwise one type-8 header item with no data,
     * followed by one type-9 item per goods in the given order.
     */
    private static void appendRecommendGoods(List<GoodsBean> goodsList, List<MultiTypeItem> items) {
        if (goodsList != null && goodsList.size() > 0) {
            items.add(new MultiTypeItem(8, null));
            for (GoodsBean bean : goodsList) {
                items.add(new MultiTypeItem(9, bean));
            }
        }
    }

    /**
     * 按商家类型分组添加商家及其商品
     *
     * @param goodsResultMap     key is store
     * @param cartResultMap      key is proId
     * @param isAddInvalid       是添加不可购买商品吗
     * @param showInvalidStores  添加不可购买商品时是否显示商家
     */
    private static void appendStores(Map<StoreBean, List<CartGoodsBean>> goodsResultMap,
                                     ResCartBean cartResultBean,
                                     Map<Integer, List<CartGoodsBean>> cartResultMap,
                                     List<MultiTypeItem> items,
                                     boolean isAddInvalid,
                                     boolean showInvalidStores) {

        // One bucket per store group. Within a bucket, stores keep the key iteration order of the
        // map, so that order depends on the map implementation the caller passes.
        List<StoreBean> foodStores = new ArrayList<>();
        List<StoreBean> o2oStores = new ArrayList<>();
        List<StoreBean> worldB2cStores = new ArrayList<>();
        List<StoreBean> innerB2cStores = new ArrayList<>();

        // Stores whose canBuy equals 3 are collected only in the invalid pass and all others only
        // in the valid pass. Example: a type-63 store with canBuy 3 is skipped by the first call
        // and lands in foodStores on the second.
        for (StoreBean store : goodsResultMap.keySet()) {
            if (store.getCanBuy() == 3) {
                if (isAddInvalid) {
                    // Types 62 and 383 share the o2o bucket, 63 goes to food, 1037 to world, and
                    // every other type, 1634 included, falls into the inner bucket.
                    switch (store.getStoreType()) {
                        case 62:
                        case 383:
                            o2oStores.add(store);
                            break;
                        case 63:
                            foodStores.add(store);
                            break;
                        case 1037:
                            worldB2cStores.add(store);
                            break;
                        default:
                            innerB2cStores.add(store);
                    }
                }
                continue;
            }
            if (isAddInvalid) {
                continue;
            }
            // Same type-to-bucket mapping as the invalid branch above; the two switches must be
            // kept in step or a store would change group between the two passes.
            switch (store.getStoreType()) {
                case 62:
                case 383:
                    o2oStores.add(store);
                    break;
                case 63:
                    foodStores.add(store);
                    break;
                case 1037:
                    worldB2cStores.add(store);
                    break;
                default:
                    innerB2cStores.add(store);
            }

        }

        //添加无可购买商品标题
        if (isAddInvalid &&
                (!foodStores.isEmpty() ||
                        !o2oStores.isEmpty() ||
                        !innerB2cStores.isEmpty())
                ) {
            // The type-3 section header depends only on the food, o2o and inner buckets being
            // non-empty, and is added whether or not showInvalidStores is set.
            items.add(new MultiTypeItem(3, null));
        }

        // The valid pass always emits its groups; the invalid pass emits them only when
        // showInvalidStores is true. Group order is fixed: food, o2o, world, then inner.
        if (!isAddInvalid || showInvalidStores) {
            appendStoreGroup(goodsResultMap,
                    items,
                    foodStores, 63,
                    cartResultBean,
                    cartResultMap, isAddInvalid);

            appendStoreGroup(goodsResultMap,
                    items,
                    o2oStores, 62,
                    cartResultBean,
                    cartResultMap, isAddInvalid);

            appendStoreGroup(goodsResultMap,
                    items,
                    worldB2cStores, 1037,
                    cartResultBean,
                    cartResultMap, isAddInvalid);


            // The inner bucket is titled with type 1634 although it also holds any store type not
            // matched by the switch.
            appendStoreGroup(goodsResultMap,
                    items,
                    innerB2cStores, 1634,
                    cartResultBean,
                    cartResultMap, isAddInvalid);
        }
    }

    /**
     * Emits one type-0 title item for the group, then for each store with goods a type-1 store
     * item followed by one type-2 item per goods. Stores whose map entry is null or empty produce
     * no items, so a group whose stores all lack goods adds nothing, not even its title.
     */
    private static void appendStoreGroup(Map<StoreBean, List<CartGoodsBean>> goodsResultMap,
                                         List<MultiTypeItem> items,
                                         List<StoreBean> stores,
                                         int storeType,
                                         ResCartBean cartResultBean,
                                         Map<Integer, List<CartGoodsBean>> cartResultMap,
                                         boolean addInvalid) {
        // Used as a flag: 0 until the group title has been emitted, then 1.
        int titleAdded = 0;
        for (int i = 0; i < stores.size(); i++) {

            StoreBean store = stores.get(i);
            // Cleared before the goods check so a store without goods always ends up unselected;
            // updateStoreSelection may set it back to true.
            store.setSelected(false);

            List<CartGoodsBean> goodsList = goodsResultMap.get(store);
            if (goodsList != null && !goodsList.isEmpty()) {
                // Works on a new list so the sort and the inserts below do not change the list
                // object stored in the map.
                List<CartGoodsBean> goodsListTemp = new ArrayList<>();
                goodsListTemp.addAll(goodsList);

                // Sorted by CartGoodsBean's natural ordering before any extra rows go in, so
                // inserted promotion and present rows stay next to the goods they follow.
                Collections.sort(goodsListTemp);

                //根据商品状态更新商家选中状态
                updateStoreSelection(store, goodsListTemp);

                // Tips, promotion goods and presents are added only in the valid pass; non-buyable
                // stores show just their own sorted goods. Presents are also looked up for the
                // inserted promotion rows, because those rows are already in the list when
                // appendPresentGoods takes its snapshot.
                if (!addInvalid) {

                    applyPromotionTips(cartResultBean, goodsListTemp);
                    //添加活动商品到商品列表中
                    insertPromotionGoods(goodsListTemp, cartResultMap, false);

                    //添加加送商品到商品列表中
                    if (cartResultBean != null) {
                        appendPresentGoods(goodsListTemp, cartResultBean);
                    }
                }

                if (titleAdded == 0) {
                    // The title's out-delivery flag equals addInvalid, so titles in the
                    // non-buyable section carry it and titles in the buyable section do not.
                    CartModuleTitleBean bean = createModuleTitle(
                            cartResultBean, storeType, addInvalid);
                    items.add(new MultiTypeItem(0, bean));
                    titleAdded = 1;
                }

                items.add(new MultiTypeItem(1, store));

                for (int j = 0; j < goodsListTemp.size(); j++) {
                    CartGoodsBean goods = goodsListTemp.get(j);
                    items.add(new MultiTypeItem(2, goods));
                }
            }
        }
    }

    /**
     * Reads cartResultBean's validity fields as bit masks, so cartResultBean must be non-null for
     * types 62, 383 and 63; any other type gets just the type and the out-delivery flag. Example:
     * foodDeliveryValid 6 (binary 110) enables place and delivery and disables take;
     * goodsDeliveryValid 1 enables take alone.
     */
    @NonNull
    private static CartModuleTitleBean createModuleTitle(ResCartBean cartResultBean,
                                                         int storeType,
                                                         boolean isOutDelivery) {
        CartModuleTitleBean moduleTitleBean = new CartModuleTitleBean();
        moduleTitleBean.setStoreType(storeType);
        moduleTitleBean.setOutDeliveryStatus(isOutDelivery);

        switch (storeType) {
            case 62:
            case 383:
                moduleTitleBean.setDeliveryEnable((cartResultBean.getGoodsDeliveryValid() & 2) > 0);
                moduleTitleBean.setTakeEnable((cartResultBean.getGoodsDeliveryValid() & 1) > 0);
                break;
            case 63:
                moduleTitleBean.setPlaceEnable((cartResultBean.getFoodDeliveryValid() & 4) > 0);
                moduleTitleBean.setDeliveryEnable((cartResultBean.getFoodDeliveryValid() & 2) > 0);
                moduleTitleBean.setTakeEnable((cartResultBean.getFoodDeliveryValid() & 1) > 0);
                break;
            default:
                break;
        }

        return moduleTitleBean;
    }

    /**
     * Copies each goods' result message into its selected promotion, looked up by that promotion's
     * proId in the response's result map. Does nothing when cartResultBean is null; goods without
     * a selected promotion, or whose proId has no entry, keep their current tip. The PromotionBean
     * is changed in place, so every goods holding that same object sees the new tip.
     */
    public static void applyPromotionTips(ResCartBean cartResultBean, List<CartGoodsBean> tempGoodsList) {
        //更新优惠提示信息！！！！
        if (cartResultBean != null) {
            for (int i = 0; i < tempGoodsList.size(); i++) {
                CartGoodsBean goods = tempGoodsList.get(i);

                if (goods.getSelectedPromotionBean() != null) {

                    PromotionBean promotion = goods.getSelectedPromotionBean();
                    if (promotion != null) {
                        int proId = promotion.getProId();
                        Map<Integer, PromotionResultBean> tips = cartResultBean.getPromotionResultMap();
                        if (tips != null && tips.get(proId) != null) {
                            PromotionResultBean tip = tips.get(proId);
                            promotion.setProTips(tip.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaves the store selected only when all goods allow it: the first goods with canBuy 0, 2, 3
     * or 206, or with canBuy 1 but not selected, clears the flag and stops the scan. Goods with
     * any other canBuy value, such as the 203 given to presents, neither clear nor confirm it.
     * Example: canBuy 1 selected plus canBuy 1 unselected leaves the store unselected; an empty
     * list leaves it selected.
     */
    private static void updateStoreSelection(StoreBean store, List<CartGoodsBean> goodsListTemp) {
        store.setSelected(true);
        for (CartGoodsBean goods : goodsListTemp) {

            if (goods.getCanBuy() == 2
                    || goods.getCanBuy() == 0
                    || goods.getCanBuy() == 3
                    || goods.getCanBuy() == 206) {
                store.setSelected(false);
                break;
            }

            if (!goods.isSelected() && goods.getCanBuy() == 1) {
                store.setSelected(false);
                break;
            }
        }
    }

    /**
     * 添加活动商品到商品列表中
     *
     * @param goodsListTemp 如果选中商品是活动商品的话，添加其活动商品
     */
    private static void insertPromotionGoods(List<CartGoodsBean> goodsListTemp,
                                             Map<Integer, List<CartGoodsBean>> cartResultMap,
                                             boolean isSetp) {
        // A null map would throw here, so callers must pass one. Otherwise walks a snapshot of the
        // list and, where a run of buyable, non-add-price goods sharing a type-288 promotion ends,
        // inserts that promotion's goods from the map right after the run.
        if (cartResultMap.isEmpty()) {
            return;
        }

        // The loop indexes this fixed snapshot while inserts go into goodsListTemp, so
        // insertOffset translates snapshot positions into positions in the growing list.
        List<CartGoodsBean> tempList = new ArrayList<>();
        tempList.addAll(goodsListTemp);

        // Holds the proId of the type-288 promotion whose run is open, or -1 when no run is open.
        int proIdTemp = -1;
        int insertOffset = 0;
        for (int i = 0; i < tempList.size(); i++) {
            CartGoodsBean goods = tempList.get(i);
            PromotionBean bean = goods.getSelectedPromotionBean();

            // Only buyable goods that are not add-price goods and have a selected promotion can
            // continue or start a run.
            boolean isProMessage = goods.getCanBuy() == 1
                    && !goods.isAddPriceGoods() && bean != null;

            //是否需要显示头部
            boolean isAddHeader = !(isProMessage
                    &&
                    (
                            proIdTemp == -1
                                    ||
                                    proIdTemp == bean.getProId()
                    ));

            //是否需要显示尾部
            boolean isAddFooter = i == tempList.size() - 1
                    && bean != null && isProMessage;
            // The header lookup is skipped only when the current goods continues the open run
            // (same proId) or can start one (no run open); in every other case the goods of the
            // previous promotion are inserted before the current goods, closing that run, and with
            // no run open the lookup uses key -1. Example: snapshot [A(pro 5, type 288), B(pro 5,
            // type 288), C(no promotion)] with map {5: [X, Y]}: A and B keep the run open, C
            // triggers the lookup of 5, the list becomes [A, B, X, Y, C] and insertOffset becomes
            // 2.
            if (isAddHeader) {
                List<CartGoodsBean> outDeliveryGoods = getPromotionGoods(
                        cartResultMap,
                        proIdTemp,
                        isSetp);
                if (outDeliveryGoods != null && !outDeliveryGoods.isEmpty()) {
                    // Position i plus the rows already inserted is just before the current goods
                    // in the grown list.
                    goodsListTemp.addAll(i + insertOffset, outDeliveryGoods);
                    insertOffset = insertOffset + outDeliveryGoods.size();
                }

            }

            // The footer uses the last goods' own proId whatever its proType, so a run reaching
            // the end of the list is closed here instead of by a header.
            if (isAddFooter) {
                int proId = bean.getProId();

                List<CartGoodsBean> outDeliveryGoods = getPromotionGoods(cartResultMap, proId, isSetp);
                if (outDeliveryGoods != null && !outDeliveryGoods.isEmpty()) {
                    // Appended at the very end, after all earlier inserts, so insertOffset needs
                    // no update.
                    goodsListTemp.addAll(outDeliveryGoods);
                }
            }

            // Only type-288 promotions open a run; anything else resets proIdTemp to -1, so goods
            // of other promotion types get rows after them only through the footer.
            if (isProMessage && bean.getProType() == 288) {
                proIdTemp = bean.getProId();
            } else {
                proIdTemp = -1;
            }
        }
    }


    /**
     * With isSetp false returns the map's own entry for proId unchanged, which may be null and may
     * hold goods of any canBuy value. With isSetp true returns null for a missing or empty entry,
     * otherwise a new list of just its canBuy-1 goods, which can itself be empty. Example: entry
     * [canBuy 1, canBuy 3] gives a one-element list when isSetp is true.
     */
    private static List<CartGoodsBean> getPromotionGoods(Map<Integer, List<CartGoodsBean>> cartResultMap, int proId, boolean isSetp) {
        List<CartGoodsBean> outDeliveryGoods = cartResultMap.get(proId);

        if (isSetp) {
            if (outDeliveryGoods == null || outDeliveryGoods.isEmpty()) {
                outDeliveryGoods = null;
            } else {
                List<CartGoodsBean> goodsListTempStep = new ArrayList<>();

                for (CartGoodsBean goods : outDeliveryGoods) {
                    if (goods.getCanBuy() == 1) {
                        goodsListTempStep.add(goods);
                    }
                }
                outDeliveryGoods = goodsListTempStep;
            }
        }
        return outDeliveryGoods;
    }

    /**
     * Inserts present rows right after each goods that has an entry in the present map; entries
     * are keyed by storeId, an underscore and skuId, and each maps a present skuId to a quantity.
     * Does nothing without a present map.
     */
    private static void appendPresentGoods(List<CartGoodsBean> goodsListTemp, ResCartBean cartResultBean) {
        Map<String, Map<Integer, Integer>> presentMap = cartResultBean.getPresentMap();
        if (presentMap == null || presentMap.isEmpty()) {
            return;
        }

        List<CartGoodsBean> tempList = new ArrayList<>();
        tempList.addAll(goodsListTemp);

        // Starts at 1 so the first insert lands just after the goods at snapshot index i, and
        // grows by one per insert so later indexes still point after their own goods. Example:
        // snapshot [A, B] where A has presents P1 and P2 and B has P3: P1 goes to 1, P2 to 2, P3
        // to 1 + 3 = 4, giving [A, P1, P2, B, P3].
        int insertOffset = 1;
        for (int i = 0; i < tempList.size(); i++) {
            CartGoodsBean goodsTemp = tempList.get(i);

            // Rows inserted by this method are not in the snapshot, so presents never receive
            // presents of their own.
            String key = goodsTemp.getStoreId() + "_" + goodsTemp.getSkuId();
            Map<Integer, Integer> presentGoods = presentMap.get(key);
            if (presentGoods != null) {
                Iterator<Map.Entry<Integer, Integer>> iterator = presentGoods.entrySet().iterator();

                while (iterator.hasNext()) {
                    // createPresentGoods advances the iterator itself, so each pass consumes
                    // exactly one entry; a null result skips that entry without moving the offset.
                    CartGoodsBean presentCartGoods = createPresentGoods(cartResultBean, iterator);

                    if (presentCartGoods != null) {
                        goodsListTemp.add(i + insertOffset, presentCartGoods);
                        insertOffset = insertOffset + 1;
                    }
                }

            }
        }
    }

    private static int appendPresentsForSku(List<CartGoodsBean> goodsListTemp, ResCartBean cartResultBean, int insertOffset, int index, boolean isStepNum, int i) {
        Map<String, Map<Integer, Integer>> presentMap = cartResultBean.getPresentMap();
        if (presentMap != null) {
            String key = i + "";
            Map<Integer, Integer> presentGoods = presentMap.get(key);

            if (presentGoods != null) {
                Iterator<Map.Entry<Integer, Integer>> iterator = presentGoods.entrySet().iterator();

                while (iterator.hasNext()) {
                    CartGoodsBean presentCartGoods = createPresentGoods(cartResultBean, iterator);

                    if (presentCartGoods != null) {

                        if (isStepNum) {
                            goodsListTemp.add(presentCartGoods);
                        } else {
                            goodsListTemp.add(index + insertOffset, presentCartGoods);
                            insertOffset = insertOffset + 1;
                        }

                    }
                }

            }
        }
        return insertOffset;
    }

    /**
     * Builds a present row from the iterator's next entry (present skuId, quantity) and fills it
     * from the first promotion-relate entry whose skuId matches, giving it canBuy 203 and the
     * price string 0. Returns null, with the entry already consumed, when the relate list is null
     * or empty or has no match.
     */
    private static CartGoodsBean createPresentGoods(ResCartBean cartResultBean, Iterator<Map.Entry<Integer, Integer>> iterator) {

        CartGoodsBean cartGoodsBean = new CartGoodsBean();

        Map.Entry<Integer, Integer> presentSku = iterator.next();
        Integer key = presentSku.getKey();
        // The integer key becomes the string skuId that the relate entries are matched against
        // below.
        cartGoodsBean.setSkuId(key + "");
        cartGoodsBean.setBuyNum(presentSku.getValue());

        List<ResCartPromotionRelateBean> relateList = cartResultBean.getPromotionRelateList();

        if (relateList != null && !relateList.isEmpty()) {

            boolean isRealPresent = false;

            for (ResCartPromotionRelateBean promotionRelate : relateList) {

                String skuId = promotionRelate.getSkuId();
                if (StringUtils.equals2(skuId, cartGoodsBean.getSkuId())) {
                    isRealPresent = true;
                    cartGoodsBean.setCanBuy(203);

                    cartGoodsBean.setGoodsId(promotionRelate.getGoodsId());
                    cartGoodsBean.setSkuId(promotionRelate.getSkuId());
                    cartGoodsBean.setStoreId(promotionRelate.getStoreId());
                    cartGoodsBean.setGoodsName(promotionRelate.getGoodsName());
                    cartGoodsBean.setGoodsPrimePrice(promotionRelate.getGoodsPrimePrice());
                    cartGoodsBean.setGoodsPrice("0");
                    cartGoodsBean.setGoodsCover(promotionRelate.getCoverImg());
                    cartGoodsBean.setSpecDesc(promotionRelate.getSpecName());
                    cartGoodsBean.setSaleUnit(promotionRelate.getSalesUnit());
                    cartGoodsBean.setGoodsStock(promotionRelate.getGoodsStock());

                    // Quantity is capped at stock. Example: quantity 3 with stock 2 gives buyNum
                    // 2; stock 0 gives buyNum 0.
                    if (cartGoodsBean.getBuyNum() > cartGoodsBean.getGoodsStock()) {
                        cartGoodsBean.setBuyNum(cartGoodsBean.getGoodsStock());
                    }
                    break;
                }
            }
            if (!isRealPresent) {
                return null;
            }
        } else {
            return null;
        }
        return cartGoodsBean;
    }

    /**
     * Unlike the other converters this is an instance method, so it needs an assembler object.
     * Goods fields come from resBean and the store id, name and type from resStore; canBuy and
     * total price are taken from the response, and setPromotions selects the first promotion when
     * none is selected.
     */
    public CartGoodsBean toCartGoodsFromResCart(ResCartStoreBean resStore, ResCartGoodsBean resBean) {
        CartGoodsBean goods = new CartGoodsBean();
        //设置商品： id name specs price number unit cover
        goods.setSkuId(resBean.getSkuId());
        goods.setGoodsId(resBean.getGoodsId());

        goods.setGoodsName(resBean.getGoodsName());
        goods.setSpecDesc(resBean.getSpecName());
        goods.setGoodsPrice(resBean.getGoodsPrice());
        goods.setSaleUnit(resBean.getSalesUnit());
        goods.setGoodsCover(resBean.getCoverImage());

        //设置商家信息：id name
        goods.setStoreId(resStore.getStoreId());

        goods.setStoreName(resStore.getStoreName());
        goods.setStoreType(resStore.getStoreType());

        //设置库存
        goods.setGoodsStock(resBean.getGoodsStock());

        // 添加配送方式
        goods.setDelivery(resBean.getDelivery());
        setPromotions(goods, resBean.getPromotionList());

        goods.setCanBuy(resBean.getCanBuy());
        goods.setGoodsTotalPrice(resBean.getGoodsTotalPrice());

        goods.setNoReasonReturn(resBean.isNoReasonReturn());
        return goods;
    }

    /**
     * 是否可以买的状态没有考虑
     */
    public static CartGoodsBean toCartGoodsFromStoreGoods(StoreBean storeBean, GoodsBean resBean) {
        // Price comes from the goods' sale price, and the store fields come from storeBean rather
        // than from any store the goods carries; quantity, selection and totals are left as the
        // new bean has them.
        CartGoodsBean goods = new CartGoodsBean();
        //设置商品： id name specs price number unit cover
        goods.setSkuId(resBean.getSkuId());
        goods.setGoodsId(resBean.getGoodsId());

        goods.setGoodsName(resBean.getGoodsName());
        goods.setSpecDesc(resBean.getSpecName());
        goods.setGoodsPrice(resBean.getSalePrice());
        goods.setSaleUnit(resBean.getSalesUnit());
        goods.setGoodsCover(resBean.getCoverImage());

        //设置商家信息：id name
        goods.setStoreId(storeBean.getStoreId());

        goods.setStoreName(storeBean.getStoreName());
        goods.setStoreType(storeBean.getStoreType());

        //设置库存
        goods.setGoodsStock(resBean.getGoodsStock());

        goods.setGoodsType(resBean.getGoodsType());

        // 添加配送方式
        goods.setStoreType(storeBean.getStoreType());
        goods.setDelivery(resBean.getDelivery());
        setPromotions(goods, resBean.getPromotionList());

        return goods;
    }

    /**
     * Reverse of toCartGoodsFromGoods: builds a GoodsBean plus a fresh StoreBean holding the cart
     * goods' store id, name and type. The store id goes through Integer.parseInt, so it must be a
     * numeric string or a NumberFormatException is thrown.
     */
    public static GoodsBean toGoodsBean(CartGoodsBean resBean) {
        GoodsBean goods = new GoodsBean();
        //设置商品： id name specs price number unit cover
        goods.setSkuId(resBean.getSkuId());
        goods.setGoodsId(resBean.getGoodsId());

        goods.setGoodsName(resBean.getGoodsName());
        goods.setSpecName(resBean.getSpecDesc());
        goods.setSalePrice(resBean.getGoodsPrice());
        goods.setSalesUnit(resBean.getSaleUnit());
        goods.setCoverImage(resBean.getGoodsCover());

        //设置商家信息：id name
        goods.setStoreId(Integer.parseInt(resBean.getStoreId()));
        StoreBean bean = new StoreBean();

        bean.setStoreId(resBean.getStoreId());
        bean.setStoreName(resBean.getStoreName());
        bean.setStoreType(resBean.getStoreType());
        goods.setStore(bean);
        goods.setStoreType(resBean.getStoreType());

        //设置库存
        goods.setGoodsStock(resBean.getGoodsStock());

        goods.setGoodsType(resBean.getGoodsType());

        goods.setDelivery(resBean.getDelivery());

        goods.setWeightValue(resBean.getWeightValue());
        goods.setPricingMethod(resBean.getPricingMethod());
        // Parsed only when non-empty; a non-numeric string throws NumberFormatException from
        // Float.valueOf, and an empty one leaves weightTotalPrice unset.
        if (!StringUtils.isEmpty(resBean.getGoodsTotalPrice())) {
            goods.setWeightTotalPrice(Float.valueOf(resBean.getGoodsTotalPrice()));
        }

        goods.setMember(resBean.isMember());
        goods.setPrimePrice(String.valueOf(resBean.getGoodsPrimePrice()));

        goods.setPromotionList(resBean.getPromotionList());
        return goods;
    }

    /**
     * Needs a GoodsBean with a non-null store, since the store id, name and type are read from it;
     * the goods' own storeType is set first and then replaced by the store's.
     */
    public static CartGoodsBean toCartGoodsFromGoods(GoodsBean resBean) {
        CartGoodsBean goods = new CartGoodsBean();
        //设置商品： id name specs price number unit cover
        goods.setSkuId(resBean.getSkuId());
        goods.setGoodsId(resBean.getGoodsId());

        goods.setGoodsName(resBean.getGoodsName());
        goods.setSpecDesc(resBean.getSpecName());
        goods.setGoodsPrice(resBean.getSalePrice());
        goods.setSaleUnit(resBean.getSalesUnit());
        goods.setGoodsCover(resBean.getCoverImage());

        //设置商家信息：id name
        goods.setStoreId(resBean.getStore().getStoreId());

        goods.setStoreName(resBean.getStore().getStoreName());
        goods.setStoreType(resBean.getStoreType());

        //设置库存
        goods.setGoodsStock(resBean.getGoodsStock());

        goods.setGoodsType(resBean.getGoodsType());
        goods.setStoreType(resBean.getStore().getStoreType());

        //添加配送方式
        goods.setDelivery(resBean.getDelivery());

        //添加秤斤多少
        goods.setWeightValue(resBean.getWeightValue());
        goods.setPricingMethod(resBean.getPricingMethod());
        //按斤购买总价
        goods.setGoodsTotalPrice(String.valueOf(resBean.getWeightTotalPrice()));

        goods.setMember(resBean.isMember());
        // The weight total price is stored as its string form, and the prime price string goes
        // back to a number through NumberUtils.toFloat.
        goods.setGoodsPrimePrice(NumberUtils.toFloat(resBean.getPrimePrice()));

        setPromotions(goods, resBean.getPromotionList());
        return goods;
    }

    /**
     * Throws NullPointerException for a null or an empty list, so callers must check first;
     * otherwise converts each goods with toCartGoodsFromGoods and keeps the input order.
     */
    public static List<CartGoodsBean> toCartGoodsList(List<GoodsBean> resBean) {

        if (resBean == null || resBean.isEmpty()) {
            throw new NullPointerException("goodsList must be not null");
        }
        List<CartGoodsBean> list = new ArrayList<>();
        for (GoodsBean g : resBean) {
            CartGoodsBean cartGoodsBean = toCartGoodsFromGoods(g);
            list.add(cartGoodsBean);
        }

        return list;
    }

    /**
     * Stores the list and, when it has entries and nothing is selected yet, selects its first
     * element; an existing selection is kept even if the new list does not contain it, and a null
     * or empty list leaves the selection unchanged.
     */
    private static void setPromotions(CartGoodsBean goods, List<PromotionBean> promotionList) {
        //设置优惠列表，和默认优惠
        goods.setPromotionList(promotionList);
        if (promotionList != null && !promotionList.isEmpty()) {

            if (goods.getSelectedPromotionBean() == null) {
                goods.setSelectedPromotionBean(promotionList.get(0));
            }
        }
    }

    /**
     * SKU-level fields (sku id, spec, sale price, unit, stock, promotions) come from goodsSkuBean
     * and goods-level fields (goods id, name, cover, type, delivery, store) from detailsBean,
     * whose store must be non-null.
     */
    public static CartGoodsBean toCartGoodsFromDetails(GoodsDetailsBean detailsBean, GoodsSkuBean goodsSkuBean) {
        CartGoodsBean goods = new CartGoodsBean();
        //设置商品： id name specs price number unit cover
        goods.setSkuId(goodsSkuBean.getSkuId());
        goods.setGoodsId(detailsBean.getGoodsId());

        goods.setGoodsName(detailsBean.getGoodsName());
        goods.setSpecDesc(goodsSkuBean.getSpecName());
        goods.setGoodsPrice(goodsSkuBean.getSalePrice());
        goods.setSaleUnit(goodsSkuBean.getSalesUnit());
        goods.setGoodsCover(detailsBean.getCoverImage());

        //设置商家信息：id name
        goods.setStoreId(detailsBean.getStore().getStoreId());

        goods.setStoreName(detailsBean.getStore().getStoreName());
        goods.setStoreType(detailsBean.getStore().getStoreType());

        //设置库存
        goods.setGoodsStock(goodsSkuBean.getGoodsStock());

        goods.setGoodsType(detailsBean.getGoodsType());
        goods.setStoreType(detailsBean.getStore().getStoreType());

        //添加配送方式
        goods.setDelivery(detailsBean.getDelivery());

        setPromotions(goods, goodsSkuBean.getPromotionList());
        return goods;
    }

    /**
     * Builds the checkout store list from selected, buyable goods: each store passing the
     * business-type filter gets a new OrderStoreBean with its goods, promotion rows and presents,
     * a shipping type, and a place in either the delivery group or its shop's group. The four mode
     * arguments are passed through to applyShippingType and matchesDeliveryMode.
     */
    public static List<OrderStoreBean> buildOrderStores(Map<StoreBean, List<CartGoodsBean>> goodsResultMap,
                                                        int shippingAddressMapFood,
                                                        int pickUpType,
                                                        int storeShipMethod,
                                                        int storeShippingWayCommon,
                                                        CartBizType bizType,
                                                        ResCartBean cartResultBean,
                                                        Map<Integer, List<CartGoodsBean>> cartResultMap) {
        List<OrderStoreBean> list = new ArrayList<>();

        // fastPackage collects stores whose mode matches delivery; multiPackageMap groups all
        // other stores by shopId in string form.
        List<OrderStoreBean> fastPackage = new ArrayList<>();
        Map<String, List<OrderStoreBean>> multiPackageMap = new HashMap<>();

        for (Map.Entry<StoreBean, List<CartGoodsBean>> bean : goodsResultMap.entrySet()) {

            StoreBean storeBean = bean.getKey();

            // The two equalities keep only stores of the chosen business: WORLD_B2C keeps type
            // 1037, INNER_B2C keeps type 1634, and any other bizType keeps stores that are
            // neither. Example: bizType INNER_B2C with a type-1037 store makes the first test
            // false, so the store is skipped.
            boolean isWorldSelectedModule = (bizType == CartBizType.WORLD_B2C)
                    == (storeBean.getStoreType() == 1037);
            boolean isInnerSelectedModule = (bizType == CartBizType.INNER_B2C)
                    == (storeBean.getStoreType() == 1634);

            if (isWorldSelectedModule && isInnerSelectedModule) {

                // Only selected goods with canBuy 1 go into the order; the map's list is only
                // read.
                List<CartGoodsBean> dataList = new ArrayList<>();
                for (CartGoodsBean goods : bean.getValue()) {
                    if (goods.isSelected() && goods.getCanBuy() == 1) {
                        dataList.add(goods);
                    }
                }
                Collections.sort(dataList);

                //添加活动商品到商品列表中
                if (cartResultMap != null) {
                    // isSetp true, so only buyable promotion goods are added and a missing or
                    // empty map entry adds nothing.
                    insertPromotionGoods(dataList, cartResultMap, true);
                }

                //添加加送商品到商品列表中
                if (cartResultBean != null) {

                    appendPresentGoods(dataList, cartResultBean);
                }

                // A store left with no goods after filtering produces no order entry.
                if (!dataList.isEmpty()) {
                    OrderStoreBean orderStoreBean = new OrderStoreBean();
                    orderStoreBean.setGoodsList(dataList);
                    orderStoreBean.setStoreId(storeBean.getStoreId());
                    orderStoreBean.setShopId(storeBean.getShopId());
                    orderStoreBean.setStoreName(storeBean.getStoreName());
                    orderStoreBean.setStoreType(storeBean.getStoreType());
                    orderStoreBean.setStoreCover(storeBean.getStoreIcon());

                    // The order of these two calls does not matter, since matchesDeliveryMode
                    // reads just the store type and the mode arguments.
                    applyShippingType(orderStoreBean, shippingAddressMapFood, pickUpType, storeShipMethod);

                    if (matchesDeliveryMode(orderStoreBean, shippingAddressMapFood, pickUpType, storeShipMethod)) {
                        fastPackage.add(orderStoreBean);
                    } else {
                        if (multiPackageMap.containsKey(String.valueOf(orderStoreBean.getShopId()))) {
                            List<OrderStoreBean> mList = multiPackageMap.get(String.valueOf(orderStoreBean.getShopId()));
                            mList.add(orderStoreBean);
                        } else {
                            List<OrderStoreBean> mList = new ArrayList<>();
                            mList.add(orderStoreBean);
                            multiPackageMap.put(String.valueOf(orderStoreBean.getShopId()), mList);
                        }
                    }
                }
            }
        }

        // Output order: the delivery group sorted by descending store type, then each shop group
        // sorted the same way; shop groups follow HashMap iteration order, which is not defined.
        StoreTypeComparator comparator = new StoreTypeComparator();
        if (!fastPackage.isEmpty()) {
            Collections.sort(fastPackage, comparator);
            list.addAll(fastPackage);
        }

        for (List<OrderStoreBean> sBean : multiPackageMap.values()) {
            Collections.sort(sBean, comparator);
            list.addAll(sBean);
        }
        return list;
    }


    /**
     * Raw Comparator that casts both arguments to OrderStoreBean and orders them by descending
     * store type. Example: comparing a 63 store with a 1634 store returns 1571, so the 1634 store
     * sorts first.
     */
    private static class StoreTypeComparator implements Comparator {
        @Override
        public int compare(Object o, Object t1) {
            return compareStoreType((OrderStoreBean) o, (OrderStoreBean) t1);
        }

        public int compareStoreType(OrderStoreBean o1, OrderStoreBean t1) {
            return t1.getStoreType() - o1.getStoreType();
        }
    }

    /**
     * Sets the shipping type through a chain of independent checks, so when a store type passes
     * more than one of them the last assignment wins. Codes are stored as their decimal strings.
     */
    public static void applyShippingType(OrderStoreBean orderStore, int shippingAddressMapFood, int pickUpTypeMap, int storeShipMethod) {

        int storeType = orderStore.getStoreType();

        //餐饮
        if (storeType == 63) {
            // For type 63: food mode 2 gives 111, 1 gives 112, and any other value 113.
            if (shippingAddressMapFood == 2) {
                orderStore.setShippingType(String.valueOf(111));
            } else if (shippingAddressMapFood == 1) {
                orderStore.setShippingType(String.valueOf(112));
            } else {
                orderStore.setShippingType(String.valueOf(113));
            }
        }
        // For types StoreBean.isO2OStore accepts, pickup value 0 gives 111 and any other value
        // 110.
        if (StoreBean.isO2OStore(orderStore.getStoreType())) {
            if (pickUpTypeMap == 0) {
                orderStore.setShippingType(String.valueOf(111));
            } else {
                orderStore.setShippingType(String.valueOf(110));
            }
        }

        if (orderStore.getStoreType() == 1037) {
            orderStore.setShippingType(String.valueOf(110));
        }
        if (orderStore.getStoreType() == 1634) {
            orderStore.setShippingType(String.valueOf(110));
        }
        // This check runs last, so for any type isB2cStore accepts it overrides earlier
        // assignments: ship method 0 gives 111, any other value 110.
        if (StoreBean.isB2cStore(orderStore.getStoreType())) {
            if (storeShipMethod == 0) {
                orderStore.setShippingType(String.valueOf(111));
            } else {
                orderStore.setShippingType(String.valueOf(110));
            }
        }
    }

    /**
     * Decides delivery by the flag belonging to the store's type: pickup flag 1 for 62 and 383,
     * food flag 1 for 63, ship method 1 for every other type. buildOrderStores places matching
     * stores in its delivery group.
     */
    public static boolean matchesDeliveryMode(OrderStoreBean orderStore, int shippingAddressMapFood, int pickUpStoreMap, int storeShipMethod) {
        boolean matches = false;
        switch (orderStore.getStoreType()) {
            case 62:
            case 383:
                matches = pickUpStoreMap == 1;
                break;
            case 63://餐饮
                matches = shippingAddressMapFood == 1;
                break;
            default:
                matches = storeShipMethod == 1;
                break;
        }
        return matches;
    }

    /**
     * Mirror of matchesDeliveryMode for pickup: pickup flag 0, food flag 2, or ship method 0. For
     * type 63 a food flag other than 1 or 2 matches neither mode.
     */
    public static boolean matchesPickupMode(OrderStoreBean orderStore, int shippingAddressMapFood, int pickUpStoreMap, int storeShipMethod) {
        boolean matches = false;
        switch (orderStore.getStoreType()) {
            case 62:
            case 383:
                matches = pickUpStoreMap == 0;
                break;
            case 63://餐饮
                matches = shippingAddressMapFood == 2;
                break;
            default:
                matches = storeShipMethod == 0;
                break;
        }
        return matches;
    }

    /**
     * Copies store-level fields from each response store onto every order store with an equal
     * storeId, then merges their goods. The response's store list and each order store's id must
     * be non-null; an order store with no match keeps its values, and when several response stores
     * share an id each is applied in turn, so the last one wins.
     */
    public static void mergeStoreInfo(ResCartBean response, List<OrderStoreBean> orderStoreList) {


        List<ResCartStoreBean> storeList = response.getStoreList();

        for (OrderStoreBean orderStore : orderStoreList) {

            for (ResCartStoreBean store : storeList) {
                if (orderStore.getStoreId().equals(store.getStoreId())) {
                    orderStore.setStoreId(store.getStoreId());
                    orderStore.setShopId(store.getShopId());
                    orderStore.setShopName(store.getShopName());
                    orderStore.setStoreName(store.getStoreName());
                    orderStore.setStoreType(store.getStoreType());
                    orderStore.setStoreCover(store.getStoreIcon());

                    orderStore.setDeliveryWay(store.getDeliveryWay());
                    orderStore.setCrossBorderFreight(store.getCrossBorderFreight());

                    orderStore.setInvoiceList(store.getInvoiceList());
                    // The total fee is the response's source total price turned into a string by
                    // concatenation.
                    orderStore.setTotalFee(store.getTotalSrcPrice() + "");
                    orderStore.setExpectMakeTimeListBean(store.getExpectMakeTimeListBean());

                    mergeStoreGoodsInfo(orderStore, store);
                }
            }
        }
    }

    /**
     * Updates each order goods from every response goods with the same goodsId and skuId (compared
     * as strings) and the same add-price flag; the flag keeps an add-price row and a normal row of
     * one SKU apart. Goods without a match, such as rows built locally with no response
     * counterpart, keep their values, and several matches apply in turn with the last winning.
     */
    public static void mergeStoreGoodsInfo(OrderStoreBean orderStore, ResCartStoreBean store) {

        for (CartGoodsBean goods : orderStore.getGoodsList()) {

            for (ResCartGoodsBean goodsInfo : store.getGoodsList()) {
                if (String.valueOf(goodsInfo.getGoodsId()).equals(goods.getGoodsId())
                        && String.valueOf(goodsInfo.getSkuId()).equals(goods.getSkuId())
                        && goodsInfo.isAddPriceGoods() == goods.isAddPriceGoods()) {
                    goods.setStoreType(store.getStoreType());

                    goods.setGoodsName(goodsInfo.getGoodsName());
                    goods.setSpecDesc(goodsInfo.getSpecName());
                    goods.setSaleUnit(goodsInfo.getSalesUnit());
                    goods.setGoodsPrice(goodsInfo.getGoodsPrice());
                    goods.setGoodsTotalPrice(goodsInfo.getGoodsTotalPrice());

                    goods.setGoodsTotalSrcPrice(goodsInfo.getGoodsTotalSrcPrice());
                    goods.setGoodsTotalProPrice(goodsInfo.getGoodsTotalProPrice());

                    goods.setGoodsStock(goodsInfo.getGoodsStock());
                    goods.setGoodsCover(goodsInfo.getCoverImage());

                    goods.setMember(goodsInfo.isMember());

                    goods.setDeliveryLighting(goodsInfo.isDeliveryLighting());
                    goods.setPricingMethod(goodsInfo.getPricingMethod());


                    goods.setWeightValue(goodsInfo.getWeightValue());

                    goods.setGoodsLabels(goodsInfo.getGoodsLabels());
                    goods.setGoodsPrimePrice(goodsInfo.getGoodsPrimePrice());

                    goods.setGoodsTax(goodsInfo.getGoodsTax());
                    goods.setGoodsTaxRate(goodsInfo.getGoodsTaxRate());
                    goods.setCrossBorder(goodsInfo.isCrossBorder());
                    goods.setFreeMail(goodsInfo.isFreeMail());
                    goods.setFreeTax(goodsInfo.isFreeTax());
                    goods.setMailPrice(goodsInfo.getMailPrice());

                    goods.setNoReasonReturn(goodsInfo.isNoReasonReturn());

                    goods.setProduceIcon(goodsInfo.getProduceIcon());

                    // The promotion list and promotion ids come from the response, while the
                    // selected promotion is left as it was.
                    goods.setPromotionList(goodsInfo.getPromotionList());

                    goods.setProId(goodsInfo.getProId());
                    goods.setProType(goodsInfo.getProType());
                    goods.setAndroidProType(goodsInfo.getAndroidProType());
                    goods.setProName(goodsInfo.getProName());
                }
            }
        }
    }

}
