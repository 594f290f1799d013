/*
 * Drives the goods detail screens through their cases: a plain item added to the cart, an event
 * bought at once through its order form to the cashier, and cross-border flash goods that need a
 * login and skip the cart. It also covers a scanned sku, collecting as member or guest, the stock
 * limit, the tax and share dialogs, and the flash-sale countdown. Tests reach a detail screen
 * either from the home tab, through appleFromHome or market, or directly through open. Either way
 * the screen ends up in screen, which the text, shown and click helpers read. click settles after
 * each tap, so the reads that follow see the state the tap's requests left.
 */
package com.zalnevo.c.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.zalnevo.app.model.GoodsCollectModel;
import com.zalnevo.app.ui.order.CashierActivity;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.GoodsCollectBean;
import com.zalnevo.c.model.data.entity.OrderInfoBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.ui.cart.CartTest;
import com.zalnevo.c.ui.codescaner.ScannerCodeActivity;
import com.zalnevo.c.ui.goods.dialog.GoodsLabelDialogFragment;
import com.zalnevo.c.ui.goods.dialog.TaxDialogFragment;
import com.zalnevo.c.ui.mine.storagevaluecard.EventOrderInputActivity;
import com.zalnevo.c.ui.myorder.MyOrdersTest;
import com.zalnevo.test.ShopTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

public class GoodsDetailsTest extends ShopTest {

    /**
     * Set by open or assigned by a test before the helpers below are used; the helpers read it
     * with no null check.
     */
    private BaseShareActivity screen;

    /** Opens a goods item as a recommendation in the app does. */
    private void open(String goodsId, String storeId, String shopId) {
        // A bare Activity serves only as the launcher. The detail screen is built from the intent
        // the navigator records for the given goods, store and shop ids.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openGoodsDetail(host, goodsId, storeId, 0, shopId, false);
        screen = Robolectric.buildActivity(CommonGoodsDetailsActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        // settle waits for the screen's loads so that reads right after open see the loaded goods.
        settle();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        // Only VISIBLE counts: INVISIBLE and GONE both read as not shown. Unlike isShown, the
        // parents' visibility is ignored.
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void click(int id) {
        tap(screen.findViewById(id));
        settle();
    }

    /** From the program's start: the home tab's market, once it lists the near shop's best sellers. */
    public static RecyclerView market(MainActivity main) {
        // The home tab's first child fragment holds the market list. Its adapter fills
        // asynchronously, hence the wait below.
        RecyclerView market = tab(main, MainActivity.TAB_HOME).getChildFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.rv_list);
        // Six items is the least the tests need: row 3 is the first best seller and row 6 the
        // fourth, so rows 0 to 2 come before the best sellers.
        waitFor(() -> market.getAdapter().getItemCount() >= 6);
        return market;
    }

    /** From the program's start, a tap on the home tab's first best seller, the apple: its goods page. */
    public static CommonGoodsDetailsActivity appleFromHome() {
        tap(row(market(startProgram()), 3));
        return follow(CommonGoodsDetailsActivity.class);
    }

    @Test
    public void showsTheGoodsAndAddsItToTheCart() {
        screen = appleFromHome();
        assertEquals("Fuji apple", text(R.id.tv_goods_name));
        assertTrue(text(R.id.tv_price).contains("12.80"));
        assertTrue(shown(R.id.ll_panic_price));
        assertTrue(text(R.id.tv_panic_price).contains("9.90"));
        assertTrue(shown(R.id.ll_options));
        click(R.id.iv_goods_options_help);
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("goodsLabel") instanceof GoodsLabelDialogFragment);
        assertFalse(shown(R.id.ll_tax));

        click(R.id.tv_add_cart);
        // One tap adds one unit, and the badge shows the cart count.
        assertEquals(1, CartManager.CART.getCartCount());
        assertEquals("1", text(R.id.tv_cart_badge));
    }

    /** From the program's start: a best seller that is an event (type 380), bought at once, waits at the cashier. */
    @Test
    public void anEventIsBoughtAtOnceAndWaitsAtTheCashier() {
        login(MOBILE, PASSWORD);
        tap(row(market(startProgram()), 6)); // the best sellers' fourth
        screen = follow(EventGoodsDetailsActivity.class);
        assertEquals("Baking class", text(R.id.tv_goods_name));
        assertEquals("¥39.00", text(R.id.tv_price));
        assertEquals("¥59.00", text(R.id.tv_price_origin));
        assertEquals("Comment count 0", text(R.id.tv_comment_count));
        assertEquals(screen.getString(R.string.goods_buy_now), text(R.id.tv_add_cart));

        click(R.id.tv_add_cart);
        EventOrderInputActivity order = follow(EventOrderInputActivity.class);
        RecyclerView rows = order.findViewById(R.id.rv_list);
        ArrayList<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // texts gathers every text of a row into shown, so the check below asks for presence
            // in any row, in any order; the list itself is the failure message.
            CartTest.texts(row(rows, i), shown);
        }
        assertTrue(shown.toString(), shown.containsAll(List.of("Riverside", "Baking class", "2030-01-05-2030-01-06", "1人", "30天")));
        assertEquals("39.00", ((TextView) order.findViewById(R.id.tv_actually_fee)).getText().toString());

        tap(order.findViewById(R.id.tv_submit));
        CashierActivity cashier = follow(CashierActivity.class);
        assertTrue(order.isFinishing());
        // The amount extra is in cents: 39.00 × 100 = 3900.
        assertEquals(3900, cashier.getIntent().getIntExtra("unpaid_order_amount", 0));
        // The held order is read back by the id the cashier received, so the order is checked as
        // stored and not only as passed in the intent.
        OrderInfoBean held = MyOrdersTest.detail(cashier.getIntent().getStringExtra("unpaid_order_id"));
        assertEquals("Baking class", held.getStoreGoodsList().get(0).getGoodsList().get(0).getGoodsName());
        assertEquals(39.0, held.getPayAmountStr(), 0.001);
        assertEquals(51, held.getOrderStatus()); // unpaid
    }

    /** How often the member's collected goods (as the app's favourites list reads them) hold a sku. */
    private static int collected(String skuId) {
        Answer<List<GoodsCollectBean>> answer = new Answer<>();
        // answer collects the asynchronous result, and await returns it.
        new GoodsCollectModel().loadGoodsCollects("1", "20", "1", answer);
        int n = 0;
        for (GoodsCollectBean goods : answer.await()) {
            // Counting rather than testing presence means a duplicate collect shows as 2 and fails
            // the check for 1.
            n += skuId.equals(goods.getSkuId()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void crossBorderFlashGoodsIsBoughtAtOnceByAMember() {
        open("5", "201", "2");
        assertTrue(text(R.id.tv_panic_price).contains("39.90"));
        assertEquals(screen.getString(R.string.goods_buy_now), text(R.id.tv_add_cart));
        click(R.id.tv_add_cart);
        // As a guest the buy tap only starts the login screen.
        assertTrue(shadowOf(screen).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));

        login(MOBILE, PASSWORD);
        click(R.id.tv_add_cart);
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(1, order.getIntExtra("order_input_type", 0));
        assertEquals(0, CartManager.CART.getCartCount()); // bought now, not put into the cart
    }

    /** A scanned code of the apple's 1 kg sku: its page shows that sku, and adds it. */
    @Test
    public void theScannedSkuIsShownAndAdded() {
        // Every media source gets an empty MediaInfo, so a media player the scanner sets up can
        // prepare under Robolectric instead of failing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The scan callback is called directly with the code, as a successful scan would call it.
        Robolectric.setupActivity(ScannerCodeActivity.class).onScanQRCodeSuccess("6900000000012");
        screen = follow(CommonGoodsDetailsActivity.class);
        assertEquals("1 kg", text(R.id.tv_unit));
        assertTrue(text(R.id.tv_price).contains("23.80"));
        click(R.id.tv_add_cart);
        // The cart's data maps keys to lists of items, and the first entry's first item must carry
        // sku 12, the one the code selects.
        assertEquals("12", CartManager.CART.getData().values().iterator().next().get(0).getSkuId());
    }

    @Test
    public void collectsAndUncollectsForTheMemberLoggedIn() {
        login(MOBILE, PASSWORD);
        open("1", "101", "1");
        click(R.id.iv_collect);
        assertTrue(screen.findViewById(R.id.iv_collect).isSelected());
        // Collected goods are read back from the server side, so the selected icon and the stored
        // favourite are checked together.
        assertEquals(1, collected("11"));

        click(R.id.iv_collect);
        assertFalse(screen.findViewById(R.id.iv_collect).isSelected());
        assertEquals(0, collected("11"));
    }

    @Test
    public void collectingAsksAGuestToLogIn() {
        open("1", "101", "1");
        click(R.id.iv_collect);
        assertTrue(shadowOf(screen).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
        assertFalse(screen.findViewById(R.id.iv_collect).isSelected());
    }

    @Test
    public void goodsBeyondItsStockIsNotAdded() {
        open("3", "101", "1"); // milk: 3 in stock
        assertFalse(screen.findViewById(R.id.tv_promotion).isShown()); // no promotion, no empty promotion line
        assertFalse(shown(R.id.tv_goods_desc)); // nor an empty line for its tag, which it has none of
        // Four taps against three in stock: the fourth must be refused, leaving the count at 3.
        for (int i = 0; i < 4; i++) {
            click(R.id.tv_add_cart);
        }
        assertEquals(3, CartManager.CART.getCartCount());
    }

    @Test
    public void crossBorderGoodsShowsItsTaxAndShares() {
        open("5", "201", "2");
        assertTrue(shown(R.id.ll_tax));
        assertEquals("5.36", text(R.id.tv_tax));
        click(R.id.ll_tax);
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("taxInfo") instanceof TaxDialogFragment);

        click(R.id.iv_share);
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("shareDialog") != null);
    }

    /** The flash sale counts down the time to its end (the seed's 2099-12-31 23:59:59) in hours, minutes and seconds. */
    @Test
    public void theFlashSaleCountsDownToItsEnd() throws Exception {
        screen = appleFromHome();
        // Milliseconds left until the seed's end time, parsed in the JVM's default time zone.
        long left = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2099-12-31 23:59:59").getTime() - System.currentTimeMillis();
        // Dividing by 3,600,000 ms gives whole hours. The delta of 1 allows for truncation and for
        // the clock moving on between the screen's reading and this one.
        assertEquals(left / 3600000, Long.parseLong(text(R.id.tv_hour)), 1);
        assertEquals("Ends in", text(R.id.tv_time_desc)); // the countdown's word
    }
}
