/*
 * Keeps the shopping cart as an in-memory map from store to its items, mirrored into a greenDAO
 * table. A second map holds add-price promotion items keyed by promotion id and is never
 * persisted. The first access to CART runs the constructor, which loads the saved normal rows on a
 * background executor and then sets prepared; adding items throws until that is done. Each
 * mutation changes memory on the caller's thread, queues the matching insert, update or delete on
 * the executor, and schedules a debounced CART_CHANGED EventBus event. Items are matched either by
 * GoodsUtils.isSameCartGoods or by indexOfList.
 */
package com.zalnevo.c.model.manager;

import android.os.Handler;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.c.model.data.db.CartGoodsDbBean;
import com.zalnevo.c.model.data.db.CartGoodsDbBeanDao;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsDetailsBean;
import com.zalnevo.c.model.data.entity.GoodsSkuBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.model.exec.NamedThreadPool;
import com.zalnevo.c.ui.cart.util.CartItemAssembler;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.CloseableListIterator;

public enum CartManager {
    CART;

    /**
     * Written by the executor thread once the DB load finishes and read by internalAdd on the
     * caller's thread, hence volatile.
     */
    private volatile boolean prepared = false;

    /**
     * 普通购物车存放在内存中，
     */
    private Map<StoreBean, List<CartGoodsBean>> map = new ConcurrentHashMap<>();

    /**
     * Returns the live map, not a copy; deleteEditSelectedGoods and getEditNum work on it
     * directly. Rows of one store only group under one key if StoreBean equality holds across the
     * fresh StoreBean that addCartByDb builds for each row.
     */
    public Map<StoreBean, List<CartGoodsBean>> getData() {
        return map;
    }


    /**
     * 加价购购物车：只存在内存中!!
     * promotionId -> List<CartGoodsBean>
     */
    private Map<Integer, List<CartGoodsBean>> promotionMap = new ConcurrentHashMap<>();

    /**
     * Live map: adding, selecting and removing promotion items all mutate it in place.
     */
    public Map<Integer, List<CartGoodsBean>> getPromotionAddPriceData() {
        return promotionMap;
    }

    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of whichever
     * thread first touches CART; that thread must have a Looper.
     */
    private Handler mHandler;
    private NamedThreadPool mJobExecutor;
    private CartGoodsDbBeanDao mDbDao;

    /**
     * Any access to CART, including this call, runs the constructor once; the method body itself
     * does nothing.
     */
    public void prepare() {
    }

    /**
     * The DAO must be set before initDbCart, because the queued load reads mDbDao.
     */
    CartManager() {
        mHandler = new Handler();
        mJobExecutor = new NamedThreadPool();
        mDbDao = DqgApplication.getDaoSession(DqgApplication.getAppContext()).getCartGoodsDbBeanDao();
        initDbCart();
    }

    private void initDbCart() {
        mJobExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<CartGoodsDbBean> list = mDbDao.loadAll();
                if (list != null && !list.isEmpty()) {
                    for (CartGoodsDbBean dbBean : list) {
                        // Add-price rows are skipped because the promotion cart lives only in
                        // memory.
                        if (!dbBean.getIsAddPriceGoods()) {
                            addCartByDb(dbBean);
                        }
                    }
                }
                // Set even when the table is empty, so an empty saved cart still unblocks
                // internalAdd.
                prepared = true;
            }
        });

    }

    /**
     * 把数据库中的商品加入内存购物车
     */
    private void addCartByDb(CartGoodsDbBean dbBean) {
        StoreBean store = new StoreBean();
        store.setStoreId(dbBean.getStoreId());
        store.setStoreType(dbBean.getStoreType());

        CartGoodsBean goodsBean = new CartGoodsBean();
        goodsBean.setStoreId(dbBean.getStoreId());
        goodsBean.setStoreType(dbBean.getStoreType());
        goodsBean.setGoodsId(dbBean.getGoodsId());
        goodsBean.setSkuId(dbBean.getSkuId());
        goodsBean.setBuyNum(dbBean.getNum());
        goodsBean.setSelected(dbBean.getIsSelected());
        // A proId of 0 means no promotion, matching the 0 that map2DbBean writes when none is
        // selected.
        if (dbBean.getProId() != 0) { //有优惠信息
            PromotionBean promotionBean = new PromotionBean();
            promotionBean.setProId(dbBean.getProId());
            promotionBean.setProType(dbBean.getProType());
            goodsBean.setSelectedPromotionBean(promotionBean);
        }
        List<CartGoodsBean> list = map.get(store);
        if (list == null) {
            list = new ArrayList<>();
            list.add(goodsBean);
            map.put(store, list);
        } else {
            // Adds to a fresh copy and swaps it in, leaving the old list object unchanged for
            // anyone already iterating it.
            list = new ArrayList<>(list);
            list.add(goodsBean);
            map.put(store, list);
        }
    }

    /**
     * Sums quantities, not distinct items: two items with buyNum 2 and 3 give 5.
     */
    public int getCartCount() {
        int result = 0;
        Iterator<List<CartGoodsBean>> iterator = map.values().iterator();
        while (iterator.hasNext()) {
            List<CartGoodsBean> list = iterator.next();
            for (CartGoodsBean bean : list) {
                result += bean.getBuyNum();
            }
        }
        return result;
    }

    public int getGoodsBuyNum(GoodsBean goodsBean) {
        CartGoodsBean cartGoodsBean = CartItemAssembler.toCartGoodsFromGoods(goodsBean);
        return getGoodsBuyNum(cartGoodsBean);
    }

    public int getGoodsBuyNum(GoodsDetailsBean detailsBean, GoodsSkuBean skuBean) {
        CartGoodsBean cartGoodsBean = CartItemAssembler.toCartGoodsFromDetails(detailsBean, skuBean);
        return getGoodsBuyNum(cartGoodsBean);
    }

    public int getGoodsBuyNum(StoreBean storeBean, GoodsBean goodsBean) {
        CartGoodsBean cartGoodsBean = CartItemAssembler.toCartGoodsFromStoreGoods(storeBean, goodsBean);
        return getGoodsBuyNum(cartGoodsBean);
    }

    /**
     * 获取商品在购物车中的当前购买数量
     */
    public int getGoodsBuyNum(CartGoodsBean cartGoodsBean) {
        // Returns the quantity of the first matching item in any store, or 0 when nothing matches.
        for (List<CartGoodsBean> list : map.values())
            for (CartGoodsBean bean : list) {
                if (GoodsUtils.isSameCartGoods(cartGoodsBean, bean)) {
                    return bean.getBuyNum();
                }
            }
        return 0;
    }

    /**
     * Counts items flagged for editing, one per item regardless of buyNum.
     */
    public int getEditNum() {
        int ret = 0;
        Iterator<List<CartGoodsBean>> iterator = CART.getData().values().iterator();
        while (iterator.hasNext()) {
            List<CartGoodsBean> list = iterator.next();
            for (CartGoodsBean bean : list) {
                if (bean.isEditSelected()) {
                    ret++;
                }
            }
        }
        return ret;
    }

    /**
     * 更新商品的购买数量，这里遗漏了优惠相关因素
     */
    public void update(CartGoodsBean cartGoodsBean) {
        // The break leaves only the inner loop, so the remaining stores are still scanned. The DB
        // row written afterwards is built from the argument, not from the in-memory item.
        Iterator<List<CartGoodsBean>> iterator = map.values().iterator();
        while (iterator.hasNext()) {
            List<CartGoodsBean> list = iterator.next();
            for (CartGoodsBean bean : list) {
                if (GoodsUtils.isSameCartGoods(bean, cartGoodsBean)) {
                    bean.setBuyNum(cartGoodsBean.getBuyNum());
                    bean.setSelected(bean.isSelected());
                    break;
                }
            }
        }
        updateDb(cartGoodsBean);
        postDataChangedEvent();
    }

    /**
     * 合并100ms内的多次变化，只发送一次购物车变化事件
     */
    private void postDataChangedEvent() {
        // Cancels the pending post so that a burst of changes yields one event, 100 ms after the
        // last change. For example, three adds 30 ms apart fire a single event 100 ms after the
        // third.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventMsg eventMsg = EventMsg.create().withType(EventMsg.EventType.CART_CHANGED);
                EventBus.getDefault().post(eventMsg);
            }
        }, 100);
    }

    /**
     * Clears memory only; the DB rows remain, and initDbCart will load them again on the next
     * start.
     */
    public void clear() {
        map.clear();
        postDataChangedEvent();
    }

    /**
     * 增加选中加价商品
     */
    public void addPromotionGoods(int promotionId, CartGoodsBean goodsBean) {
        // Stores a copy, so later changes to the caller's bean do not reach the cart. For an
        // existing item, buyNum is replaced rather than added and the item is forced to selected.
        List<CartGoodsBean> goodsBeanList = promotionMap.get(promotionId);
        if (goodsBeanList == null) {
            goodsBeanList = new ArrayList<>();
            promotionMap.put(promotionId, goodsBeanList);
            goodsBeanList.add(copyCartGoods(goodsBean));
        } else {
            int index = indexOfList(goodsBeanList, goodsBean);
            if (index >= 0) {
                CartGoodsBean existGoodsBean = goodsBeanList.get(index);
                existGoodsBean.setSelected(true);
                existGoodsBean.setBuyNum(goodsBean.getBuyNum());
            } else {
                goodsBeanList.add(copyCartGoods(goodsBean));
            }
        }
    }

    /**
     * Shallow reflective copy of the fields declared on CartGoodsBean itself. Inherited fields are
     * not copied, and referenced objects such as the promotion bean stay shared with the source.
     */
    private CartGoodsBean copyCartGoods(CartGoodsBean goodsBean) {
        CartGoodsBean copyObject = new CartGoodsBean();
        Field[] fields = CartGoodsBean.class.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                field.set(copyObject, field.get(goodsBean));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return copyObject;
    }

    /**
     * 删除加价购
     */
    public void deletePromotionGoods(int promotionId) {
        // Removes the entry whose key equals promotionId; the Integer key is unboxed for the ==
        // comparison.
        Iterator<Integer> iterator = promotionMap.keySet().iterator();
        while (iterator.hasNext()) {
            Integer key = iterator.next();
            if (key == promotionId) {
                iterator.remove();
            }
        }
    }

    public void clearPromotionGoods() {
        promotionMap.clear();
    }

    /**
     * 删除加价购中的商品
     */
    public void removePromotionGoods(int promotionId, CartGoodsBean cartGoodsBean) {
        // Removal goes through CartGoodsBean.equals rather than indexOfList. Because stored items
        // are copies, a match depends on how that equals is defined.
        final List<CartGoodsBean> goodsBeanList = promotionMap.get(promotionId);
        if (goodsBeanList == null || goodsBeanList.isEmpty())
            return;
        goodsBeanList.remove(cartGoodsBean);
    }

    /**
     * 按promotionId删除加价购商品
     */
    public void removePromotionGoodsByKey(int promotionId) {
        promotionMap.remove(promotionId);
    }


    /**
     * True only while stock is strictly above the current cart quantity: stock 5 with 4 in the
     * cart gives true, with 5 it gives false.
     */
    public boolean hasEnoughStock(GoodsBean goodsBean) {
        int stock = goodsBean.getGoodsStock();
        return stock > getGoodsBuyNum(goodsBean);
    }

    public boolean hasEnoughStock(StoreBean storeBean, GoodsBean goodsBean) {
        int stock = goodsBean.getGoodsStock();
        return stock > getGoodsBuyNum(storeBean, goodsBean);
    }

    public boolean hasEnoughStock(GoodsDetailsBean detailsBean, GoodsSkuBean skuBean) {
        int stock = skuBean.getGoodsStock();
        return stock > getGoodsBuyNum(detailsBean, skuBean);
    }

    /**
     * 本地db的操作
     */
    @android.support.annotation.NonNull
    private CartGoodsDbBean map2DbBean(CartGoodsBean cartGoodsBean) {
        CartGoodsDbBean dbBean = new CartGoodsDbBean();
        // The id is the plain concatenation of store id, store type, goods id and sku id with no
        // separator; e.g. "12", 1, "7", "3" give "12173".
        dbBean.setDbId(cartGoodsBean.getStoreId() + cartGoodsBean.getStoreType() + cartGoodsBean.getGoodsId() + cartGoodsBean.getSkuId());
        dbBean.setStoreId(cartGoodsBean.getStoreId());
        dbBean.setStoreType(cartGoodsBean.getStoreType());
        dbBean.setGoodsId(cartGoodsBean.getGoodsId());
        dbBean.setSkuId(cartGoodsBean.getSkuId());
        dbBean.setNum(cartGoodsBean.getBuyNum());
        dbBean.setIsSelected(cartGoodsBean.isSelected());
        dbBean.setIsAddPriceGoods(cartGoodsBean.isAddPriceGoods());
        if (cartGoodsBean.getSelectedPromotionBean() != null) {
            dbBean.setProId(cartGoodsBean.getSelectedPromotionBean().getProId());
            dbBean.setProType(cartGoodsBean.getSelectedPromotionBean().getProType());
        } else {
            // The promotion type is left unset here, and loading treats proId 0 as no promotion.
            dbBean.setProId(0);
        }
        return dbBean;

    }

    public void insertDb(CartGoodsBean cartGoodsBean) {
        // The row is built on the caller's thread, so the write uses the item's values at call
        // time even if the bean changes before the task runs.
        final CartGoodsDbBean dbBean = map2DbBean(cartGoodsBean);
        mJobExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mDbDao.insert(dbBean);
            }
        });
    }

    public void updateDb(CartGoodsBean cartGoodsBean) {
        final CartGoodsDbBean dbBean = map2DbBean(cartGoodsBean);
        mJobExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mDbDao.update(dbBean);
            }
        });
    }

    public void deleteDb(CartGoodsBean cartGoodsBean) {
        final CartGoodsDbBean dbBean = map2DbBean(cartGoodsBean);
        mJobExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mDbDao.delete(dbBean);
            }
        });
    }

    /**
     * Deletes every row with this store id whatever its store type, running the query and deletes
     * on the executor. The iterator is closed afterwards to release the query cursor.
     */
    public void deleteDB(final String storeId) {
        mJobExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CloseableListIterator<CartGoodsDbBean> iterator = mDbDao.queryBuilder()
                        .where(CartGoodsDbBeanDao.Properties.StoreId.eq((Object) storeId))
                        .listIterator();
                while (iterator.hasNext()) {
                    mDbDao.delete(iterator.next());
                }
                try {
                    iterator.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加入商品 以下方式用于用于不同的调用方式
     */
    public void add(GoodsBean goodsBean) {
        // The add overloads only differ in how the CartGoodsBean and its store key are built; all
        // of them go through internalAdd.
        CartGoodsBean cartGoodsBean = CartItemAssembler.toCartGoodsFromGoods(goodsBean);
        internalAdd(cartGoodsBean, goodsBean.getStore());
    }

    public void add(GoodsBean goodsBean, PromotionBean promotionBean) {
        CartGoodsBean cartGoodsBean = CartItemAssembler.toCartGoodsFromGoods(goodsBean);
        cartGoodsBean.setSelectedPromotionBean(promotionBean);
        internalAdd(cartGoodsBean, goodsBean.getStore());
    }

    /**
     * 加入购物车
     */
    public void add(StoreBean storeBean, GoodsBean goodsBean) {
        CartGoodsBean cartGoodsBean = CartItemAssembler.toCartGoodsFromStoreGoods(storeBean, goodsBean);
        internalAdd(cartGoodsBean, storeBean);
    }

    public void add(GoodsDetailsBean detailsBean, GoodsSkuBean skuBean) {
        CartGoodsBean cartGoodsBean = CartItemAssembler.toCartGoodsFromDetails(detailsBean, skuBean);
        internalAdd(cartGoodsBean, detailsBean.getStore());
    }

    /**
     * 加入商品。如果商品不存在，则新加。反之更改商品数量。
     */
    private void internalAdd(CartGoodsBean cartGoodsBean, StoreBean storeBean) {
        // Adding before the saved cart has loaded is refused, so callers must wait until prepared
        // becomes true.
        if (!prepared) {
            //这里有可能商品还没有从本地数据库同步数据,并且同时间有新的数据添加，可能会被覆盖
            throw new IllegalArgumentException("cart not prepared form db");
        }
        // Scheduling before the change is harmless because the event fires 100 ms later.
        postDataChangedEvent();
        List<CartGoodsBean> list = map.get(storeBean);
        if (list == null) {  //该店铺不存在
            list = new ArrayList<>();
            map.put(storeBean, list);
            list.add(cartGoodsBean);
            insertDb(cartGoodsBean);
        } else {//该店铺存在
            int index = indexOfList(list, cartGoodsBean);
            // Quantities accumulate: an existing item with 2 plus a new add of 1 becomes 3, and
            // its row is updated instead of inserted.
            if (index >= 0) {  // 商品已经存在该店铺 需要更改数量
                CartGoodsBean existGrouponGoodsBean = list.get(index);
                existGrouponGoodsBean.setSelected(true); //默认选中
                existGrouponGoodsBean.setBuyNum(existGrouponGoodsBean.getBuyNum() + cartGoodsBean.getBuyNum());
                updateDb(existGrouponGoodsBean);
            } else {
                list.add(cartGoodsBean); //直接追加
                insertDb(cartGoodsBean);
            }
        }
    }

    /**
     * Matches on sku, goods and store ids only; store type is not compared. The argument's ids
     * must be non-null because equals is called on them.
     */
    private int indexOfList(List<CartGoodsBean> goodsBeans, CartGoodsBean goodsBean) {
        for (int i = 0; i < goodsBeans.size(); i++) {
            CartGoodsBean ideal = goodsBeans.get(i);
            if (goodsBean.getSkuId().equals(ideal.getSkuId()) && goodsBean.getGoodsId().equals(ideal.getGoodsId()) && goodsBean.getStoreId().equals(ideal.getStoreId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Drops items whose canBuy is 0, along with stores left empty or already empty, from memory
     * only. Their DB rows are kept and come back on the next load.
     */
    public void clearExpiredGoods() {
        Iterator<StoreBean> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            StoreBean storeBean = iterator.next();
            List<CartGoodsBean> list = map.get(storeBean);
            if (list == null || list.isEmpty()) {
                iterator.remove();
            } else {
                Iterator<CartGoodsBean> it = list.iterator();
                while (it.hasNext()) {
                    CartGoodsBean cartGoodsBean = it.next();
                    if (cartGoodsBean.getCanBuy() == 0) {
                        it.remove();
                    }
                }
                if (list.isEmpty()) {
                    iterator.remove();
                }
            }
        }
        postDataChangedEvent();
    }

    /**
     * A store flagged for editing is removed whole, along with all its rows. Inside other stores,
     * flagged items are removed one by one, except those with canBuy 203 or 204. A store whose
     * list empties here keeps its key.
     */
    public void deleteEditSelectedGoods() {
        Iterator<StoreBean> iterator = CartManager.CART.getData().keySet().iterator();
        while (iterator.hasNext()) {
            StoreBean storeBean = iterator.next();
            if (storeBean.isEditSelected()) {
                CartManager.CART.getData().remove(storeBean);
                deleteDB(storeBean.getStoreId());
            } else {
                List<CartGoodsBean> list = CartManager.CART.getData().get(storeBean);
                if (list != null) {
                    Iterator<CartGoodsBean> it = list.iterator();
                    while (it.hasNext()) {
                        CartGoodsBean cartGoodsBean = it.next();
                        if (cartGoodsBean.isEditSelected()) {
                            if (cartGoodsBean.getCanBuy() != 203 && cartGoodsBean.getCanBuy() != 204) {
                                it.remove();
                                deleteDb(cartGoodsBean);
                            }
                        }
                    }
                }
            }
        }
        postDataChangedEvent();
    }

    private boolean hasInvalidGoods(StoreBean storeBean) {
        List<CartGoodsBean> list = CartManager.CART.getData().get(storeBean);
        if (list != null) {
            Iterator<CartGoodsBean> it = list.iterator();
            while (it.hasNext()) {
                CartGoodsBean cartGoodsBean = it.next();
                if (cartGoodsBean.getCanBuy() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes every store key with this id, across store types, then clears the matching rows.
     */
    public void deleteByStore(String storeId) {
        Iterator<Map.Entry<StoreBean, List<CartGoodsBean>>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<StoreBean, List<CartGoodsBean>> entry = iterator.next();
            if (entry.getKey().getStoreId().equals(storeId)) {
                iterator.remove();
            }
        }
        deleteDB(storeId);
        postDataChangedEvent();
    }

    /**
     * The item is removed by CartGoodsBean.equals. The row to delete is rebuilt from the converted
     * bean, so its id is derived the same way as on insert.
     */
    public void delete(GoodsBean goodsBean) {
        CartGoodsBean cartGoodsBean = CartItemAssembler.toCartGoodsFromGoods(goodsBean);
        List<CartGoodsBean> list = map.get(goodsBean.getStore());
        if (list == null || list.isEmpty())
            return;
        list.remove(cartGoodsBean);
        deleteDb(cartGoodsBean);
        if (list.isEmpty()) { //list 为空则从cart中移除
            map.remove(goodsBean.getStore());
        }
        postDataChangedEvent();
    }

    /**
     * Unlike the GoodsBean overload, an emptied list stays under its store key here.
     */
    public void delete(GoodsDetailsBean detailsBean, GoodsSkuBean skuBean) {
        CartGoodsBean cartGoodsBean = CartItemAssembler.toCartGoodsFromDetails(detailsBean, skuBean);
        List<CartGoodsBean> list = map.get(detailsBean.getStore());
        if (list == null || list.isEmpty())
            return;
        list.remove(cartGoodsBean);
        deleteDb(cartGoodsBean);
        postDataChangedEvent();
    }

    /**
     * Matches on all four ids including store type and removes at most one item per store entry
     * before moving on.
     */
    public void delete(String goodsId, String skuId, String storeId, int storeType) {
        Iterator<Map.Entry<StoreBean, List<CartGoodsBean>>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<StoreBean, List<CartGoodsBean>> entry = iterator.next();
            if (entry.getKey().getStoreId().equals(storeId)) {
                List<CartGoodsBean> list = map.get(entry.getKey());
                for (int i = 0; i < list.size(); i++) {
                    CartGoodsBean cartGoodsBean = list.get(i);
                    if (cartGoodsBean.getStoreId().equals(storeId) && cartGoodsBean.getSkuId().equals(skuId)
                            && cartGoodsBean.getGoodsId().equals(goodsId) && cartGoodsBean.getStoreType() == storeType) {
                        list.remove(i);
                        deleteDb(cartGoodsBean);
                        if (list.isEmpty()) {
                            // Emptying a list removes only this store entry from memory.
                            iterator.remove();
                        }
                        break;
                    }
                }
            }
        }
        postDataChangedEvent();
    }

}
