/*
 * Drives the CartManager.CART singleton directly: adding and deleting goods, counting pieces and
 * lines per store, checking stock, and rebuilding the cart from its greenDAO table. The singleton
 * outlives each test, so the @Before step first waits for it to be prepared, takes its DAO by
 * reflection and empties the table. Every test therefore starts with no rows for store 12.
 */
package com.zalnevo.c.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalnevo.c.model.data.db.CartGoodsDbBean;
import com.zalnevo.c.model.data.db.CartGoodsDbBeanDao;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.network.gson.GsonProvider;
import com.zalnevo.test.ShopTest;

import org.greenrobot.greendao.query.QueryBuilder;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class CartManagerTest extends ShopTest {

    private static final String STORE = "12";

    private final CartManager cart = CartManager.CART;
    /** The cart's table, in the database of the app the cart was first used in (it lives as long as the JVM). */
    private CartGoodsDbBeanDao dao;

    /**
     * Goods are built through the app's Gson from JSON. All of them share goods id 8 and store 12
     * of type 1; only the sku and the stock vary.
     */
    private static GoodsBean goods(String skuId, int stock) {
        return GsonProvider.createGson().fromJson("{\"goodsId\":\"8\",\"skuId\":\"" + skuId + "\",\"goodsStock\":" + stock
                + ",\"store\":{\"storeId\":\"" + STORE + "\",\"storeType\":1}}", GoodsBean.class);
    }

    private QueryBuilder<CartGoodsDbBean> storeRows() {
        return dao.queryBuilder().where(CartGoodsDbBeanDao.Properties.StoreId.eq(STORE));
    }

    @Before
    public void loadedAndEmpty() {
        // The prepared flag is read by reflection and polled, because it may not be set yet when
        // the test starts.
        waitFor(() -> ReflectionHelpers.<Boolean>getField(cart, "prepared"));
        dao = ReflectionHelpers.getField(cart, "mDbDao");
        dao.deleteAll(); // rows that earlier tests left with the memory lines ShopTest empties
        waitFor(() -> dao.count() == 0);
    }

    @Test
    public void theSameGoodsAddsUpToItsStockAndOtherSkusGetLinesOfTheirOwn() {
        // With stock 2, the first add leaves one piece free, so hasEnoughStock is true; the second
        // add reaches 2 and the check turns false.
        GoodsBean milk = goods("3", 2);
        cart.add(milk);
        assertTrue(cart.hasEnoughStock(milk));
        cart.add(milk);
        assertEquals(2, cart.getGoodsBuyNum(milk));
        assertFalse(cart.hasEnoughStock(milk));

        // A second sku in the same store makes the count 2 + 1 = 3 pieces, and both lines sit in
        // the one store entry of getData.
        cart.add(goods("4", 5));
        assertEquals(3, cart.getCartCount());
        assertEquals(2, cart.getData().values().iterator().next().size());

        cart.delete(milk);
        assertEquals(0, cart.getGoodsBuyNum(milk));
        assertEquals(1, cart.getCartCount());
    }

    /** A store id can have stores of two types; emptying one leaves the other's lines. */
    @Test
    public void deletingTheLastLineOfAStoreKeepsItsOtherTypesLines() {
        cart.add(goods("3", 5));
        cart.add(GsonProvider.createGson().fromJson("{\"goodsId\":\"9\",\"skuId\":\"5\",\"goodsStock\":5,"
                + "\"store\":{\"storeId\":\"" + STORE + "\",\"storeType\":2}}", GoodsBean.class));
        // This deletes goods 8, sku 3, only in store 12 of type 1; the type 2 line survives, which
        // leaves a count of 1.
        cart.delete("8", "3", STORE, 1);
        assertEquals(1, cart.getCartCount());
    }

    @Test
    public void theCartComesBackFromItsDatabaseOnTheNextStart() {
        GoodsBean milk = goods("3", 5);
        cart.add(milk);
        // The table is polled rather than read at once. The second add must then raise this same
        // row to num 2 instead of inserting another row, since unique() expects a single match.
        waitFor(() -> storeRows().count() == 1);
        cart.add(milk);
        waitFor(() -> storeRows().unique().getNum() == 2);

        cart.clear(); // the lines in memory go, as when the app ends,
        dao.detachAll(); // and so do the rows greenDAO keeps in memory
        ReflectionHelpers.callInstanceMethod(cart, "initDbCart"); // what the cart does on the next start
        waitFor(() -> cart.getGoodsBuyNum(milk) == 2);
    }
}
